/*
 * Shows a paged list of group-buy prize orders, filtered by a status passed in the fragment
 * arguments, and drives the follow-up action for each order. requestPage fetches a page through
 * LuckyApi and hands the rows to the ListFragment base, and refresh restarts from page 1. Each
 * ViewHolder picks its button text, gradient and secondary link from order_status, then lets
 * is_comment override that choice. Clicks lead to address submission, customer service, writing an
 * evaluation, evaluation details or logistics. Successful claims and evaluations call
 * selectFragmentTab on the host, so those paths need a GroupBuyRecordActivity host.
 */
package com.telvoro.sschat.ui.group_buy

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.BaseActivity
import com.base.ListFragment
import com.bean.RecivedAddressBean
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.PrizeListBean
import com.telvoro.sschat.popup.ShippingAddressPopup
import com.telvoro.sschat.popup.SuccessPopup
import com.telvoro.sschat.popup.SureCancelPopup
import com.telvoro.sschat.ui.mine.customer.CustomerActivity
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.HttpCallback
import unnamed.ApiException
import unnamed.LuckyApi
import unnamed.ToastUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * 已中奖 收货地址 物流  客服
 */
class GroupPrizeFragment : ListFragment<PrizeListBean>() {

    /**
     * List filter sent to getOrderList; read from the "status" argument in initData, and 0 when no
     * arguments were given.
     */
    private var status: Int = 0
    /**
     * Restarts paging: page goes back to 1 before requestPage, so the request fetches the first
     * page again.
     */
    fun refresh() {
        page = 1
        requestPage()
    }

