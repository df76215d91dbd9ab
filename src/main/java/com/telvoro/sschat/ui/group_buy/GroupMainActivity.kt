/*
 * Shows a group-buy home screen whose data comes from one index request. `loadData` calls
 * `LuckyApi.getGroupIndex` and spreads the result into header text views, a market image, a
 * vertical banner built by `IBannerAdapter`, and the item list through `onDataLoaded`. Each row is
 * bound by the inner `ViewHolder`, which styles its button from `has_join`, `status` and
 * `is_super_group` and may start a `CountDownManager` whose finish posts a reload on
 * `mainHandler`. Almost every successful action ends by setting `page` to 1 and calling `loadData`
 * again. The header views `coupon_num` and `can_join_num` are also read back as state when
 * deciding whether a join may go ahead.
 */
package com.telvoro.sschat.ui.group_buy

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.AppUrls
import com.aop.SingleClick
import com.base.ListActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.view.inputpwd.SelectPopupWindow
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.telvoro.sschat.R
import com.telvoro.sschat.c2c.subsidy.SubsidyMainActivity
import com.telvoro.sschat.entity.group_buy.GroupBuyIndexBean
import com.telvoro.sschat.entity.group_buy.GroupListBean
import com.telvoro.sschat.popup.GroupAddLotteryNumPopup
import com.telvoro.sschat.popup.GroupAddLuckyPopup
import com.telvoro.sschat.popup.GroupDrawNumPopup
import com.telvoro.sschat.popup.GroupSuperTipPopup
import com.telvoro.sschat.popup.SureCancelPopup
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.ui.mine.IntegralActivity
import com.telvoro.sschat.ui.mine.SignActivity
import com.telvoro.sschat.ui.mine.spread.PromoCodeActivity
import com.telvoro.sschat.user.ui.ForgetPWDActivity
import java.util.Random
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.DensityUtil
import unnamed.ApiException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import unnamed.CountDownManager
import unnamed.HttpCallback
import unnamed.ImageLoader
import unnamed.LuckyApi
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.ToastUtils
import unnamed.parseDouble
import unnamed.parseFloat
import unnamed.parseInt

class GroupMainActivity : ListActivity<GroupListBean>() {

    /**
     * Price of one draw in lucky coupons. It is 0.2f until the first successful load, then
     * replaced by `draw_buy_price` on each load. `onClick` compares it with the shown coupon count
     * and passes it to `GroupAddLotteryNumPopup`.
     */
    var drawPrice = 0.2f

    /**
     * Last successful index payload, null until the first load succeeds. Rows read
     * `super_join_num` and `is_new_user` through it, so rows bound before a load see null there.
     */
    var indexBean: GroupBuyIndexBean? = null
    /**
     * 倒计时工具
     */
    private val timers = mutableListOf<CountDownManager>()

    /**
     * Runs the delayed reloads that countdowns post when they finish; `onDestroy` removes all of
     * its callbacks and messages so none of them fire after the screen is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns the backing list itself, so managers added through it by rows are the same ones
     * `onDestroy` cancels.
     */
    fun getTimers(): MutableList<CountDownManager> {
        return timers
    }

