/*
 * Shows a paged list of active-value change records under the user's current active-value total.
 * The launch helper passes the total as an intent extra, and init displays it before any network
 * response arrives. ListActivity then calls loadData, which requests one page from
 * ApiUrls.activeValueLog, replaces the header total with the server's figure and hands the records
 * to showList. ItemViewHolder binds each record and colours its amount by sign.
 */
package com.telvoro.talkmoney.ui.mine.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.OnClick

import com.base.ListActivity
import com.ImageUrlUtils.ApiUrls
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.c2c.lucky_group.lucky_value.LuckyValueBonusActivity
import com.telvoro.talkmoney.entity.mine.ActiveValueLogBean
import com.telvoro.talkmoney.entity.mine.ActiveValueLogListBean
import com.zhouyou.http.EasyHttp

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

import unnamed.ApiException
import unnamed.ClickUtils
import unnamed.DensityUtil
import unnamed.GetRequest
import unnamed.HttpCallback

class ActiveValueLogActivity : ListActivity<ActiveValueLogBean>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ItemViewHolder(parent)
    }

    override fun init() {
        // Shows the value passed by launch under the "activeValue" key until the first successful
        // load overwrites it.
        findViewById<TextView>(R.id.active_value).text = intent.getStringExtra("activeValue")
        // Draws a 1dp line in the given colour between rows; the two 15dp values are passed as the
        // divider's other size arguments.
        recyclerView.addItemDecoration(DividerViewItemLine(Color.parseColor("#DEDEDE"), DensityUtil.dpToPx(mContext, 1f),
                DensityUtil.dpToPx(mContext, 15f), DensityUtil.dpToPx(mContext, 15f)))
        setupList()
        setRefreshListener()
    }

    @OnClick(R.id.ll_month_reward, R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.ll_month_reward -> {
                // Returns early when ClickUtils.isFastClick() is false, so a rejected tap opens
                // nothing.
                if (!ClickUtils.isFastClick()) return
                readyGo(LuckyValueBonusActivity::class.java)
            }
        }
    }

    override fun loadData() {
        // The request is registered with addDisposable, so its lifetime is tied to the activity's
        // disposable handling and not left running freely.
        addDisposable(EasyHttp.get<GetRequest>(ApiUrls.activeValueLog)
                .params("page", page.toString() + "")
                .params("per_page", perPage.toString() + "")
                .execute(object : HttpCallback<ActiveValueLogListBean?>() {
                    override fun onSuccess(data: ActiveValueLogListBean?) {
                        // A null response sets the header text to null rather than keeping the
                        // value from the intent.
                        findViewById<TextView>(R.id.active_value).text = data?.active_value
                        showList(data?.list, "空空如也\n快去获取活跃值吧")
                    }

                    override fun onError(e: ApiException) {
                        showError(e.message)
                    }
                }))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_active_value_log
    }

    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    private class ItemViewHolder constructor(parent: ViewGroup) : BaseViewHolder<ActiveValueLogBean>(parent, R.layout.item_active_value_log) {
        private val numText: TextView

        init {
            numText = getView(R.id.num_text)
        }

        override fun setData(data: ActiveValueLogBean) {
            setText(R.id.title, data.change_desc)
            setText(R.id.time_str, data.create_time)
            setText(R.id.num_text, data.active_value_num_text)
            // The sign inside the server text picks the colour: "+5" turns amber and "-3" turns
            // dark grey.
            if (data.active_value_num_text.contains("+")) {
                numText.setTextColor(Color.parseColor("#E39D47"))
            } else {
                numText.setTextColor(Color.parseColor("#363636"))
            }
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, activeValue: String) {
            // The extra key must stay the same as the one read in init, or the header starts
            // empty.
            val intent = Intent(context, ActiveValueLogActivity::class.java)
            intent.putExtra("activeValue", activeValue)
            context.startActivity(intent)
        }
    }
}