    companion object {
        /**
         * Keeps status in the arguments Bundle so it survives fragment re-creation and is read
         * back in initData.
         */
        fun newInstance(status: Int): GroupPrizeFragment {
            val fragment = GroupPrizeFragment()
            val bundle = Bundle()
            bundle.putInt("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    override fun initData() {
        if (arguments != null) {
            // Falls back to 0 if the key is absent.
            status = requireArguments().getInt("status", 0)
        }
        initRefreshListener()
        enableFirstPageLoadMore()
        // A row whose go_id is null or empty opens nothing.
        setOnItemClickListener { position ->
            if (!TextUtils.isEmpty(adapter.allData[position].go_id))
                startActivity(GroupBuyDetailsActivity.createIntent(activity, adapter.allData[position].go_id))
        }
    }

    override fun requestPage() {
        // Requests the current page and pageSize filtered by status. Results go to onDataLoaded,
        // and errors are both toasted and shown as the list's error view.
        LuckyApi.getOrderList(activity, page, pageSize, status, object : HttpCallback<List<PrizeListBean>>() {
            override fun onError(e: ApiException) {
                ToastUtils.show(activity, e.message)
                showErrorView(e.message)
            }

            override fun onSuccess(data: List<PrizeListBean>) {
                onDataLoaded(data, "")
            }
        })
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<PrizeListBean> {
        return ViewHolder(parent)
    }

    /**
     * Binds one prize order; the button and the shipping-time view change meaning with
     * order_status and is_comment.
     */
    inner class ViewHolder(parent: ViewGroup?) : BaseViewHolder<PrizeListBean>(parent, R.layout.group_prize_item) {
        private val button: TextView = getView(R.id.btn)
        private val shippingTimeView: TextView = getView(R.id.shipping_time)
        private val imageView: ImageView = getView(R.id.image)

        override fun setData(item: PrizeListBean) {
            super.setData(item)
            GlideHelper.withContext(context).asDrawable().load(item.goods_thumb)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(context.resources.getDimension(R.dimen.dp_9).toInt())))
                .into(imageView)
            setText(R.id.price, "¥" + item.goods_amount)
            setText(R.id.title, item.goods_name)
            setText(R.id.time, item.create_time)
            setText(R.id.status, item.order_status_msg)
            // Holders are reused across rows, so the logistics icon and click handler left by an
            // earlier status-3 row are cleared before this row is bound.
            shippingTimeView.setCompoundDrawables(null, null, null, null)
            shippingTimeView.setOnClickListener(null)
            shippingTimeView.isClickable = false

            // One builder is shared by every branch below, and each branch sets its own gradient
            // colors. drawable stays null when no branch builds one, which clears the button
            // background at the end.
            val builder = DrawableCreator.Builder().setGradientAngle(0).setCornersRadius(context.resources.getDimension(R.dimen.dp_13))
            var drawable: Drawable? = null

            // order_status picks the action: 1 shows a claim button with an expiry hint, and 2
            // hides the button. 3 shows a write-evaluation button plus an optional logistics link,
            // and any other value hides both views.
            when (item.order_status) {
                1 -> {
                    button.visibility = View.VISIBLE
                    drawable = builder.setGradientColor(Color.parseColor("#FFFF8B28"), Color.parseColor("#FFFF6000")).build()
                    button.text = "立即领取"
                    button.setTextColor(ContextCompat.getColor(context, R.color.white))
                    shippingTimeView.visibility = View.VISIBLE
                    // Expiry text from fail_time in seconds. For 90000, which is at least 86400,
                    // days = 90000/86400 = 1 and hours = (90000/3600)%24 = 25%24 = 1. 7200 gives 2
                    // hours, anything under 3600 shows the about-to-expire text, and 0 or less
                    // shows the expired text.
                    if (item.fail_time <= 0) {
                        shippingTimeView.text = "已失效"
                    } else {
                        if (item.fail_time < 60 * 60) {
                            shippingTimeView.text = "即将失效"
                        } else if (item.fail_time < 60 * 60 * 24) {
                            shippingTimeView.text = (item.fail_time / (60 * 60)).toString() + "小时后失效"
                        } else {
                            shippingTimeView.text = (item.fail_time / (60 * 60 * 24)).toString() + "天" + (item.fail_time / (60 * 60)) % 24 + "小时后失效"
                        }
                    }
                    // Orders with is_delivery 1 blank the expiry hint; their button still leads to
                    // the customer-service popup in onDeliverClick.
                    if (item.is_delivery == 1) {
                        shippingTimeView.text = ""
                    }
                    button.setOnClickListener{
                        onDeliverClick(item,this@GroupPrizeFragment, it)
                    }
                }
                2 -> {
                    shippingTimeView.text = ""
                    button.visibility = View.GONE
                }
                3 -> {
                    shippingTimeView.text = ""
                    button.visibility = View.VISIBLE
                    drawable = builder.setGradientColor(Color.parseColor("#FFFF8B28"), Color.parseColor("#FFFF6000")).build()
                    button.text = "填写评价"
                    button.setTextColor(ContextCompat.getColor(context, R.color.white))
                    button.setOnClickListener{
                        openEvaluatePush(this@GroupPrizeFragment, item, it)
                    }
                    // The logistics link appears only once shipping_time is positive; otherwise
                    // the cleared state from the top of setData remains.
                    if (item.shipping_time > 0) {
                        shippingTimeView.visibility = View.VISIBLE
                        shippingTimeView.text = "查看物流"
                        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_wuliu)
                        // setCompoundDrawables draws nothing without explicit bounds, so the icon
                        // is sized here first.
                        drawable?.setBounds(0, 0, context.resources.getDimension(R.dimen.dp_14).toInt(),
                                context.resources.getDimension(R.dimen.dp_12).toInt())
                        shippingTimeView.setCompoundDrawables(drawable, null, null, null)
                        shippingTimeView.setOnClickListener {
                            openLogistics(this@GroupPrizeFragment, item, it)
                        }
                    }
                }
                else -> {
                    shippingTimeView.visibility = View.GONE
                    button.visibility = View.GONE
                }
            }

            // Runs after the status branch and overrides it. A commented order always shows the
            // view-evaluation button with its own gradient and hides the secondary text, whatever
            // order_status was.
            if (item.is_comment == 1) {
                shippingTimeView.visibility = View.GONE
                drawable = builder.setGradientColor(Color.parseColor("#FFFFE27E"), Color.parseColor("#FFFFBF2E")).build()
                button.visibility = View.VISIBLE
                button.text = "我的评价"
                button.setOnClickListener{
                    openEvaluateDetails(this@GroupPrizeFragment, item, it)
                }

            }
            // Applied once at the end so the is_comment override wins; null for status 2 or
            // unknown statuses without a comment.
            button.background = drawable
        }

    }

