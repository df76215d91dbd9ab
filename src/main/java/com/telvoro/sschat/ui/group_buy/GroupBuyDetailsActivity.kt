/*
 * Shows the detail of one group-buy session, identified by the groupId extra. getDetail asks
 * LuckyApi for the detail, and DetailCallback stores the result in currentDetail before passing
 * its parts to the render methods: goods banner and description, session labels and button, rules,
 * award list and avatars. The main button runs a chain of checks on currentDetail and opens one of
 * several popups. Their listeners call the API and, on success, call getDetail again, so the
 * screen redraws from a fresh response. One CountDownManager drives the countdown label, and
 * refreshHandler schedules a reload when it ends; onDestroy cancels both.
 */
package com.telvoro.sschat.ui.group_buy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.tencent.smtt.sdk.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.AppUrls
import com.adapter.IBannerAdapter
import com.aop.SingleClick
import com.base.BaseActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.view.X5WebView
import com.view.inputpwd.SelectPopupWindow
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.AwardBean
import com.telvoro.sschat.entity.group_buy.GroupDetailBean
import com.telvoro.sschat.popup.GroupAddLotteryNumPopup
import com.telvoro.sschat.popup.GroupAddLuckyPopup
import com.telvoro.sschat.popup.GroupDrawNumPopup
import com.telvoro.sschat.popup.GroupSuperTipPopup
import com.telvoro.sschat.popup.SureCancelPopup
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.ui.mine.customer.CustomerActivity
import com.telvoro.sschat.ui.mine.spread.PromoCodeActivity
import com.telvoro.sschat.user.ui.ForgetPWDActivity
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import unnamed.CountDownManager
import unnamed.LuckyApi
import unnamed.HtmlUtils
import unnamed.HttpCallback
import unnamed.ImageLoader
import unnamed.ImageWatcherHelper
import unnamed.NumberParser
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.ShareHelper
import unnamed.ToastUtils

class GroupBuyDetailsActivity : BaseActivity() {
    companion object {
        /**
         * Builds the launch intent. initData reads the same "groupId" key back, so the two keys
         * must stay in sync.
         */
        fun createIntent(activity: Context, groupId: String): Intent {
            return Intent(activity, GroupBuyDetailsActivity::class.java)
                .putExtra("groupId", groupId)
        }
    }

    /**
     * Created on first access, either from onBackPressed or when award rows are created. Every
     * EvaluateViewHolder gets this same instance, so tapped award images open in one watcher that
     * the back key can close.
     */
    val iwHelper: byc.imagewatcher.ImageWatcher by lazy {
        ImageWatcherHelper.with(this)
    }

