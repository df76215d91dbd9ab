/*
 * Shows who has claimed a red-packet post by paging "square/v1/receive_list" for the dynamicId
 * taken from the launching intent. Each successful page also rewrites a claimed-of-total counter
 * in the screen's own layout, and rows are drawn by ReceiveListViewHolder.
 */
package com.telvoro.sschat.ui.home.dynamic

import android.view.ViewGroup
import android.widget.TextView
import com.base.ListActivity
import com.telvoro.sschat.R
import com.telvoro.sschat.adapter.home.ReceiveListViewHolder
import com.telvoro.sschat.entity.home.ReceiveDetailBean
import com.telvoro.sschat.entity.home.ReceiveListBean
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.HttpCallback
import unnamed.ApiException

class ReceiveMoreActivity : ListActivity<ReceiveDetailBean>() {
    private var dynamicId = ""
    override fun init() {
        // If the extra is absent, Kotlin's toString on null yields the text "null", and that text
        // is sent as square_dynamic_id.
        dynamicId = intent.getStringExtra("dynamicId").toString()
        setTitle("领取详情")
        initRefreshListener()
        enableFirstPageLoadMore()
    }

    override fun loadData() {
        addDisposable(EasyHttp.get("square/v1/receive_list")
                .addParam("square_dynamic_id", dynamicId)
                .addParam("page", page.toString())
                .addParam("per_page", pageSize.toString())
                .execute(object : HttpCallback<ReceiveListBean>() {
                    override fun onSuccess(data: ReceiveListBean) {
                        onDataLoaded(data.list, "")
                        // The counter is rewritten on every loaded page. For example, received_num
                        // 3 and red_envelope_number 10 give "已领3/10个".
                        findViewById<TextView>(R.id.tv_red_packet_num).text = "已领${data.received_num}/${data.red_envelope_number}个"
                    }

                    override fun onError(e: ApiException) {
                        showErrorView(e.message)
                    }
                }))
    }

    override fun getCustomLayoutId(): Int {
        // tv_red_packet_num lives in this custom layout, so findViewById above depends on it being
        // returned here.
        return R.layout.activity_receive_more
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>{
        return ReceiveListViewHolder(parent, R.layout.item_receive_business_packet, 0)
    }
}