    /**
     * 打开物流
     */
    private fun openLogistics(groupPrizeFragment: GroupPrizeFragment, item: PrizeListBean, view: View) {
        // Logistics are opened by the order id, not go_id.
        LogisticsActivity.start(activity, item.id)
    }

    /**
     * 领取按钮：需到公司领取时提示联系客服，否则选择收货地址
     */
    private fun onDeliverClick(item: PrizeListBean, view: GroupPrizeFragment, it: View) {
        // is_delivery 1 skips the address picker entirely and only offers customer service.
        if (item.is_delivery == 1) {
            showCustomerServicePopup()
        } else {
            // The popup callback receives the chosen RecivedAddressBean, whose id is submitted
            // together with the order id.
            ShippingAddressPopup(activity,{
                submitAddress(view,item,it)
            }).show()
        }
    }

    fun showCustomerServicePopup(){
        // Confirm opens CustomerActivity; cancel only closes the popup.
        SureCancelPopup(activity, object : SureCancelPopup.SureCancelListener {
            override fun onSure() {
                startActivity(CustomerActivity::class.java)
            }
            override fun onCancel() {}
        }).apply {
            setTitleText("请咨询客服领取")
            setContentText("由于您拼中的产品比较贵重，需要到公司当面领取")
            setCancelText("关闭")
            setSureText("联系客服")
        }.show()
    }

    private fun submitAddress(view: GroupPrizeFragment, item: PrizeListBean, it: RecivedAddressBean) {
        // On error only a toast is shown, and the list is left unchanged.
        LuckyApi.receiveOrder(activity, item.id, it.id, object : HttpCallback<Any>() {
            override fun onError(e: ApiException) {
                ToastUtils.show(activity,e.message)
            }

            // Assumes the host is GroupBuyRecordActivity, because the casts throw otherwise. Tabs
            // 0, 1 and 2 are selected in that order before the success popup, whose option
            // listener does nothing.
            override fun onSuccess(json: Any) {
                (activity as GroupBuyRecordActivity).selectFragmentTab(0)
                (activity as GroupBuyRecordActivity).selectFragmentTab(1)
                (activity as GroupBuyRecordActivity).selectFragmentTab(2)
                SuccessPopup(
                    activity,
                    "领取成功",
                    "请等待工作人员发货",
                    "知道了",
                    "",
                    object : SuccessPopup.OptionListener{
                        override fun onOptionClick(option: Int) {
                        }
                    }
                ).show()
            }
        })
    }

    /**
     * 打开评价详情
     */
    private fun openEvaluateDetails(view: GroupPrizeFragment, item: PrizeListBean, it: View) {
        GroupEvaluateDetailsActivity.start(activity, item.id, item.goods_thumb, item.goods_name, item.goods_ext_name)
    }

    /**
     * 跳转填写评价
     */
    private fun openEvaluatePush(view: GroupPrizeFragment, item: PrizeListBean, it: View) {
        // Launches the evaluation form through the host's callback form of startActivityForResult,
        // so the result is routed to onGoodsReturnResult.
        view.activity.startActivityForResult(GroupEvaluatePushActivity.createIntent(view.activity, item.id, item.goods_thumb, item.goods_name, item.goods_ext_name)) { resultCode, data -> onGoodsReturnResult(view,resultCode, data) }
    }

    private fun onGoodsReturnResult(view: GroupPrizeFragment, resultCode: Int, data: Intent?) {
        // Only RESULT_OK reacts, by selecting tabs 0 and then 3 on the host
        // GroupBuyRecordActivity. Any other result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            (view.activity as GroupBuyRecordActivity).selectFragmentTab(0)
            (view.activity as GroupBuyRecordActivity).selectFragmentTab(3)
        }
    }

}
