/*
 * Lists the pretty numbers owned by the current user, each with its expiry text and its value in
 * coupons. loadData makes one request and passes its list to onDataLoaded. When the list is empty,
 * a custom empty layout is shown.
 */
package com.telvoro.sschat.ui.mine.goodnum

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.aop.SingleClick
import com.base.ListActivity
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.GoodNumBean
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.PrettyNumberApi
import unnamed.ToastUtils

class GoodNumMyActivity: ListActivity<GoodNumBean>() {

    override fun init() {
        title = "我的靓号"
        toolbar.buttomLine.visibility = View.GONE
        // The custom empty layout replaces the default one, and its R.id.btn is wired to onClick.
        refreshView.setEmptyView(R.layout.view_good_num_empty_data)
        refreshView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        setOnClickListener(R.id.btn)
    }

    override fun loadData() {
        PrettyNumberApi.getMyPrettyNumbers(mContext, object : HttpCallback<GoodNumBean>() {
            override fun onSuccess(data: GoodNumBean) {
                dismissLoadingDialog()
                onDataLoaded(data.list, "暂无靓号\n开通靓号，快速分享靓号添加好友~")
            }

            override fun onError(e: ApiException) {
                ToastUtils.show(mContext, e.message)
                showErrorView(e.message)
                dismissLoadingDialog()
            }
        })
    }

    @SingleClick
    override fun onClick(v: View?) {
        // Every view routed here closes the screen, whatever its id.
        finish()
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return MyItemViewHolder(parent, R.layout.good_num_my_item)
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    private class MyItemViewHolder(parent: ViewGroup?, res: Int): BaseViewHolder<GoodNumBean>(parent, res) {
        init {
            addOnClickListener(R.id.more)
        }

        override fun setData(data: GoodNumBean) {
            super.setData(data)
            setText(R.id.number, data.number)
            setText(R.id.goodNumTimeView, "使用期限：${data.expired_text}")
            // A price of "50" is shown as "价值：50券".
            setText(R.id.goodNumPriceView, String.format("价值：%s券", data.lucky_coupon_num_price))

        }
    }
}
