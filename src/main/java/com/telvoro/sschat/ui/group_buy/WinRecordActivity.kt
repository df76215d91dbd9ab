/*
 * Lists award history in two tabs backed by a paged request. type selects the tab's category, and
 * loadData sends it with ListActivity's page and pageSize, passing results to onDataLoaded or the
 * error to showErrorView. Tapping a tab changes type, flips the selected state, resets page to 1
 * and reloads. Tapping a row routes by that row's id.
 */
package com.telvoro.sschat.ui.group_buy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.aop.SingleClick
import com.base.ListActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.GroupBuyIndexBean

import kotlinx.android.synthetic.main.activity_win_record.*

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.LuckyApi
import unnamed.PageRouter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class WinRecordActivity : ListActivity<GroupBuyIndexBean.BannerListBean>() {

    companion object {
        fun start(activity: Context) {
            activity.startActivity(Intent(activity, WinRecordActivity::class.java))
        }
    }

    /**
     * Starts at "2" to match tab2Rl being selected in init. Only onClick changes it, to "1" or
     * "2".
     */
    var type: String = "2"
        private set

    private class RecordViewHolder(parent: ViewGroup?) : BaseViewHolder<GroupBuyIndexBean.BannerListBean>(parent, R.layout.group_buy_win_record_item) {
        private val avatarView: ImageView = getView(R.id.avatar)

        override fun setData(item: GroupBuyIndexBean.BannerListBean) {
            super.setData(item)
            GlideHelper.withView(avatarView).load(item.avatar)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(avatarView)
            setText(R.id.name, item.nickname)
            setText(R.id.number, item.coupon_num)
            setText(R.id.contentTv, item.content)
            setText(R.id.time, item.show_time)
        }

    }

    override fun init() {
        setOnClickListener(R.id.back, R.id.tab1Rl, R.id.tab2Rl)
        tab1Rl.isSelected = false
        tab2Rl.isSelected = true

        initRefreshListener()
        enableFirstPageLoadMore()
        // Reads the id from the adapter's full data at the clicked position and lets PageRouter
        // open that item.
        setOnItemClickListener{ position ->
            PageRouter.dispatchItem(mContext, adapter.allData[position].id)
        }
    }

    override fun loadData() {
        LuckyApi.getAwardHistory(mContext, type, page, pageSize, object : HttpCallback<List<GroupBuyIndexBean.BannerListBean>>() {
            override fun onSuccess(data: List<GroupBuyIndexBean.BannerListBean>) {
                onDataLoaded(data, "暂无开奖记录")
            }

            override fun onError(e: ApiException) {
                showErrorView(e.message)
            }
        })
    }

    @SingleClick
    override fun onClick(view: View?) {
        // view may be null; a null view or an unregistered id matches no branch and does nothing.
        when(view?.id) {
            R.id.back -> finish()
            R.id.tab1Rl -> {
                type = "1"
                tab1Rl.isSelected = true
                tab2Rl.isSelected = false
                // Page goes back to 1 before loading so the new category is requested from its
                // first page rather than the old tab's current page.
                page = 1
                loadData()
            }
            R.id.tab2Rl -> {
                type = "2"
                tab1Rl.isSelected = false
                tab2Rl.isSelected = true
                page = 1
                loadData()
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return RecordViewHolder(parent)
    }

    override fun showToolBarType(): Int = NO_TITLE

    override fun getCustomLayoutId(): Int = R.layout.activity_win_record
}
