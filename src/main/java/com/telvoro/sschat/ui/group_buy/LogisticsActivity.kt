/*
 * Shows the shipment tracking for one order. initData builds the list and then requests shipping
 * data for the order id passed by start. On success it fills in the carrier, tracking number,
 * goods image, name and status, and loads the tracking steps into the list. The callback stores
 * the steps in expressList and the check flag in checkState before adding rows, because each Item
 * row reads both to pick its marker. A copy button puts the shown tracking number on the
 * clipboard.
 */
package com.telvoro.sschat.ui.group_buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.base.BaseActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.ExpressInfoBean

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_logistics.*

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

import unnamed.ApiException
import unnamed.ClipboardUtil
import unnamed.HttpCallback
import unnamed.LuckyApi
import unnamed.ToastUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class LogisticsActivity : BaseActivity() {

    companion object {
        /**
         * Passes the order id under the "orderId" extra, which initData reads back when it
         * requests the shipping data.
         */
        fun start(activity: Activity, orderId: String?) {
            activity.startActivity(Intent(activity, LogisticsActivity::class.java).putExtra("orderId", orderId))
        }
    }

    /**
     * Holds the steps from the last successful response. Item compares row positions with its
     * size, so it must be set before rows are bound.
     */
    private var expressList: List<ExpressInfoBean.ShippingDescArrBean> = ArrayList()
    /**
     * Copied from shipping_is_check. The value 1 makes the top row show the signed marker in red;
     * any other value shows a small dot there.
     */
    private var checkState = 0
    private var adapter: RecyclerArrayAdapter<ExpressInfoBean.ShippingDescArrBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics)
    }

    override fun showToolBarType(): Int = CUSTOM_TITLE

    inner class Item(parent: ViewGroup?) : BaseViewHolder<ExpressInfoBean.ShippingDescArrBean>(parent, R.layout.item_express_info) {
        private var stateView: BLTextView = getView(R.id.stateTv)
        /**
         * Splits time on spaces. The first part goes to the date view and the second, if present,
         * to the time view; with no space the time view is not set.
         */
        override fun setData(data: ExpressInfoBean.ShippingDescArrBean) {
            super.setData(data)
            val temp = data.time.split(" ").toTypedArray()
            setText(R.id.date, temp[0])
            setText(R.id.content, data.context)
            if (temp.size > 1) {
                setText(R.id.time, temp[1])
            }

            // The marker starts green and oval. Only the signed top row switches it to red before
            // it is built at the end.
            val drawableCreator = DrawableCreator.Builder()
            drawableCreator.setSolidColor(ContextCompat.getColor(mContext, R.color.green400))
            drawableCreator.setShape(DrawableCreator.Shape.Oval)

            // The dash line is shown by default and hidden only on the last row. Every branch also
            // resets the marker's size and text, since holders are reused across rows.
            setVisible(R.id.dashView, true)
            when {
                // This is checked before position 0, so with a single step that row gets the
                // shipped marker, not the signed one: with one step, size - 1 is 0 and this branch
                // wins.
                dataPosition == expressList.size - 1 -> {
                    setVisible(R.id.stateTv, true)
                    setVisible(R.id.dashView, false)
                    setText(R.id.stateTv, "已发货")

                    val layoutParams: ViewGroup.LayoutParams = stateView.layoutParams
                    // The large state markers use dp_25 in both directions, and the plain dots use
                    // dp_8.
                    layoutParams.height = resources.getDimension(R.dimen.dp_25).toInt()
                    layoutParams.width = resources.getDimension(R.dimen.dp_25).toInt()
                    stateView.layoutParams = layoutParams
                    stateView.text = "发"
                }
                dataPosition == 0 -> {
                    if (checkState == 1) {
                        setVisible(R.id.stateTv, true)
                        setText(R.id.stateTv, "已签收")
                        val layoutParams: ViewGroup.LayoutParams = stateView.layoutParams
                        layoutParams.height = resources.getDimension(R.dimen.dp_25).toInt()
                        layoutParams.width = resources.getDimension(R.dimen.dp_25).toInt()
                        stateView.layoutParams = layoutParams
                        stateView.text = "收"
                        drawableCreator.setSolidColor(ContextCompat.getColor(mContext, R.color.red))
                    } else {
                        val layoutParams: ViewGroup.LayoutParams = stateView.layoutParams
                        layoutParams.height = resources.getDimension(R.dimen.dp_8).toInt()
                        layoutParams.width = resources.getDimension(R.dimen.dp_8).toInt()
                        stateView.layoutParams = layoutParams
                        stateView.text = ""
                        setVisible(R.id.stateTv, false)
                    }
                }
                else -> {
                    val layoutParams: ViewGroup.LayoutParams = stateView.layoutParams
                    layoutParams.height = resources.getDimension(R.dimen.dp_8).toInt()
                    layoutParams.width = resources.getDimension(R.dimen.dp_8).toInt()
                    stateView.layoutParams = layoutParams
                    stateView.text = ""
                    setVisible(R.id.stateTv, false)
                }
            }

            stateView.background = drawableCreator.build()
        }

    }

    override fun initData() {
        mRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        adapter = object : RecyclerArrayAdapter<ExpressInfoBean.ShippingDescArrBean>(mContext) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = Item(parent)
        }
        mRecyclerView.setAdapter(adapter)
        // Copies whatever the number view shows at click time, which is its layout text until the
        // request succeeds.
        copy.setOnClickListener { ClipboardUtil.copy(mContext, no.text.toString()); ToastUtils.show(mContext, "已复制") }

        LuckyApi.getShipping(mContext, intent.getStringExtra("orderId").toString(), object : HttpCallback<ExpressInfoBean>() {
            override fun onSuccess(data: ExpressInfoBean) {
                name.text = data.shipping_com_name
                no.text = data.shipping_num
                GlideHelper.withContext(mContext).load(data.goods_thumb)
                        .transform(MultiTransformation(CenterCrop(), RoundedCorners(resources.getDimension(R.dimen.dp_4).toInt())))
                        .into(goodsImage)
                goodsName.text = data.goods_name
                status.text = data.shipping_state_text

                checkState = data.shipping_is_check

                // Cleared first so a repeated success replaces rows instead of appending. adapter
                // is non-null here because initData assigns it before the request starts.
                adapter!!.clear()

                // Assigned before addAll so that rows bound for this data compare against the new
                // list size when picking the last row.
                expressList = data.shipping_desc_arr
                if (expressList.size == 0) {
                    mRecyclerView.setEmptyText(R.id.tv_content, "暂无物流信息")
                } else {
                    adapter!!.addAll(expressList)
                }
            }

            override fun onError(e: ApiException) {
                ToastUtils.showError(mContext, e.message)
            }
        })
    }
}
