/*
 * Shows the main screen of a lucky pool: coupon total, recent buyer avatars, the user's and the
 * platform's bottle stats, and a countdown to the pool settling. loadData fetches the pool index,
 * stores it in mData, fills the views and re-enables the buttons that read mData. It then
 * schedules itself again, so the screen keeps polling while it is open. The countdown runs through
 * countDownManager. Its remaining time is handed to the last-buy screen, and its finish triggers
 * another load. Buying goes popup → pay-password check → password entry → buyBottle → reload.
 */
package com.telvoro.sschat.ui.home.lucky_pool

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.aop.SingleClick
import com.base.BaseActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.view.inputpwd.SelectPopupWindow
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.AwardBean
import com.telvoro.sschat.entity.group_buy.LuckyPoolMainBean
import com.telvoro.sschat.popup.LuckyBuyBottlePopup
import com.telvoro.sschat.singleton.UserSession
import unnamed.ToggleListener
import com.telvoro.sschat.ui.group_buy.GroupRuleActivity
import com.telvoro.sschat.user.ui.ForgetPWDActivity

import kotlinx.android.synthetic.main.activity_lucky_pool_main.*

import unnamed.ApiException
import unnamed.BottleApi
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.CountDownManager
import unnamed.CountdownTarget
import unnamed.HttpCallback
import unnamed.NumberParser
import unnamed.ToastUtils

/**
 * Uses mData, which holds the latest successful pool response; reading it before the first load
 * succeeds throws, which is why the data-dependent buttons start disabled.
 */
class LuckyPoolMainActivity : BaseActivity(), CountdownTarget {

    lateinit var mData: LuckyPoolMainBean
    val countDownManager by lazy { CountDownManager() }

