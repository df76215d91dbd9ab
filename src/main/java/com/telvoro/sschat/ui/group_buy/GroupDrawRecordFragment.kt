/*
 * Shows a paged list of group-buy draw records filtered by a status taken from the fragment
 * arguments. Each row shows the product, its price and coupon cost, a countdown or result text,
 * and an action button. requestPage fetches one page through LuckyApi, hands the list to
 * onDataLoaded and keeps the member's coupon count for the join popup. Row holders run
 * CountDownManager countdowns and register them in the shared timers list, which onDestroyView
 * cancels. When a countdown ends, or the join popup calls back, page is reset to 1 and requestPage
 * runs again.
 */
package com.telvoro.sschat.ui.group_buy

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.base.ListFragment
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.GroupListBean
import com.telvoro.sschat.entity.group_buy.JoinListBean
import com.telvoro.sschat.popup.GroupAddLuckyPopup
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.CountDownManager
import unnamed.HttpCallback
import unnamed.LuckyApi
import unnamed.ToastUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GroupDrawRecordFragment() : ListFragment<GroupListBean>() {

    /**
     * Sent to getJoinList as the record filter; stays 0 when arguments are missing or lack the
     * "status" key.
     */
    private var status=0
    /**
     * Shared by every row holder: each startTimer call appends that holder's timer, and
     * onDestroyView cancels every entry.
     */
    val timers: MutableList<CountDownManager> = mutableListOf()
    /**
     * Overwritten from member_info on each successful page load and empty before the first one;
     * read only when a join button is clicked, so it holds the latest loaded value.
     */
    var couponNum = ""

    companion object {
        /**
         * Stores status in the arguments Bundle under "status", which is the key initData reads
         * back.
         */
        fun newInstance(status: Int) =
            GroupDrawRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt("status", status)
                }
            }
    }

    override fun onDestroyView() {
        // Cancelling before super stops further onTick or onFinish callbacks from the countdowns.
        for (timer in timers) {
            timer.cancel()
        }
        super.onDestroyView()
    }

    override fun initData() {
        // Reads status before any request is made, so the first page already uses the right
        // filter.
        arguments?.let {
            status = it.getInt("status",0)
        }
        initRefreshListener()
        enableFirstPageLoadMore()
        setOnItemClickListener {
            // The click index is a position in adapter.allData; rows with an empty go_id do
            // nothing.
            if (!TextUtils.isEmpty(adapter.allData[it].go_id)) {
                startActivity(GroupBuyDetailsActivity.createIntent(activity, adapter.allData[it].go_id))
            }
        }
    }

    override fun requestPage() {
        // page and pageSize come from ListFragment, so a reload only needs page set back to 1
        // before this call.
        LuckyApi.getJoinList(
            activity,
            page,
            pageSize,
            status,
            object : HttpCallback<JoinListBean>() {
                override fun onSuccess(data: JoinListBean) {
                    onDataLoaded(data.lists, "")
                    // Set after onDataLoaded; click handlers read it later, when they fire, and so
                    // see this value.
                    couponNum = data.member_info.coupon_num
                }

                override fun onError(e: ApiException) {
                    // A failed load shows both a toast and the list's error view with the same
                    // message.
                    ToastUtils.showToast(activity, e.message)
                    showErrorView(e.message)
                }
            })
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    /**
     * Inner class, so rows can reach the fragment's page, requestPage, timers, couponNum and
     * activity.
     */
    inner class ViewHolder(parent: ViewGroup?) :
        BaseViewHolder<GroupListBean>(parent, R.layout.group_main_item) {
        private val imageView: ImageView
        val btn: TextView

        private val allNumberView: TextView
        /**
         * Lazily created once per holder and reused each time the holder is bound to another row.
         */
        val timer: CountDownManager by lazy { CountDownManager() }

        init {
            imageView = getView(R.id.image)
            btn = getView(R.id.btn)
            allNumberView = getView(R.id.allNumber)
        }

        private fun startTimer(bean: GroupListBean) {
            // Stops the countdown from the holder's previous row before a new one starts, so two
            // countdowns never write into the same row.
            timer.cancel()
            timers.add(timer)
            if (bean.diff_time > 0) {
                // diff_time is in seconds and is converted to milliseconds, e.g. 90 becomes 90000.
                timer.start(
                    bean.diff_time.toLong() * 1000L,
                    object : CountDownManager.CountDownListener() {
                        override fun onTick(day: Int, hour: Int, minute: Int, second: Int) {
                            // Builds hh:mm:ss with zero padding and a day prefix only when day >
                            // 0, e.g. day=1, hour=5, minute=3, second=42 gives "1天  05:03:42".
                            val sb = StringBuffer()
                            if (day > 0) {
                                sb.append("${day}天  ")
                            }
                            if (hour < 10) {
                                sb.append("0$hour")
                            } else {
                                sb.append("$hour")
                            }
                            if (minute < 10) {
                                sb.append(":0$minute")
                            } else {
                                sb.append(":$minute")
                            }
                            if (second < 10) {
                                sb.append(":0$second")
                            } else {
                                sb.append(":$second")
                            }
                            setText(R.id.time, sb.toString())
                        }

                        override fun onFinish() {
                            setText(R.id.time, "开团中")
                            btn.text = "开团中"
                            // Reload from the first page once the countdown has run out
                            Handler(Looper.getMainLooper()).postDelayed({
                                page = 1
                                requestPage()
                            }, 3000)
                        }
                    })
            } else {
                // When the time has already run out, type 2 leaves the row's text unchanged; other
                // types get the finished text at once.
                if (bean.type == 2) {
                    return
                }
                setText(R.id.time, "开团中")
                btn.text = "开团中"
            }
        }

        private fun onCancelledClick(v: View) {

        }

        private fun onUnmatchedClick(v: View) {
        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: GroupListBean) {
            super.setData(data)
            // Center-crops the thumbnail and rounds its corners by dp_9.
            GlideHelper.withContext(context).asDrawable().load(data.goods_thumb).transform(
                MultiTransformation<Bitmap>(
                    CenterCrop(),
                    RoundedCorners(context.resources.getDimension(R.dimen.dp_9).toInt())
                )
            ).into(imageView)
            setText(R.id.price, "¥" + data.goods_price)
            setText(R.id.name, data.goods_name)
            setBackgroundColor(R.id.btn_bgll, ContextCompat.getColor(context, R.color.white))
            setText(R.id.price_group, data.coupon_num + "幸运券")
            when (data.type) {
                1 -> {
                    setText(R.id.table, "距离开团剩余")
                    setText(R.id.number, "")
                    setText(R.id.allNumber, "")
                    startTimer(data)
                }
                2 -> {
                    setText(R.id.table, "距离开团剩余")
                    setText(R.id.number, "")
                    setText(R.id.allNumber, "")
                    setText(R.id.time, "${data.diff_member}人")
                }
                3 -> {
                    setText(R.id.table, "距离开团剩余")
                    setText(R.id.number, "最少开始人数")
                    val spannable =
                        SpannableStringBuilder(data.open_group_num + "/" + data.lower_lottery_num)
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FB601F")),
                        0,
                        data.open_group_num.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    allNumberView.text = spannable
                    startTimer(data)
                }
            }

            val builder =
                DrawableCreator.Builder().setGradientAngle(0).setCornersRadius(context.resources.getDimension(R.dimen.dp_13))
            val drawable: Drawable?
            setVisible(R.id.img_icon, false)

            // Button background is only drawn for the open and won states
            when (data.status) {
                0 -> {
                    // When both flags are 1, both gradient stops are the same color, so the button
                    // gets a flat fill and grey text.
                    if (data.is_super_group == 1 && data.free_ticket == 1) {
                        drawable =
                            builder.setGradientColor(Color.parseColor("#FFE6E6E6"), Color.parseColor("#FFE6E6E6"))
                                .build()
                        btn.setTextColor(ContextCompat.getColor(activity, R.color.grey550))
                    } else {
                        drawable =
                            builder.setGradientColor(Color.parseColor("#FFFFE27E"), Color.parseColor("#FFFFBF2E"))
                                .build()
                        btn.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                    btn.setOnClickListener {
                        // Only acts when open_status is 1 and the row is not a free-ticket row;
                        // the popup's callback reloads from page 1.
                        if (data.open_status==1){
                            if (data.free_ticket==1){
                               return@setOnClickListener
                            }
                            GroupAddLuckyPopup(
                                activity,
                                data.go_id,
                                data.lowest_coupon_num,
                                couponNum
                            ) { page = 1;requestPage() }.checkGroupBuyEligibility()
                        }
                    }
                    btn.text = data.btn_msg
                    // Replaces the coupon count set earlier in setData for free-ticket rows.
                    if (data.free_ticket == 1) {
                        setText(R.id.price_group, "体验券")
                    }
                    setText(R.id.table, "距离开团剩余")
                }
                1 -> {
                    drawable = builder.setGradientColor(Color.parseColor("#FFFFE27E"), Color.parseColor("#FFFFBF2E"))
                        .build()
                    setText(R.id.time, "拼中")
                    btn.setOnClickListener {
                        (activity as GroupBuyRecordActivity).findViewById<ViewPager>(R.id.mViewPager).currentItem = 0
                    }
                    btn.text = data.btn_msg
                    if (data.free_ticket == 1) {
                        setText(R.id.price_group, "体验券")
                    }
                    setText(R.id.table, data.update_time)
                }
                2 -> {
                    drawable = null
                    setText(R.id.time, "未拼中")
                    btn.setOnClickListener(View.OnClickListener {
                        onUnmatchedClick(it)
                    })
                    if (data.free_ticket == 1) {
                        setText(R.id.price_group, "体验券")
                        btn.text = ""
                    } else {
                        // Shows the returned points, e.g. return_integral 50 gives "+50积分".
                        btn.text = "+${data.return_integral}积分"
                    }
                    setText(R.id.table, data.update_time)
                }
                3 -> {
                    drawable = null
                    setText(R.id.time, "已取消")
                    btn.setOnClickListener(View.OnClickListener {
                        onCancelledClick(it)
                    })
                    if (data.free_ticket == 1) {
                        setText(R.id.price_group, "体验券")
                        btn.text = ""
                    } else {
                        btn.text = "已返还"
                    }
                    setText(R.id.table, data.update_time)
                    setText(R.id.number, "")
                    setText(R.id.allNumber, "")
                }
                else -> {
                    drawable = null
                }
            }
            // A null drawable clears the background for status 2, 3 and any other value.
            btn.background = drawable
        }
    }
}
