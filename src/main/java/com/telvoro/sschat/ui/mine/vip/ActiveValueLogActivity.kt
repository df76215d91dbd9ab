/*
 * Shows a paged list of activity-value change records from an API, with the current value in a
 * header. start passes a value as an extra, and init shows it at once. loadData then requests the
 * page numbered by page, with pageSize rows, and on each success replaces that header with the
 * server's active_value. A private holder binds each row and colors the amount by whether it
 * contains a plus sign. onClick handles the back view and the monthly reward entry.
 */
package com.telvoro.sschat.ui.mine.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.AppUrls
import com.aop.SingleClick
import com.base.ListActivity
import com.sobot.chat.R
import com.telvoro.sschat.c2c.lucky_group.lucky_value.LuckyValueBonusActivity
import com.telvoro.sschat.entity.mine.ActiveValueLogBean
import com.telvoro.sschat.entity.mine.ActiveValueLogListBean
import com.zhouyou.http.EasyHttp
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback

/**
 * 活跃值明晰
 */
class ActiveValueLogActivity : ListActivity<ActiveValueLogBean>() {

    companion object {

        @JvmStatic
        fun start(context: Context, activeValue: String) {
            val intent = Intent(context, ActiveValueLogActivity::class.java)
            intent.putExtra("activeValue", activeValue)
            context.startActivity(intent)
        }

    }

    override fun init() {
        // Filling the header from the extra keeps it from being blank while the first page loads;
        // a missing extra sets null text.
        findViewById<TextView>(com.telvoro.sschat.R.id.active_value).text = intent.getStringExtra("activeValue")
        refreshView.addItemDecoration(
            DividerViewItemLine(
                Color.parseColor("#DEDEDE"),
                resources.getDimension(com.telvoro.sschat.R.dimen.dp_1).toInt(),
                resources.getDimension(com.telvoro.sschat.R.dimen.dp_15).toInt(),
                resources.getDimension(com.telvoro.sschat.R.dimen.dp_15).toInt()
            )
        )
        initRefreshListener()
        enableFirstPageLoadMore()

        setOnClickListener(R.id.iv_back,
            com.telvoro.sschat.R.id.ll_month_reward)
    }

    override fun loadData() {
        // page and per_page come from the inherited page and pageSize fields, so the same request
        // serves both refresh and load-more.
        addDisposable(
            EasyHttp.get(AppUrls.ApiPath.activeValueLogPath)
                .params("page", page.toString())
                .params("per_page", pageSize.toString())
                .execute(object : HttpCallback<ActiveValueLogListBean>() {

                    override fun onSuccess(bean: ActiveValueLogListBean?) {
                        // Each successful page overwrites the header; a null bean sets the text to
                        // null.
                        findViewById<TextView>(com.telvoro.sschat.R.id.active_value).text = bean?.active_value
                        // A null bean passes a null list, and the second argument is the text
                        // given for an empty result.
                        onDataLoaded(
                            bean?.list,
                            "空空如也\n快去获取活跃值吧"
                        )
                    }

                    override fun onError(e: ApiException) {
                        showErrorView(e.message)
                    }
                })
        )
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            // iv_back resolves through the imported com.sobot.chat.R, while ll_month_reward is
            // qualified with the app's own R.
            R.id.iv_back -> finish()
            com.telvoro.sschat.R.id.ll_month_reward -> {
                startActivity(LuckyValueBonusActivity::class.java)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ActiveValueLogHolder(parent)
    }

    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    override fun getCustomLayoutId(): Int {
        return com.telvoro.sschat.R.layout.activity_active_value_log
    }

    private class ActiveValueLogHolder(parent: ViewGroup) :
        BaseViewHolder<ActiveValueLogBean>(parent, com.telvoro.sschat.R.layout.item_active_value_log) {

        private val numText: TextView = getView(com.telvoro.sschat.R.id.num_text)

        override fun setData(data: ActiveValueLogBean) {
            setText(com.telvoro.sschat.R.id.title, data.change_desc)
            setText(com.telvoro.sschat.R.id.time_str, data.create_time)
            setText(com.telvoro.sschat.R.id.num_text, data.active_value_num_text)
            // The color is set in both branches because holders are reused, so a row would
            // otherwise keep the previous row's color. For example, "+5" turns orange (#E39D47),
            // while "-3" or "5" turns dark gray (#363636).
            if (data.active_value_num_text.contains("+")) {
                numText.setTextColor(Color.parseColor("#E39D47"))
            } else {
                numText.setTextColor(Color.parseColor("#363636"))
            }
        }

    }
}
