/*
 * Landing screen that lists pretty-number categories, each row holding the category name and its
 * numbers laid out in a flexbox. loadData fetches the whole plaza in one request and hands it to
 * onDataLoaded. Header views open the search screen, open the user's own numbers, or close this
 * screen. A row's "more" view opens that category's full list through GoodNumListActivity.launch.
 * Tapping a single number opens its details, and an OK result reloads the plaza.
 */
package com.telvoro.sschat.ui.mine.goodnum

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.aop.SingleClick
import com.base.ListActivity
import com.google.android.flexbox.FlexboxLayout
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.GoodNumBean
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.PrettyNumberApi
import unnamed.ToastUtils

class GoodNumMainActivity: ListActivity<GoodNumBean>() {

    override fun init() {
        // These ids are routed to onClick below; the @SingleClick annotation sits on that handler.
        setOnClickListener(R.id.searchRl, R.id.my_good_num, R.id.back)

        // Fires only for child views registered with addOnClickListener, here R.id.more in
        // ViewHolder.
        setOnItemChildClickListener { _, position ->
            GoodNumListActivity.launch(mContext, adapter.getItem(position) as GoodNumBean)
        }
    }

    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.activity_good_num_main
    }

    override fun loadData() {
        showLoadingDialog("")
        PrettyNumberApi.getPrettyNumberPlaza(mContext, object: HttpCallback<List<GoodNumBean>>() {
            override fun onSuccess(data: List<GoodNumBean>) {
                dismissLoadingDialog()
                // An empty message is passed, so an empty plaza shows no explanatory text.
                onDataLoaded(data, "")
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
        when(v?.id) {
            R.id.back-> finish()
            // Started without the "data" extra, so the list screen opens in search mode.
            R.id.searchRl-> startActivity(GoodNumListActivity::class.java)
            R.id.my_good_num-> startActivity(GoodNumMyActivity::class.java)
        }
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent, R.layout.good_num_main_item)
    }

    /**
     * Declared inner so its click handlers can reach the activity's page, loadData and
     * startActivityForResult.
     */
    inner class ViewHolder(parent: ViewGroup?, res: Int): BaseViewHolder<GoodNumBean>(parent, res) {

        private val numbersLayout: FlexboxLayout = getView(R.id.numbers)

        init {
            addOnClickListener(R.id.more)
        }

        override fun setData(data: GoodNumBean) {
            super.setData(data)
            setText(R.id.title, data.name)
            val list = data.list
            // Holders are recycled, so old number views are cleared first; without this, numbers
            // from earlier rows would pile up.
            numbersLayout.removeAllViews()
            list.forEach { bean ->
                val view = LayoutInflater.from(context).inflate(R.layout.good_num_item, null, false)
                val goodNumView = view.findViewById<TextView>(R.id.number)
                val priceView = view.findViewById<TextView>(R.id.price)
                goodNumView.text = bean.number
                priceView.text = bean.lucky_coupon_num_price
                view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The dp_15 bottom margin spaces the wrapped lines of numbers inside the
                    // flexbox.
                    bottomMargin = context.resources.getDimension(R.dimen.dp_15).toInt()
                }
                view.setOnClickListener {
                    // Same contract as the list screen: RESULT_OK reloads the plaza from page 1.
                    startActivityForResult(GoodNumDetailsActivity.newIntent(context, bean)) { resultCode: Int, _: Intent? ->
                        if (resultCode == Activity.RESULT_OK) {
                            page = 1
                            loadData()
                        }
                    }
                }
                numbersLayout.addView(view)
            }
        }
    }
}
