/*
 * Shows a paged list of the winners' reviews for one group-buy group, chosen by the groupId extra.
 * The base ListActivity drives paging: loadData asks for the current page and pageSize and passes
 * the results to onDataLoaded along with an empty-list message. Every row is an EvaluateViewHolder
 * sharing one lazily built ImageWatcher, and back presses go to that watcher first.
 */
package com.telvoro.sschat.ui.group_buy

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import byc.imagewatcher.ImageWatcher
import com.base.ListActivity
import com.telvoro.sschat.entity.group_buy.AwardBean
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.ImageWatcherHelper
import unnamed.LuckyApi
import unnamed.ToastUtils

class GroupEvaluateListActivity : ListActivity<AwardBean>() {

    override fun getCustomLayoutId(): Int {
        return 0
    }

    override fun init() {
        setTitle("拼团幸运儿")
        initRefreshListener()
        enableFirstPageLoadMore()
    }

    override fun loadData() {
        // A missing groupId extra becomes the text "null" through toString.
        LuckyApi.getAwardList(mContext, intent.getStringExtra("groupId").toString(), page, pageSize, object :
            HttpCallback<List<AwardBean>>() {
            override fun onSuccess(data: List<AwardBean>) {
                onDataLoaded(
                    data,
                    "暂无拼团幸运儿"
                )
            }

            // On failure onDataLoaded is not called, so the toast is shown and the loading dialog
            // is dismissed here directly.
            override fun onError(t: ApiException) {
                ToastUtils.show(mContext, t.message)
                dismissLoadingDialog()
            }
        }
        )
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // All rows get the same iwHelper, so one preview overlay serves the whole list.
        return EvaluateViewHolder(parent, 1, iwHelper)
    }

    private val iwHelperLazy = lazy { ImageWatcherHelper.with(this) }
    val iwHelper: ImageWatcher
        get() = iwHelperLazy.value

    /**
     * 如果图片预览控件可见，则优先关闭预览
     */
    override fun onBackPressed() {
        // Finishes only when handleBackPressed() returns false, and super.onBackPressed is never called.
        if (iwHelper?.handleBackPressed() == false) {
            finish()
        }
    }

    companion object {
        fun start(activity: Context, groupId: String) {
            activity.startActivity(
                Intent(activity, GroupEvaluateListActivity::class.java)
                    .putExtra("groupId", groupId)
            )
        }
    }
}