    /**
     * Wires the header buttons to `onClick`, list items to the detail screen, and pull-to-refresh
     * to a reload from page 1.
     */
    override fun init() {
        setOnClickListener(
            R.id.back,
            R.id.luckyRl,
            R.id.jfRl,
            R.id.myDrawRl,
            R.id.myWinRl,
            R.id.add,
            R.id.getNum,
            R.id.sign,
            R.id.red_bag_rl,
            R.id.rule
        )

        setOnItemClickListener { position ->
            val listBean = adapter.getItem(position)
            val intent = GroupBuyDetailsActivity.createIntent(mContext, listBean.id)
            // Only a `RESULT_OK` return from the detail screen reloads the list; any other result
            // leaves the current rows as they are.
            startActivityForResult(intent) { resultCode, _ ->
                if (resultCode == RESULT_OK) {
                    page = 1
                    loadData()
                }
            }
        }

        // Pull-to-refresh resets `page` before reloading; the refresh spinner is closed again
        // inside both `loadData` callbacks.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                page = 1
                loadData()
            }
    }


    /**
     * The index request is passed only the context, so one call refreshes the header, banner,
     * rules and list together.
     */
    @SingleClick
    override fun loadData() {
        LuckyApi.getGroupIndex(mContext, object : HttpCallback<GroupBuyIndexBean>() {
            override fun onSuccess(dataBean: GroupBuyIndexBean) {
                // `finishRefresh(1)` ends the pull-to-refresh state after a 1 ms delay, whether or
                // not a refresh was in progress.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(1)
                indexBean = dataBean
                // `drawPrice` is taken from the server on every success, so later coupon checks
                // use the newest price.
                drawPrice = dataBean.draw_buy_price.parseFloat()
                // `info` may be null; the safe call then hands null to the text view.
                findViewById<TextView>(R.id.coupon_num).text = dataBean.info?.coupon_num
                findViewById<TextView>(R.id.original_integral).text =
                    dataBean.info?.original_integral
                findViewById<TextView>(R.id.wait_open_num).text =
                    "${dataBean.info?.wait_open_num}场待开始"
                findViewById<TextView>(R.id.award_num).text = "${dataBean.info?.award_num}件"
                findViewById<TextView>(R.id.can_join_num).text = dataBean.info?.can_join_num
                if (dataBean.market_img != null) {
                    val layoutParams1 = findViewById<ImageView>(R.id.market_img).layoutParams
                    val screenWidth = DensityUtil.getScreenWidth(mContext)
                    layoutParams1.width = screenWidth
                    // Height keeps the image's aspect ratio at full screen width, for example 1080
                    // / 540 * 270 = 540 px tall.
                    layoutParams1.height =
                        (screenWidth / dataBean.market_img.img_w * dataBean.market_img.img_h).toInt()
                    findViewById<ImageView>(R.id.market_img).layoutParams = layoutParams1
                    GlideHelper
                        .withActivity(mContext)
                        .load(dataBean.market_img.img_url)
                        .into(findViewById<ImageView>(R.id.market_img))
                }
                // An empty rule hides the rule button; `rule` then keeps its previous value, but
                // it cannot be opened while the button is hidden.
                if (TextUtils.isEmpty(dataBean.rule)) {
                    findViewById<BLTextView>(R.id.rule).visibility = View.GONE
                } else {
                    rule = dataBean.rule
                    findViewById<BLTextView>(R.id.rule).visibility = View.VISIBLE
                }
                // 设置Banner
                setBanners(dataBean.banner_list)
                // `rules` is only replaced when `get_rule` is present, so a missing value keeps
                // the earlier list, which starts empty.
                if (dataBean.get_rule != null) {
                    rules = dataBean.get_rule
                }
                // Hands the rows and the empty-state text to the base list class.
                onDataLoaded(dataBean.list, "暂无拼团")
                // With no rows, the nested scroll view is moved back to the top so the header is
                // not left scrolled away.
                if (dataBean.list.isEmpty()) {
                    findViewById<NestedScrollView>(R.id.scroll_view).smoothScrollTo(0,0)
                }
            }

            // On failure the message is shown both as a toast and in the error view, and the
            // refresh spinner is closed.
            override fun onError(e: ApiException) {
                ToastUtils.show(mContext, e.message)
                showErrorView(e.message)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(1)
            }
        })
    }

    /**
     * A null or empty list returns early and leaves any earlier banner setup running. Otherwise
     * playback starts at a random index from 0 to size - 1; for 3 items that is 0, 1 or 2. Items
     * scroll vertically over 1500 ms, advance every 3000 ms, and any tap opens
     * `WinRecordActivity`.
     */
    fun setBanners(list: List<GroupBuyIndexBean.BannerListBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        // Returns early when the current layout has no banner view, before any setup call is made
        // on it.
        if (findViewById<Banner<GroupBuyIndexBean.BannerListBean, IBannerAdapter>>(R.id.banner) == null) {
            return
        }
        val random = Random().nextInt(list.size)
        findViewById<Banner<GroupBuyIndexBean.BannerListBean, IBannerAdapter>>(R.id.banner).setStartPosition(random)
        findViewById<Banner<GroupBuyIndexBean.BannerListBean, IBannerAdapter>>(R.id.banner).setAdapter(IBannerAdapter(mContext, list))
        findViewById<Banner<GroupBuyIndexBean.BannerListBean, IBannerAdapter>>(R.id.banner).setOrientation(Banner.VERTICAL)
        findViewById<Banner<GroupBuyIndexBean.BannerListBean, IBannerAdapter>>(R.id.banner).setScrollTime(1500)
        findViewById<Banner<GroupBuyIndexBean.BannerListBean, IBannerAdapter>>(R.id.banner).setOnBannerListener { _, _ ->
            WinRecordActivity.start(mContext)
        }
        findViewById<Banner<GroupBuyIndexBean.BannerListBean, IBannerAdapter>>(R.id.banner).setLoopTime(3000).start()
    }

    /**
     * Fills each banner page from one `BannerListBean`: an optional avatar plus a content line.
     */
    class IBannerAdapter(
        private val mContext: Context,
        data: List<GroupBuyIndexBean.BannerListBean>?
    ) : BannerAdapter<GroupBuyIndexBean.BannerListBean, IBannerAdapter.BannerHolder>(data) {
        /**
         * Looks the image and text views up once per holder, so binding does not search the view
         * tree again.
         */
        inner class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
            private var imageView: ImageView = view.findViewById(R.id.image)
            private var contentView: TextView = view.findViewById(R.id.content)
            fun getImageView(): ImageView {
                return imageView
            }

            fun getContentView(): TextView {
                return contentView
            }
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
            return BannerHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.item_lucky_group_index_banner,
                    parent,
                    false
                )
            )
        }

        override fun onBindView(
            holder: BannerHolder, data: GroupBuyIndexBean.BannerListBean, position: Int, size: Int
        ) {
            // Pages are recycled, so visibility is set in both branches. An empty avatar hides the
            // image; otherwise the path goes through `AppUrls.resolveUrl` before loading.
            if (TextUtils.isEmpty(data.avatar)) {
                holder.getImageView().visibility = View.GONE
            } else {
                holder.getImageView().visibility = View.VISIBLE
                ImageLoader.load(
                    mContext,
                    AppUrls.resolveUrl(data.avatar),
                    holder.getImageView()
                )
            }
            holder.getContentView().text = data.content
            // `getDimension` already returns pixels, so the size is applied as `COMPLEX_UNIT_PX`
            // to avoid scaling it a second time.
            holder.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.sp_12))
        }
    }

    /**
     * Stops every row countdown and drops pending delayed reloads before the base class tears the
     * screen down.
     */
    override fun onDestroy() {
        timers.forEach { it.cancel() }
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Every return to the foreground reloads from page 1, which also performs the first load after
     * `init`.
     */
    override fun onResume() {
        page = 1
        loadData()
        super.onResume()
    }

    /**
     * Option texts shown in `GroupDrawNumPopup`, replaced from `get_rule` on load.
     */
    var rules = mutableListOf<String>()
    /**
     * Text passed to `GroupRuleActivity`; set only when the server sends a non-empty rule.
     */
    var rule = ""
    @SingleClick
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.luckyRl -> startActivity(IntegralActivity.newIntent(mContext, 1))
            R.id.add, R.id.getNum -> {//增加
                // The coupon count is parsed from the on-screen text, not from `indexBean`. For
                // example, a shown "0.1" against a `drawPrice` of 0.2 shows the shortage toast and
                // stops.
                if (
                    findViewById<TextView>(R.id.coupon_num).text.toString().parseFloat() <
                    drawPrice
                ) {
                    com.hjq.toast.ToastUtils.show("您的幸运券不足！")
                    return
                }
                // The popup gets the current join-count text and `rules`. Option 0 opens the
                // promo-code screen; option 1 opens the draw-count popup.
                GroupDrawNumPopup(
                    mContext,
                    findViewById<TextView>(R.id.can_join_num).text.toString(),
                    rules,
                    object : GroupDrawNumPopup.OnOptionSelectedListener {

                        override fun onOptionSelected(position: Int) {
                            when (position) {
                                0 -> {
                                    startActivity(PromoCodeActivity::class.java)
                                }

                                1 -> {
                                    // 显示参与抽奖次数弹窗
                                    val listener = object :
                                        GroupAddLotteryNumPopup.OnCountConfirmedListener {
                                        // After a draw count is chosen, the chain runs
                                        // `checkPayPassword`, then the password popup, then
                                        // `buyGroup`, then a reload. Each step runs only from the
                                        // callback of the one before it.
                                        override fun onCountConfirmed(number: String) {
                                            // 如果未登录，检查登录状态
                                            UserSession.getInstance().checkPayPassword(
                                                mContext,
                                                true
                                            ) { isLoggedIn ->
                                                // 登录成功后，继续处理抽奖逻辑
                                                if (isLoggedIn) {
                                                    SelectPopupWindow(
                                                        mContext, "", ""
                                                    ) { resultPwd, isConfirm, isForgetPwd ->
                                                        if (isForgetPwd) {
                                                            mContext.startActivity(
                                                                ForgetPWDActivity.createIntent(
                                                                    mContext, 1, true
                                                                )
                                                            )
                                                            return@SelectPopupWindow
                                                        }
                                                        // Only a confirmed password sends the purchase. The
                                                        // loading dialog opened here is dismissed in both
                                                        // the error and the success callback.
                                                        if (isConfirm) {
                                                            showLoadingDialog("")
                                                            LuckyApi.buyGroup(
                                                                mContext,
                                                                resultPwd,
                                                                number,
                                                                object : HttpCallback<Any>() {
                                                                    override fun onError(e: ApiException) {
                                                                        ToastUtils.show(
                                                                            mContext, e.message
                                                                        )
                                                                        dismissLoadingDialog()
                                                                    }

                                                                    override fun onSuccess(data: Any) {
                                                                        dismissLoadingDialog()
                                                                        page = 1
                                                                        loadData()
                                                                    }
                                                                })
                                                        }
                                                    }.show()
                                                }
                                            }
                                        }
                                    }

                                    // The draw-count popup receives the current coupon text and
                                    // price so it can work out how many draws are affordable.
                                    GroupAddLotteryNumPopup(
                                        mContext,
                                        findViewById<TextView>(R.id.coupon_num).text.toString(),
                                        drawPrice,
                                        listener
                                    ).show()
                                }
                            }
                        }
                    }
                ).show()
            }

            R.id.back -> finish()
            R.id.jfRl -> startActivity(IntegralActivity.newIntent(mContext, 0))
            // Opens the same record screen as `myWinRl`, passing 1 instead of 0.
            R.id.myDrawRl -> GroupBuyRecordActivity.launch(mContext, 1)
            R.id.myWinRl -> GroupBuyRecordActivity.launch(mContext, 0)
            R.id.sign -> startActivity(SignActivity::class.java)
            R.id.red_bag_rl -> {
                startActivity(SubsidyMainActivity::class.java)
            }

            R.id.rule -> GroupRuleActivity.startWithText(mContext, rule)
        }
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    /**
     * Inner class, so rows can reach `indexBean`, `mainHandler`, `page`, `loadData` and the
     * activity's header views.
     */
    inner class ViewHolder(parent: ViewGroup?) :
        BaseViewHolder<GroupListBean>(parent, R.layout.group_main_item) {
        val btnView: TextView = getView(R.id.btn)
        private val allNumberView: TextView = getView(R.id.allNumber)

        /**
         * One manager per holder, created on first use and reused across rebinds; `startCountdown`
         * cancels it first, so a recycled row stops the previous item's countdown.
         */
        val timerLazy by lazy { CountDownManager() }
        private val imageView: ImageView = getView(R.id.image)
        /**
         * Binding order matters. The base texts come first, then the styling from `has_join`, then
         * the labels for each `type`, then the status 4 / free super override that can replace the
         * button drawable and counters, and last the background and click handler.
         */
        override fun setData(item: GroupListBean) {
            super.setData(item)
            GlideHelper
                .withContext(getContext())
                .asDrawable()
                .load(item.goods_thumb)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(
                            getContext().resources
                                .getDimension(R.dimen.dp_9).toInt()
                        )
                    )
                ).into(imageView)
            setText(R.id.price, "¥" + item.goods_price)
            setText(R.id.title, item.goods_name)
            // Default label, overwritten in both `has_join` branches below.
            setText(R.id.price_group, item.coupon_num + "幸运券")
            // 是否是超级拼团，1是
            if (item.is_super_group == 1) {
                setVisible(R.id.super_join_num, true)
                setVisible(R.id.super_join_tip, true)
                setText(R.id.super_join_num,"可参与本场拼团次数:${indexBean?.info?.super_join_num}")
            } else {
                setVisible(R.id.super_join_num, false)
                setVisible(R.id.super_join_tip, false)
            }
            // 是否参与，1参与
            val builder = DrawableCreator.Builder().setGradientAngle(0)
                .setCornersRadius(getContext().resources.getDimension(R.dimen.dp_13))
            // The join state picks the button gradient and text color; the status override further
            // down may still replace this drawable.
            var drawable = if (item.has_join == 1) {
                val temp = builder.setGradientColor(
                    Color.parseColor("#FFFFE27E"), Color.parseColor("#FFFFBF2E")
                ).build()
                btnView.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        R.color.main_group_buy
                    )
                )
                setVisible(R.id.proportion, true)
                setText(R.id.proportion, "已参与" + item.proportion)
                // A joined row with `free_ticket` 1 shows the experience-ticket label instead of
                // the coupon price.
                if (item.free_ticket == 1) {
                    // 体验券
                    setText(R.id.price_group, "体验券")
                } else {
                    setText(R.id.price_group, item.coupon_num + "幸运券")

                }
                temp
            } else {
                val temp = builder.setGradientColor(
                    Color.parseColor("#FFFF8B28"), Color.parseColor("#FFFF6000")
                ).build()
                setVisible(R.id.proportion, false)
                btnView.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                setText(R.id.price_group, "暂未参与")
                temp
            }
            btnView.text = item.btn_msg
            // Types 1 and 3 run a countdown. Type 2 writes the missing member count into the time
            // field instead. Any other type leaves these fields as a recycled row last set them.
            when (item.type) {
                1 -> {

                    setText(R.id.table, "距离开团剩余")
                    setText(R.id.proportionHint, "已参与人数")
                    setText(R.id.allNumber, item.open_group_num)

                    startCountdown(item)
                }

                2 -> {
                    setText(R.id.table, "距离开团剩余")
                    setText(R.id.proportionHint, "已参与人数")
                    setText(R.id.allNumber, item.open_group_num)
                    setText(R.id.time, "${item.diff_member}人")
                }

                3 -> {
                    setText(R.id.table, "距离开团剩余")
                    setText(R.id.proportionHint, "最少开始人数")
                    // For example, `open_group_num` "12" and `lower_lottery_num` "50" give
                    // "12/50", with only the first two characters colored.
                    val str = "${item.open_group_num}/${item.lower_lottery_num}"
                    val spannableStringBuilder = SpannableStringBuilder(str)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FB601F")),
                        0,
                        item.open_group_num.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    allNumberView.text = spannableStringBuilder
                    startCountdown(item)
                }
            }

            // Status 4 rows and free-ticket super rows get a flat grey button, blank counters and
            // a countdown. For types 1 and 3 this second call cancels and restarts the same
            // manager.
            if (item.status == 4  ||
                // 超级拼团且为体验券
                (item.is_super_group == 1 && item.free_ticket == 1) ) {
                drawable = builder.setGradientColor(
                    Color.parseColor("#FFE6E6E6"), Color.parseColor("#FFE6E6E6")
                ).build()
                btnView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.grey550
                    )
                )
                setText(R.id.table, "开始拼团剩余")
                setText(R.id.allNumber, "")
                setText(R.id.proportionHint, "")
                startCountdown(item)
            }
            btnView.background = drawable
            // Taps act only while the row's status is 1; a countdown that has finished sets status
            // to 2, so later taps do nothing.
            btnView.setOnClickListener {
                val status = item.status
                if (status == 1) {
                    if (item.is_super_group == 1) {
                        // Free-ticket super rows ignore taps.
                        if (item.free_ticket == 1) {
                            return@setOnClickListener
                        }
                        // 是否是拉新用户
                        if (indexBean?.info?.is_new_user == 1) {
                            GroupSuperTipPopup(mContext, 0, object : GroupSuperTipPopup.ConfirmListener {
                                override fun onConfirm() {
                                    LuckyApi.freeJoin(mContext, item.id, object :
                                        HttpCallback<Any>() {
                                        override fun onSuccess(data: Any?) {
                                            page = 1
                                            loadData()
                                        }

                                        override fun onError(e: ApiException) {
                                            ToastUtils.show(mContext, e.message)
                                        }

                                    })
                                }
                            }).show()
                            return@setOnClickListener
                        }

                        // 参与次数为0
                        if ( indexBean?.info?.super_join_num.parseInt() <= 0) {
                            SureCancelPopup(mContext, object : SureCancelPopup.SureCancelListener {
                                override fun onSure() {
                                    // 跳转邀请新用户
                                    startActivity(PromoCodeActivity::class.java)
                                }

                                override fun onCancel() {

                                }

                            }).run {
                                setTitleText("拼团次数不足提示")
                                setContentText("邀请新用户并实名可增加参与次数 (新用户首次免费体验)")
                                setCancelText("关闭")
                                setSureText("去邀请")
                                show()
                            }
                            return@setOnClickListener
                        }

                    } else {
                        // 可参与次数不足时，点击获取次数入口
                        if (findViewById<TextView>(R.id.can_join_num).text.toString()
                                .parseDouble() <= 0.0
                        ) {
                            findViewById<BLTextView>(R.id.getNum).performClick()
                            return@setOnClickListener
                        }
                    }
                    // Otherwise the coupon popup gets the item id, the minimum coupon amount and
                    // the shown coupon text. It is opened through `checkGroupBuyEligibility`
                    // rather than `show`, and a confirm reloads the list.
                    GroupAddLuckyPopup(
                        mContext, item.id, item.lowest_coupon_num,
                        findViewById<TextView>(R.id.coupon_num).text.toString(),
                        object : GroupAddLuckyPopup.OnLuckyConfirmListener {
                            override fun onConfirm(number: String) {
                                page = 1
                                loadData()
                            }
                        }).checkGroupBuyEligibility()
                }
            }
        }

        /**
         * `diff_time` is in seconds and is turned into milliseconds. For example, 90061 s runs
         * 90061000 ms, and the first tick shows 1 day, then "01:01:01". Hours, minutes and seconds
         * are zero-padded to two digits.
         */
        fun startCountdown(item: GroupListBean) {
            timerLazy.cancel()
            getTimers().add(timerLazy)
            if (item.diff_time > 0L) {
                timerLazy.start(item.diff_time * 1000L, object : CountDownManager.CountDownListener() {
                    override fun onTick(day: Int, hour: Int, minute: Int, second: Int) {
                        val stringBuffer = StringBuffer()
                        if (day > 0) {
                            stringBuffer.append("${day}天  ")
                        }
                        if (hour < 10) {
                            stringBuffer.append("0${hour}")
                        } else {
                            stringBuffer.append("${hour}")
                        }
                        if (minute < 10) {
                            stringBuffer.append(":0${minute}")
                        } else {
                            stringBuffer.append(":${minute}")
                        }
                        if (second < 10) {
                            stringBuffer.append(":0${second}")
                        } else {
                            stringBuffer.append(":${second}")
                        }
                        setText(R.id.time, stringBuffer.toString())
                    }

                    // When status is 4, the list reloads after 100 ms. Otherwise the row is marked
                    // as opening, its item status becomes 2 so the click handler ignores it, and
                    // the list reloads after 3000 ms through `mainHandler`.
                    override fun onFinish() {
                        // 开始拼团状态
                        if (item.status == 4) {
                            mainHandler.postDelayed({
                                setText(R.id.proportionHint, "已参与人数")
                                page = 1
                                loadData()
                            }, 100)
                        } else {
                            // 状态设置为开团中
                            setText(R.id.time, "开团中")
                            btnView.text = "开团中"
                            item.status = 2
                            // 3秒以后后重新获取数据
                            mainHandler.postDelayed({
                                page = 1
                                loadData()
                            }, 3000)
                        }
                    }
                })
            } else {
                // 剩余时间不大于0时，只有参与人数的类型才不需要显示开团中
                if (item.type == 2) {
                    // A type 2 row with no time left keeps the texts that `setData` already wrote.
                    return
                } else {
                    // Other types with no time left are shown as opening at once and set to status
                    // 2; no reload is scheduled on this path.
                    setText(R.id.time, "开团中")
                    btnView.text = "开团中"
                    item.status = 2
                }
            }
        }
    }

    /**
     * The base class is told to draw no title bar; the layout supplies its own back button.
     */
    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    /**
     * Layout holding the header views, banner, refresh layout and list used throughout this class.
     */
    override fun getCustomLayoutId(): Int {
        return R.layout.activity_group_main
    }
}