    /**
     * Single countdown for the whole screen. startCountdown cancels it before each start, so a
     * reload never leaves two countdowns writing to the time label.
     */
    val countDownTimer: CountDownManager by lazy {
        CountDownManager()
    }
    /**
     * Set only in initData; every API call on this screen reads it.
     */
    var groupId = ""
        private set
    /**
     * Holds the last successful detail response and is null until the first one arrives. The safe
     * calls in onClick then make each button do nothing, because share_info, goods_id and
     * rank_list are null and the status == 1 check fails.
     */
    var currentDetail: GroupDetailBean? = null
    /**
     * Replaced by a new adapter on every showAwards call; it is not updated in place.
     */
    private var awardAdapter: RecyclerArrayAdapter<AwardBean>? = null
    /**
     * Runs on the main thread, so the delayed reload posted when a countdown finishes can touch
     * views. onDestroy removes anything still pending.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())

    override fun initData() {
        // toString on a missing extra gives the text "null", which would then be sent as the group
        // id.
        groupId = intent.getStringExtra("groupId").toString()
        // All these ids are routed to onClick below.
        setOnClickListener(R.id.back, R.id.kefu, R.id.share, R.id.lock_all, R.id.btn, R.id.rankingLl)
        findViewById<X5WebView>(R.id.webView).setLifecycleOwner(this)
        // Pull-to-refresh reloads the whole detail. Load-more is turned off because the screen
        // shows a single record.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            getDetail()
        }
        // First load. onResume also calls getDetail, so each resume fetches again.
        getDetail()
    }

    override fun onBackPressed() {
        // Back first goes to the image watcher opened from the award list. The screen closes only
        // when handleBackPressed returns false.
        if (iwHelper?.handleBackPressed() == false) {
            finish()
        }
    }


    @SingleClick
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back -> finish()
            R.id.kefu -> startActivity(CustomerActivity::class.java)
            // Share data comes from the last response. Only the image path goes through
            // AppUrls.resolveUrl; title, description and link are passed unchanged.
            R.id.share -> {
                val shareInfo = currentDetail?.share_info
                shareInfo?.let {
                    ShareHelper.share(
                        mContext,
                        it.share_title,
                        it.share_desc,
                        AppUrls.resolveUrl(it.share_img),
                        it.share_url
                    )
                }
            }
            R.id.lock_all -> {
                // The goods id, despite the local name, is what the evaluation list screen
                // receives.
                val goUrl = currentDetail?.goods_info?.goods_id
                if (goUrl != null) {
                    GroupEvaluateListActivity.start(mContext, goUrl)
                }
            }
            // Acts only while open_info.status is 1; any other status ignores the tap. Super
            // sessions are checked in order: free_ticket 1 stops here, a new user gets the
            // free-join tip, a non-positive super_join_num gets the invite prompt. Regular
            // sessions check can_join_num instead. Any case that passes these checks opens
            // GroupAddLuckyPopup.
            R.id.btn -> {
                if (currentDetail?.open_info?.status == 1) {
                    if (currentDetail?.open_info?.is_super_group == 1) {
                        if (currentDetail?.open_info?.join_info?.free_ticket == 1) {
                            return
                        }
                        if (currentDetail?.member_info?.is_new_user == 1) {
                            GroupSuperTipPopup(mContext, 0, SuperTipConfirm()).showPopupWindow()
                            return
                        }
                        // For example, super_join_num "0" parses to 0 and shows the invite prompt,
                        // while "2" falls through to the lucky popup.
                        if (NumberParser.parseInt(currentDetail?.member_info?.super_join_num) <= 0) {
                            val popup = SureCancelPopup(mContext, SureCancelHandler())
                            popup.setTitleText("拼团次数不足提示")
                            popup.setContentText("邀请新用户并实名可增加参与次数 (新用户首次免费体验)")
                            popup.setCancelText("关闭")
                            popup.setSureText("去邀请")
                            popup.showPopupWindow()
                            return
                        }
                    } else {
                        // Parsed as a double, so "0.0" or "-1" both lead to the draw-count popup
                        // instead of joining.
                        if (NumberParser.parseDouble(currentDetail?.member_info?.can_join_num) <= 0.0) {
                            showDrawNumPopup()
                            return
                        }
                    }

                    // The popup gets the session's minimum coupon amount and the user's coupon
                    // balance. Its confirmation comes back through LuckyConfirmListener.
                    GroupAddLuckyPopup(
                        mContext,
                        groupId,
                        currentDetail?.open_info?.lowest_coupon_num,
                        currentDetail?.member_info?.coupon_num,
                        LuckyConfirmListener()
                    ).showPopup()
                }
            }
            // Passes the same rank_list that updateAvatars draws from.
            R.id.rankingLl -> {
                if (currentDetail?.rank_list != null) {
                    RankingActivity.start(mContext, currentDetail?.rank_list)
                }
            }
        }

    }

    /**
     * Confirming the new-user tip asks the server for a free join; ConfirmCallback handles the
     * reply.
     */
    inner class SuperTipConfirm : GroupSuperTipPopup.ConfirmListener {
        override fun onConfirm() {
            LuckyApi.freeJoin(
                mContext,
                groupId,
                ConfirmCallback()
            )
        }
    }

    /**
     * On success, RESULT_OK tells the launching screen that a join happened, and the reload
     * redraws the button state. On failure the server message is shown and the screen is left as
     * is.
     */
    inner class ConfirmCallback : HttpCallback<Any>() {
        override fun onSuccess(t: Any?) {
            setResult(Activity.RESULT_OK)
            getDetail()
        }

        override fun onError(e: ApiException) {
            ToastUtils.show(mContext, e.message)
        }
    }

    /**
     * The chosen number is not used here. Success only marks the result and reloads, so the new
     * state comes from the server.
     */
    inner class LuckyConfirmListener : GroupAddLuckyPopup.OnLuckyConfirmListener {
        override fun onConfirm(number: String) {
            setResult(Activity.RESULT_OK)
            getDetail()
        }

    }

