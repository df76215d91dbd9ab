/*
 * Shows a paged list of the user's draw records, one row per DrawLogBean.DataBean, fetched from
 * the daily draw log endpoint. ListActivity drives the paging: loadData asks for the current page
 * and pageSize, the result or error goes back through onDataLoaded or showErrorView, and
 * createViewHolder supplies the row that binds each record.
 */
package com.telvoro.sschat.ui.mine.lottery

import android.view.ViewGroup
import com.base.ListActivity
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.DrawLogBean
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.HttpCallback
import unnamed.ApiException

class WinnerRecordActivity : ListActivity<DrawLogBean.DataBean>() {

    /**
     * Turns on pull-to-refresh and load-more from the first page; both depend on loadData sending
     * the base class's current page value.
     */
    override fun init() {
        initRefreshListener()
        enableFirstPageLoadMore()
    }

    override fun showToolBarType(): Int {
        return CUSTOM_TITLE
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.activity_winner_record
    }

    override fun loadData() {
        addDisposable(
            EasyHttp.get("task/v1/daily/drawLog")
                .params("page", page.toString())
                .params("per_page", pageSize.toString())
                .execute(object : HttpCallback<DrawLogBean>() {
                    override fun onSuccess(t: DrawLogBean) {
                        onDataLoaded(t.data, "暂无数据\n快去做任务抽奖吧")
                    }

                    override fun onError(e: ApiException) {
                        showErrorView(e.message)
                    }
                })
        )
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return WinnerRecordViewHolder(parent)
    }

    private class WinnerRecordViewHolder : BaseViewHolder<DrawLogBean.DataBean> {
        constructor(parent: ViewGroup?) : super(parent, R.layout.item_winner_record_layout)

        override fun setData(data: DrawLogBean.DataBean) {
            super.setData(data)
            setText(R.id.tv_record_title, data.desc)
            setText(R.id.tv_create_time, data.create_time)
            // Amount and asset name are joined with no space, so value 5 with name points shows
            // 5points.
            setText(R.id.tv_winning_lucky, "${data.value}${data.assets_type_name}")
        }
    }
}