    /**
     * Set to 10 s or 60 s after each load, depending on how close the pool is to its deadline.
     */
    var refreshInterval = 60 * 1000L // default 1min

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rankImage -> startActivity(LuckyRevenueRankingActivity::class.java)
            R.id.ruleImage -> GroupRuleActivity.startWithRes(mContext, R.drawable.lucky_wfgz, mData.pool_info.rule)
            // Both the summary row and the bottle label open the same list, and a RESULT_OK from
            // it refreshes this screen.
            R.id.myRl, R.id.my_bottle -> startActivityForResult(LuckyMyBottleActivity::class.java) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    loadData()
                }
            }
            // Passes the cached bottle list, the pool info and the countdown's current remaining
            // milliseconds, so the next screen starts from what is shown here.
            R.id.bottle_list -> startActivityForResult(LuckyLastBuyActivity.createIntent(mContext, mData.pool_info.bottle_list, mData.pool_info, countDownManager.remainingTime)) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    loadData()
                }
            }
            R.id.buy_bottle -> {
                // Buying is only offered while pool_status is 0; for any other status the tap does
                // nothing.
                if (mData.pool_info.pool_status == 0) {
                    // A non-numeric coupon string is treated however NumberParser parses it; any
                    // value under 1 (e.g. "0.5") blocks the popup with a toast.
                    if (NumberParser.parseDouble(mData.member_info.lucky_coupon_num) < 1) {
                        ToastUtils.show("您当前的幸运券不足")
                        return
                    } else {
                        LuckyBuyBottlePopup(mContext, mData.member_info.bottle_num, mData.member_info.lucky_coupon_num, BuyBottleListener(this)).show()
                    }
                }
            }
        }
    }

    /**
     * Runs the purchase chain once the popup reports a quantity. Only a true result from the
     * pay-password check continues. In the password popup, the forget path opens the reset screen,
     * while the confirm path sends the pool id, quantity and password. A successful purchase
     * reloads the screen, and either outcome closes the loading dialog.
     */
    private class BuyBottleListener(private val activity: LuckyPoolMainActivity) : LuckyBuyBottlePopup.BuyListener {

        override fun onBuy(number: String) {
            UserSession.getInstance().checkPayPassword(activity.mContext, true, object : ToggleListener {
                override fun onToggled(result: Boolean) {
                    if (!result) {
                        return
                    }
                    SelectPopupWindow(activity.mContext, "购买幸运瓶", "${number}券") { passwordone, confirmed, forget ->
                        if (forget) {
                            activity.mContext.startActivity(ForgetPWDActivity.createIntent(activity.mContext, 1, true))
                        } else if (confirmed) {
                            activity.showLoadingDialog("")
                            // The pool id comes from mData at the moment of confirmation, i.e. the
                            // most recent load, not the one shown when the popup opened.
                            BottleApi.buyBottle(activity.mContext, activity.mData.pool_info.pool_id, number, passwordone, object : HttpCallback<Any>(){
                                override fun onSuccess(data: Any?) {
                                    activity.dismissLoadingDialog()
                                    activity.loadData()
                                }

                                override fun onError(error: ApiException) {
                                    ToastUtils.show(activity.mContext, error.message)
                                    activity.dismissLoadingDialog()
                                }
                            })
                        }
                    }.show()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_pool_main)
    }

    override fun showToolBarType() = CUSTOM_TITLE


    /**
     * Stops both countdown mechanisms before the base class tears down, so no tick or finish
     * callback reaches a destroyed activity.
     */
    override fun onDestroy() {
        cancelCountdown()
        countDownManager.cancel()
        super.onDestroy()
    }

    override fun initData() {
        setOnClickListener(R.id.rankImage, R.id.ruleImage, R.id.myRl, R.id.my_bottle, R.id.buy_bottle, R.id.bottle_list)
        // ruleImage, buy_bottle and bottle_list read mData on tap, so they stay disabled until the first
        // successful load fills it.
        ruleImage.isEnabled = false
        buy_bottle.isEnabled = false
        bottle_list.isEnabled = false
        // timeRl is not registered for clicks here, but it is enabled and disabled together with
        // the others.
        timeRl.isEnabled = false
        refreshLayout.setOnRefreshListener {
            loadData()
        }
        refreshLayout.setEnableLoadMore(false)
        loadData()
    }

    fun loadData() {
        // The only source of mData; every refresh path (pull, timer, countdown finish, returning
        // screens, purchase) ends up here.
        BottleApi.getPoolIndex(mContext, object : HttpCallback<LuckyPoolMainBean>() {
            override fun onSuccess(data: LuckyPoolMainBean) {
                mData = data
                // Both the success and the error branch end the pull-to-refresh spinner, so it
                // never stays stuck.
                refreshLayout.finishRefresh(1)
                ruleImage.isEnabled = true
                buy_bottle.isEnabled = true
                bottle_list.isEnabled = true
                timeRl.isEnabled = true
                // Animates from whatever number the label currently shows to the new pool total,
                // so each reload counts up or down from the previous value.
                lucky_coupon_num.startValue = NumberParser.parseFloat(lucky_coupon_num.text.toString())
                lucky_coupon_num.endValue = NumberParser.parseFloat(data.pool_info?.pool_coupon_num)
                lucky_coupon_num.start()
                content.text = data.pool_info?.content
                updateAvatars(data.pool_info?.bottle_list)

                // Uses an active gradient only for pool_status 0 and a flat colour otherwise;
                // updateCountdown below may override this when no time remains.
                buy_bottle.background = DrawableCreator.Builder()
                    .setGradientAngle(0)
                    .setCornersRadius(resources.getDimension(R.dimen.dp_17))
                    .setGradientColor(Color.parseColor(if (data.pool_info.pool_status == 0) "#FFFF8B28" else "#11645A"),
                        Color.parseColor(if (data.pool_info.pool_status == 0) "#FFFF6000" else "#11645A")).build()
                buy_bottle.text = if (data.pool_info.pool_status == 0) "购买幸运瓶" else "暂停购买"

                data.pool_info?.let {
                    val diffTime = it.diff_time
                    // Called after the button styling, so its paused styling for a non-positive
                    // diffTime wins over the status-0 gradient.
                    updateCountdown(diffTime, data.pool_info.pool_status)
                    // diffTime is in seconds: 45 gives a 10 s poll, 120 gives a 60 s poll.
                    refreshInterval = if (diffTime < 60) 10 * 1000L else 60 * 1000L
                    cancelCountdown()
                    // Each successful load posts the next one, forming a polling loop; a failed
                    // load schedules nothing, so polling stops until another trigger calls
                    // loadData.
                    postDelayed({
                        loadData()
                    }, refreshInterval)
                }
                data.member_info?.let {
                    // Missing counts fall back to placeholder text rather than leaving the
                    // previous value.
                    my_bottle_num.text = data.member_info.bottle_num ?: "暂未购买"
                    my_bottle_put.text = data.member_info.bottle_put ?: "暂无收益"
                    msg.text = data.member_info.content
                }
                data.platform_info?.let {
                    platform_bottle_num.text = data.platform_info.bottle_num ?: "暂未购买"
                    platform_bottle_put.text = data.platform_info.bottle_put ?: "暂无收益"
                }
            }

            override fun onError(error: ApiException) {
                ToastUtils.show(mContext, error.message)
                refreshLayout.finishRefresh(1)
            }
        })
    }

    private fun updateAvatars(list: List<AwardBean>?) {
        // The six views are filled in order. For a list of 3, avatar, avatar0 and avatar1 show,
        // and entries past the sixth are ignored.
        val listImages = mutableListOf<ImageView>(avatar, avatar0, avatar1, avatar2, avatar3, avatar4)
        val defaultImage = R.drawable.groupbuy_ranking_def_avatar
        list?.let {
            listImages.forEach {
                it.visibility = View.GONE
            }
            for (index in it.indices) {
                if (index < listImages.size) {
                    listImages[index].visibility = View.VISIBLE
                    GlideHelper.withView(listImages[index]).load(it[index].avatar)
                        .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                        .into(listImages[index])
                }
            }
            // An empty list and a null list both end with only the first view showing the default
            // avatar.
            if (it.isEmpty()) {
                avatar.visibility = View.VISIBLE
                GlideHelper.withView(avatar).load(defaultImage)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(avatar)
            }
        } ?: run {
            listImages.forEach {
                it.visibility = View.GONE
            }
            avatar.visibility = View.VISIBLE
            GlideHelper.withView(avatar).load(defaultImage)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(avatar)
        }
    }

    private fun updateCountdown(diffTime: Int, poolStatus: Int) {
        // Clears any running ticker first, so repeated loads never leave two countdowns writing to
        // time.
        countDownManager.cancel()
        when (poolStatus) {
            1 -> {
                time.text = "奖池瓜分结算中"
            }
            2 -> {
                time.text = "奖池瓜分已结算"
            }
            // Status 3 stores the remaining time for the last-buy screen but formats it once. For
            // example, 3725 s gives minute 62 and second 5, then hour 1 and minute 2, so the label
            // reads "01:02:05" plus the rest suffix.
            3 -> {
                // paused: show the remaining time without ticking
                countDownManager.remainingTime = diffTime * 1000L
                var second = diffTime
                var minute = second / 60
                second %= 60
                // Hours are not wrapped into days here, so 90000 s shows as "25:00:00", unlike the
                // ticking format below.
                var hour = 0
                if (minute >= 60) {
                    hour = minute / 60
                    minute %= 60
                }
                val daySb = StringBuffer()
                if (hour < 10) {
                    daySb.append("0$hour")
                } else {
                    daySb.append("$hour")
                }
                if (minute < 10) {
                    daySb.append(":0$minute")
                } else {
                    daySb.append(":$minute")
                }
                if (second < 10) {
                    daySb.append(":0$second")
                } else {
                    daySb.append(":$second")
                }
                time.text = "${daySb}(休息中)"
            }
            else -> {
                // A positive diffTime ticks down and reloads on finish, picking up the next pool
                // state. Zero or negative is shown as settling, with purchase styling switched
                // off.
                if (diffTime > 0) {
                    countDownManager.start(diffTime * 1000L, object :
                        CountDownManager.CountDownListener() {
                        override fun onTick(day: Int, hour: Int, minute: Int, second: Int) {
                            val daySb = StringBuffer()
                            // Days appear only when non-zero; hour, minute and second are always
                            // zero-padded to two digits.
                            if (day > 0) {
                                daySb.append("${day}天  ")
                            }
                            if (hour < 10) {
                                daySb.append("0$hour")
                            } else {
                                daySb.append("$hour")
                            }
                            if (minute < 10) {
                                daySb.append(":0$minute")
                            } else {
                                daySb.append(":$minute")
                            }
                            if (second < 10) {
                                daySb.append(":0$second")
                            } else {
                                daySb.append(":$second")
                            }
                            time.text = "$daySb"
                        }

                        override fun onFinish() {
                            loadData()
                        }
                    })
                } else {
                    time.text = "奖池瓜分结算中"
                    buy_bottle.background = DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setCornersRadius(resources.getDimension(R.dimen.dp_17))
                        .setGradientColor(Color.parseColor("#11645A"),
                            Color.parseColor("#11645A")).build()
                    buy_bottle.text = "暂停购买"
                }
            }
        }
    }

}