    /**
     * "Sure" opens the invite-code screen. "Cancel" intentionally does nothing here.
     */
    inner class SureCancelHandler : SureCancelPopup.SureCancelListener {
        override fun onSure() {
            startActivity(PromoCodeActivity::class.java)
        }

        override fun onCancel() {

        }
    }

    /**
     * Purchase flow for extra draws. The pay-password check runs first, and only a true result
     * opens the code entry popup. In that popup, goVerify opens the password reset screen with
     * arguments 1 and true. isRegetCode true sends the purchase. Any other result does nothing.
     */
    inner class LotteryNumberListener : GroupAddLotteryNumPopup.OnCountConfirmedListener {
        override fun onCountConfirmed(number: String) {
            UserSession.getInstance()
                .checkPayPassword(mContext, true) {
                    if (it) {
                        SelectPopupWindow(mContext, "", "") { code, isRegetCode, goVerify ->
                            if (goVerify) {
                                mContext.startActivity(
                                    ForgetPWDActivity.createIntent(
                                        mContext,
                                        1, true
                                    )
                                )
                                return@SelectPopupWindow
                            }
                            if (isRegetCode) {
                                // The loading dialog is dismissed in both callbacks, so a failed
                                // purchase does not leave it on screen.
                                showLoadingDialog("")
                                // Sends the entered code and the count confirmed in
                                // GroupAddLotteryNumPopup.
                                LuckyApi.buyGroup(mContext, code, number, object : HttpCallback<Any>() {

                                    override fun onError(e: ApiException) {
                                        ToastUtils.show(mContext, e.message)
                                        dismissLoadingDialog()
                                    }

                                    override fun onSuccess(data: Any) {
                                        dismissLoadingDialog()
                                        getDetail()
                                    }
                                })
                            }

                        }.showPopupWindow()
                    }
                }
        }

    }

    /**
     * Both paths end the pull-to-refresh animation (the argument is a delay in milliseconds) and
     * close the loading dialog that getDetail opened.
     */
    inner class DetailCallback : HttpCallback<GroupDetailBean>() {
        override fun onSuccess(info: GroupDetailBean) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(1)
            dismissLoadingDialog()
            // Stored before rendering, so clicks and the countdown see the same open_info object
            // that was just drawn.
            currentDetail = info
            showGoodsInfo(currentDetail?.goods_info)
            showOpenInfo(currentDetail?.open_info)
            updateRules(currentDetail?.rules)
            showAwards(currentDetail?.award_list)
            // The avatars are drawn from rank_list, not from award_list.
            updateAvatars(currentDetail?.rank_list)
        }

