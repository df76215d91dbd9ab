/*
 * Lists who received the red packets of one dynamic, given by the "dynamicId" intent extra, and
 * shows a received/total counter above the list. init reads the id before setting up the lists.
 * loadData sends it to "square/v1/receive_list" with page and perPage, passes the rows to
 * setListData and updates the counter from the same response.
 */
package com.telvoro.talkmoney.ui.home.dynamic

import android.view.ViewGroup
import android.widget.TextView
import com.base.ListActivity
import com.telvoro.talkmoney.R
import com.telvoro.talkmoney.adapter.home.ReceiveListViewHolder
import com.telvoro.talkmoney.entity.home.ReceiveDetailBean
import com.telvoro.talkmoney.entity.home.ReceiveListBean
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback

class ReceiveMoreActivity : ListActivity<ReceiveDetailBean>() {
    private var dynamicId: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_receive_more
    }

    override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ReceiveListViewHolder(group, R.layout.item_receive_business_packet, 0)
    }

    override fun init() {
        // If the extra is missing, the null result becomes the text "null", and that text is then
        // sent as the id.
        dynamicId = intent.getStringExtra("dynamicId").toString()
        title = "领取详情"
        initRecyclerView()
        initRefreshLayout()
    }

    override fun loadData() {
        val request = EasyHttp.get("square/v1/receive_list")
        request.params("square_dynamic_id", dynamicId)
        request.params("page", page.toString())
        request.params("per_page", perPage.toString())
        addDisposable(request.execute(object : HttpCallback<ReceiveListBean>() {
            override fun onSuccess(result: ReceiveListBean) {
                setListData(result.list, "")
                // The counter is rewritten on every page load from the totals in that response.
                findViewById<TextView>(R.id.tv_red_packet_num).text = "已领${result.received_num}/${result.red_envelope_number}个"
            }

            override fun onError(e: ApiException) {
                showErrorToast(e.message)
            }

        }))
    }


}