        override fun onError(e: ApiException) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(1)
            ToastUtils.show(mContext, e.message)
            dismissLoadingDialog()
        }

    }

    /**
     * Every call opens a loading dialog, and that request's DetailCallback closes it. Calls from
     * initData, onResume, refresh and the countdown can overlap, and each one renders its own
     * response.
     */
    @SingleClick
    fun getDetail() {
        showLoadingDialog("")
        LuckyApi.getGroupDetail(mContext, groupId, DetailCallback())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_buy_details)
    }

    /**
     * Cancels the countdown and any pending delayed reload, so neither one touches views after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Reloads on every return to the screen, for example after the invite, password reset or
     * evaluation screens opened from here.
     */
    override fun onResume() {
        getDetail()
        super.onResume()
    }

    /**
     * Rebuilds the rules block from scratch. removeAllViews keeps refreshes from stacking
     * duplicate rows, and a null or empty list hides the block. The row whose text equals the last
     * rule gets the main_group_buy color and the others get grey850. For ["a","b","c"] only "c" is
     * highlighted.
     */
    private fun updateRules(rules: MutableList<String>?) {
        if ((rules?.size ?: 0) > 0) {
            findViewById<LinearLayout>(R.id.rules).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.rules).removeAllViews()
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // One LayoutParams object is shared by every row, so all rows get the same dp_8 top
            // margin.
            layoutParams.topMargin = resources.getDimension(R.dimen.dp_8).toInt()
            rules?.forEach { rule ->
                val textView = TextView(mContext)
                textView.compoundDrawablePadding = resources.getDimension(R.dimen.dp_5).toInt()
                textView.text = rule
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
                if (rule == rules.last()) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_group_buy))
                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.grey850))

                }
                // setCompoundDrawables draws using the bounds already set on the drawable. Without
                // the dp_12 square set below, the icon would not show.
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.xyt_select)
                drawable!!.setBounds(
                    0, 0,
                    resources.getDimension(R.dimen.dp_12).toInt(),
                    resources.getDimension(R.dimen.dp_12).toInt()
                )
                textView.setCompoundDrawables(drawable, null, null, null)
                textView.layoutParams = layoutParams
                findViewById<LinearLayout>(R.id.rules).addView(textView)
            }
        } else {
            findViewById<LinearLayout>(R.id.rules).visibility = View.GONE
        }
    }

    /**
     * A null bean leaves the previous views untouched. Otherwise three switches run in order: type
     * sets the labels and participant count, btn_status styles the button and join labels, and
     * status overrides the time label. Status 4 also resets the button, so the last switch wins
     * where they overlap.
     */
    private fun showOpenInfo(ifBean: GroupDetailBean.OpenInfoBean?) {
        ifBean?.let {
            when (it.type) {
                // Types 1 and 3 show a countdown in the time label, while type 2 shows diff_member
                // followed by a people unit.
                1 -> {
                    findViewById<TextView>(R.id.table1).text = "距离开团剩余"
                    findViewById<TextView>(R.id.table2).text = "已参与人数"
                    findViewById<TextView>(R.id.open_group_num).text = it.open_group_num
                    startCountdown(it)
                }
                2 -> {
                    findViewById<TextView>(R.id.table1).text = "距离开团剩余"
                    findViewById<TextView>(R.id.table2).text = "已参与人数"
                    findViewById<TextView>(R.id.open_group_num).text = it.open_group_num
                    findViewById<TextView>(R.id.time).text = "${it.diff_member}人"
                }
                3 -> {
                    findViewById<TextView>(R.id.table1).text = "距离开团剩余"
                    findViewById<TextView>(R.id.table2).text = "最少开始人数"
                    // Shows "joined/minimum", and only the joined part is colored. For
                    // open_group_num "12" and lower_lottery_num "50", the text is "12/50" and the
                    // span covers characters 0 to 2.
                    val spannableStringBuilder = SpannableStringBuilder("${it.open_group_num}/${it.lower_lottery_num}")
                    val graySpan = ForegroundColorSpan(Color.parseColor("#FB601F"))
                    spannableStringBuilder.setSpan(graySpan, 0, it.open_group_num.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.open_group_num).text = spannableStringBuilder
                    startCountdown(it)
                }
            }
            // A shared builder with a horizontal gradient and dp_13 corners. Each branch below
            // sets its own two colors and builds a new drawable from it.
            val builder = DrawableCreator.Builder()
                .setGradientAngle(0)
                .setCornersRadius(resources.getDimension(R.dimen.dp_13))
            findViewById<BLTextView>(R.id.btn).text = it.btn_msg
            when (it.btn_status) {
                // Not joined yet: orange gradient, white text, only the "not joined" label shown.
                0 -> {
                    val drawable = builder
                        .setGradientColor(
                            Color.parseColor("#FFFF8B28"),
                            Color.parseColor("#FFFF6000")
                        )
                        .build()
                    findViewById<BLTextView>(R.id.btn).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    findViewById<TextView>(R.id.join_coupon_num).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.proportion).visibility = View.GONE
                    findViewById<TextView>(R.id.join_coupon_num).text = "暂未参与"
                    findViewById<BLTextView>(R.id.btn).background = drawable
                }
                // Joined. A super session joined with a free ticket gets the grey button and
                // ticket labels. Otherwise the labels show coupon_num and proportion from
                // join_info.
                1 -> {
                    val drawable: Drawable
                    if (it.is_super_group == 1 && it.join_info?.free_ticket == 1) {
                        drawable = builder
                            .setGradientColor(
                                Color.parseColor("#FFE6E6E6"),
                                Color.parseColor("#FFE6E6E6")
                            )
                            .build()
                        findViewById<BLTextView>(R.id.btn).setTextColor(ContextCompat.getColor(mContext, R.color.grey550))
                        findViewById<TextView>(R.id.join_coupon_num).text = "体验券"
                        findViewById<TextView>(R.id.proportion).text = "已参与"
                    } else {

                        drawable = builder
                            .setGradientColor(
                                Color.parseColor("#FFFFE27E"),
                                Color.parseColor("#FFFFBF2E")
                            )
                            .build()
                        findViewById<BLTextView>(R.id.btn).setTextColor(ContextCompat.getColor(mContext, R.color.main_group_buy))
                        findViewById<TextView>(R.id.join_coupon_num).text =
                            it.join_info?.coupon_num + "幸运券"
                        findViewById<TextView>(R.id.proportion).text =
                            "已参与" + it.join_info?.proportion
                    }
                    findViewById<TextView>(R.id.join_coupon_num).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.proportion).visibility = View.VISIBLE
                    findViewById<BLTextView>(R.id.btn).background = drawable
                }
                // Session is opening: grey button. With join_info present, both labels show and
                // the second one names the ticket or coupon amount used. Without it, only the "not
                // joined" label shows.
                2 -> {
                    val drawable = builder
                        .setGradientColor(
                            Color.parseColor("#FFE6E6E6"),
                            Color.parseColor("#FFE6E6E6")
                        )
                        .build()
                    findViewById<BLTextView>(R.id.btn).background = drawable
                    if (it.join_info != null) {
                        findViewById<TextView>(R.id.join_coupon_num).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.proportion).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.join_coupon_num).text =
                            "正在开团"
                        if (it.join_info.free_ticket==1){
                            findViewById<TextView>(R.id.proportion).text = "已参与 (体验券)"
                        }else{
                            findViewById<TextView>(R.id.proportion).text = "已参与 (${it.join_info?.coupon_num}幸运券)"
                        }
                    } else {
                        findViewById<TextView>(R.id.join_coupon_num).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.proportion).visibility = View.GONE
                        findViewById<TextView>(R.id.join_coupon_num).text = "本场未参与"
                    }
                }
                // Session finished: grey button. join_info.status picks the result label (0 shows
                // the ticket or coupon amount, then won, not won and cancelled). Any other status
                // leaves the previous text.
                3 -> {
                    val drawable = builder
                        .setGradientColor(
                            Color.parseColor("#FFE6E6E6"),
                            Color.parseColor("#FFE6E6E6")
                        )
                        .build()
                    findViewById<BLTextView>(R.id.btn).setTextColor(ContextCompat.getColor(mContext, R.color.grey550))
                    findViewById<BLTextView>(R.id.btn).background = drawable
                    if (it.join_info != null) {
                        findViewById<TextView>(R.id.join_coupon_num).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.proportion).visibility = View.VISIBLE
                        when (it.join_info.status) {
                            0 -> {
                               if (it.join_info.free_ticket==1){
                                   findViewById<TextView>(R.id.join_coupon_num).text =
                                       "体验券"
                               }else{
                                   findViewById<TextView>(R.id.join_coupon_num).text =
                                       it.join_info?.coupon_num + "幸运券"
                               }

                            }
                            1 -> findViewById<TextView>(R.id.join_coupon_num).text = "本场已拼中"
                            2 -> findViewById<TextView>(R.id.join_coupon_num).text = "本场未拼中"
                            3 -> findViewById<TextView>(R.id.join_coupon_num).text = "已取消"
                        }
                        findViewById<TextView>(R.id.proportion).text =
                            if (it.join_info.free_ticket == 1) "已参与 (体验券)" else "已参与${it.join_info?.coupon_num}幸运券"

                    } else {
                        findViewById<TextView>(R.id.join_coupon_num).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.proportion).visibility = View.GONE
                        findViewById<TextView>(R.id.join_coupon_num).text = "本场未参与"
                    }
                }
            }

            // Runs after the btn_status styling, so status 4 replaces it: grey button, counts
            // cleared, label changed. It then restarts the countdown, and the cancel at the top of
            // startCountdown keeps only this last one running.
            when (it.status) {
                2 -> {
                    findViewById<TextView>(R.id.time).text = "开团中"
                }
                3 -> {
                    findViewById<TextView>(R.id.time).text = "已结束"
                }
                4 -> {
                    findViewById<TextView>(R.id.table1).text = "开始拼团剩余"
                    val drawable = builder
                        .setGradientColor(
                            Color.parseColor("#FFE6E6E6"),
                            Color.parseColor("#FFE6E6E6")
                        )
                        .build()
                    findViewById<BLTextView>(R.id.btn).setTextColor(ContextCompat.getColor(mContext, R.color.grey550))
                    findViewById<BLTextView>(R.id.btn).background = drawable
                    findViewById<TextView>(R.id.join_coupon_num).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.proportion).visibility = View.GONE
                    findViewById<TextView>(R.id.join_coupon_num).text = "暂未参与"
                    findViewById<TextView>(R.id.open_group_num).text = ""
                    findViewById<TextView>(R.id.table2).text = ""

                    startCountdown(it)

                }
            }


        }
    }

    /**
     * diff_time is in seconds and is multiplied by 1000L for milliseconds. When it is zero or
     * less, nothing is counted: types 2 and status 3 keep their text, and any other case switches
     * straight to the opening state with no reload scheduled.
     */
    private fun startCountdown(ifBean: GroupDetailBean.OpenInfoBean) {
        countDownTimer.cancel()
        if (ifBean.diff_time > 0) {
            countDownTimer.start(ifBean.diff_time * 1000L, object : CountDownManager.CountDownListener() {
                // Days appear only when positive, and hours, minutes and seconds are padded to two
                // digits. For example, 1 day 3 h 5 min 9 s gives "1天  03:05:09", and 0 days 12 h
                // 40 min 7 s gives "12:40:07".
                override fun onTick(day: Int, hour: Int, minute: Int, second: Int) {
                    val stringBuffer = StringBuffer()
                    if (day > 0) {
                        stringBuffer.append(day.toString() + "天  ")
                    }
                    if (hour < 10) {
                        stringBuffer.append("0" + hour)
                    } else {
                        stringBuffer.append(hour.toString())
                    }
                    if (minute < 10) {
                        stringBuffer.append(":0" + minute)
                    } else {
                        stringBuffer.append(":" + minute)
                    }
                    if (second < 10) {
                        stringBuffer.append(":0" + second)
                    } else {
                        stringBuffer.append(":" + second)
                    }
                    findViewById<TextView>(R.id.time).text = stringBuffer.toString()

                }

                // When status is 1, the labels switch to the opening state. Three seconds later
                // the detail is always reloaded to pick up the server's new state.
                override fun onFinish() {
                    if (ifBean.status == 1) {
                        findViewById<TextView>(R.id.time).text = "开团中"
                        findViewById<BLTextView>(R.id.btn).text="开团中"
                        // ifBean is the same object held in currentDetail.open_info. Setting
                        // status to 2 therefore also makes onClick's status == 1 check fail until
                        // the next reload replaces it.
                        ifBean.status = 2
                    }
                    refreshHandler.postDelayed({
                        getDetail()
                    }, 3000)
                }

            })
        } else {
            if (ifBean.type == 2) {
                return
            }
            if (ifBean.status == 3) {
                return
            }
            findViewById<TextView>(R.id.time).text = "开团中"
            findViewById<BLTextView>(R.id.btn).text="开团中"
            // Same status change as in onFinish, made at once because no time is left.
            ifBean.status = 2
        }

    }

    /**
     * Loads the goods description as HTML wrapped by HtmlUtils. JavaScript is off and DOM storage
     * is on. The wide viewport, overview mode and single-column layout fit the content to the view
     * width, and zoom is disabled. The base URL is null, so relative links in the HTML have no
     * base to resolve against.
     */
    private fun showDescHtml(content: String?) {


        val data = HtmlUtils.wrapHtml(content)

        val webSettings = findViewById<X5WebView>(R.id.webView).settings
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.javaScriptEnabled = false
        webSettings.domStorageEnabled = true

        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //缓存
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        findViewById<X5WebView>(R.id.webView).loadDataWithBaseURL(null, data, "text/html", "charset=UTF-8", null)

    }

    /**
     * A non-empty list gets a new layout manager and adapter on each call, with every row built as
     * an EvaluateViewHolder sharing iwHelper. A null or empty list shows empty_view instead.
     */
    private fun showAwards(list: MutableList<AwardBean>?) {
        if (list != null && list.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
            findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
            awardAdapter = object : RecyclerArrayAdapter<AwardBean>(mContext, list) {
                override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                    return EvaluateViewHolder(parent, 0, iwHelper)
                }

            }
            findViewById<RecyclerView>(R.id.mRecyclerView).adapter = awardAdapter
        } else {
            findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
        }
    }


    /**
     * 商品信息
     */
    private fun showGoodsInfo(goodsInfo: GroupDetailBean.GoodsInfoBean?) {
        //商品轮播图片
        findViewById<Banner<String, IBannerAdapter<String>>>(R.id.banner).setAdapter(IBannerAdapter(goodsInfo?.goods_image) { path, view ->
            ImageLoader.load(mContext, AppUrls.resolveUrl(path), view!!)

        })
        // Image paths go through AppUrls.resolveUrl in the adapter above. The indicator sits on
        // the right with dp_15 right and dp_25 bottom margins, and the banner turns every 3000 ms.
        findViewById<Banner<*, *>>(R.id.banner).setIndicator(CircleIndicator(mContext))
        findViewById<Banner<*, *>>(R.id.banner).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        findViewById<Banner<*, *>>(R.id.banner).setIndicatorMargins(
            IndicatorConfig.Margins(0, 0, resources.getDimension(
            R.dimen.dp_15).toInt(), resources.getDimension(R.dimen.dp_25).toInt())
        )
        findViewById<Banner<*, *>>(R.id.banner).setLoopTime(3000).start()
        findViewById<Banner<*, *>>(R.id.banner).start()
        // Registers the banner with this activity's lifecycle, so its autoplay follows the screen.
        findViewById<Banner<*, *>>(R.id.banner).addBannerLifecycleObserver(this)

        // A null goodsInfo leaves these labels empty and passes a null description to
        // showDescHtml.
        findViewById<TextView>(R.id.goods_price).text = goodsInfo?.goods_price
        findViewById<TextView>(R.id.goods_name).text = goodsInfo?.goods_name
        showDescHtml(goodsInfo?.goods_desc)
    }

    /**
     * Both values are parsed as floats. A balance of 5 against a price of 10 shows the shortage
     * toast and stops, while equal values go on to the popup.
     */
    private fun showDrawNumPopup() {
        if (NumberParser.parseFloat(currentDetail?.member_info?.coupon_num) <
            NumberParser.parseFloat(currentDetail?.member_info?.draw_buy_price)
        ) {
            com.hjq.toast.ToastUtils.show("您的幸运券不足！")
            return
        }
        GroupDrawNumPopup(
            mContext,
            currentDetail?.member_info?.can_join_num,
            currentDetail?.member_info?.get_rule,
            object : GroupDrawNumPopup.OnOptionSelectedListener {
                // Option 0 opens the invite-code screen. Option 1 opens the count picker with the
                // balance and price, and its confirmation goes to LotteryNumberListener.
                override fun onOptionSelected(cmdFrom: Int) {
                    when (cmdFrom) {
                        0 -> {
                            startActivity(PromoCodeActivity::class.java)
                        }
                        1 -> {
                            GroupAddLotteryNumPopup(
                                mContext,
                                currentDetail?.member_info?.coupon_num,
                                NumberParser.parseFloat(currentDetail?.member_info?.draw_buy_price),
                                LotteryNumberListener()
                            ).showPopupWindow()
                        }
                    }
                }
            }).showPopupWindow()
    }

    /**
     * Fills at most six avatar views from the first six rank entries; for example, eight entries
     * show entries 0 to 5. Views past the list length are not changed here. A null or empty list
     * loads the default avatar into avatar0 only.
     */
    private fun updateAvatars(list: MutableList<AwardBean>?) {
        //默认头像
        val zanwuhead = R.drawable.groupbuy_ranking_def_avatar
        if (list != null) {
            var avatars = arrayListOf<ImageView>(
                findViewById<BLImageView>(R.id.avatar0),
                findViewById<BLImageView>(R.id.avatar1),
                findViewById<BLImageView>(R.id.avatar2),
                findViewById<BLImageView>(R.id.avatar3),
                findViewById<BLImageView>(R.id.avatar4),
                findViewById<BLImageView>(R.id.avatar5)
            )
            // When the list is empty, the range 0..-1 is empty, so this loop does not run.
            for (i in 0..list.size - 1) {
                if (i < avatars.size) {
                    avatars[i].visibility = View.VISIBLE
                    GlideHelper.withView(avatars[i]).load(list[i].avatar)
                        .transform(MultiTransformation(CenterCrop(), CircleCrop())).into(avatars[i])
                }
            }
            if (list.isEmpty()) {
                GlideHelper.withView(findViewById<BLImageView>(R.id.avatar0))
                    .load(zanwuhead).transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(findViewById<BLImageView>(R.id.avatar0))
            }
        } else {
            GlideHelper.withView(findViewById<BLImageView>(R.id.avatar0))
                .load(zanwuhead).transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(findViewById<BLImageView>(R.id.avatar0))
        }
    }

    /**
     * Hides the base toolbar; the layout supplies its own back, support and share buttons.
     */
    override fun showToolBarType(): Int {
        return NO_TITLE
    }
}
