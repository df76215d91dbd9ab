/*
 * Shows a ranked list of award entries with a pool countdown, first from intent extras and then
 * from repeated calls to the pool endpoint. loadData fills the list, the rank texts and the
 * countdown from the extras that createIntent puts in, then schedules loadPool. Each successful
 * loadPool replaces the list, redraws the countdown and schedules itself again. updateCountdown
 * either writes a fixed status text or starts the shared CountDownManager, and when that countdown
 * finishes it calls loadPool again. onDestroy cancels the timer and pending callbacks.
 */
package com.telvoro.sschat.ui.home.lucky_pool

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.ListActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.noober.background.view.BLTextView
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.AwardBean
import com.telvoro.sschat.entity.group_buy.LuckyPoolMainBean
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.CountdownTarget
import unnamed.ApiException
import unnamed.BottleApi
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.CountDownManager
import unnamed.HttpCallback
import unnamed.ToastUtils

class LuckyLastBuyActivity : ListActivity<AwardBean?>(), CountdownTarget {
    /**
     * One CountDownManager is shared by every updateCountdown call; each call cancels it first, so
     * only one countdown ticks at a time.
     */
    val timer by lazy {
        CountDownManager()
    }

    /**
     * Delay in milliseconds before the next loadPool: 10 seconds when under a minute remains,
     * otherwise 60 seconds.
     */
    var refreshInterval = 60000L

    override fun getCustomLayoutId(): Int {
        return R.layout.activity_lucky_last_buy
    }

    override fun init() {
        setOnClickListener(R.id.back)
        // Pull-to-refresh resets to page 1 and fetches the whole pool again rather than loading
        // another page.
        refreshView.setRefreshListener {
            page = 1
            loadPool()
        }
    }

    override fun loadData() {
        onDataLoaded(
            intent.getSerializableExtra("list") as ArrayList<AwardBean?>?,
            "暂无排行",
        )
        // This time is in milliseconds, while the API's diff_time is in seconds and is multiplied
        // by 1000 before it reaches updateCountdown.
        val time = intent.getLongExtra("time", 0)
        val info = intent.getSerializableExtra("pool") as LuckyPoolMainBean.PoolInfoBean?
        if (info != null) {
            updateCountdown(
                time,
                info.pool_status,
            )
        }
        val details = info?.rank_details
        if (details != null) {
            if (details.size > 0) {
                // Entry 0 of rank_details fills rank_msg and entry 1 fills rank_tip; a missing
                // entry leaves its view unchanged.
                findViewById<TextView>(R.id.rank_msg).text = details[0]
            }
            if (details.size > 1) {
                findViewById<BLTextView>(R.id.rank_tip).text = details[1]
            }
        }
        // 根据时间调整轮询间隔：少于 1 分钟轮询更快
        refreshInterval = if (time < 60_000) 10_000L else 60_000L
        postDelayed({ loadPool() }, refreshInterval)
    }

    override fun onClick(view: View?) {
        finish()
    }

    // poolStatus：1 结算中，2 已结算，3 休息中（显示剩余 时:分:秒），其他为倒计时
    private fun updateCountdown(time: Long, poolStatus: Int) {
        timer.cancel()
        if (poolStatus == 1) {
            (findViewById<View>(R.id.time) as TextView).text = "奖池瓜分结算中"
        } else if (poolStatus == 2) {
            (findViewById<View>(R.id.time) as TextView).text = "奖池瓜分已结算"
        } else if (poolStatus == 3) {
            var hour = 0
            // Example for status 3: time 3725000 ms gives 3725 s, minute 62 and second 5. Since
            // minute is at least 60, hour becomes 1 and minute becomes 2, so the view shows
            // "01:02:05(休息中)".
            val totalSeconds = time / 1000
            var minute = totalSeconds / 60
            val second = totalSeconds % 60
            if (minute >= 60L) {
                hour = (minute / 60).toInt()
                minute %= 60
            }
            val s1 = StringBuffer()
            s1.append(if (hour < 10) "0$hour" else hour.toString())
            s1.append(if (minute < 10) ":0$minute" else ":$minute")
            s1.append(if (second < 10) ":0$second" else ":$second")
            (findViewById<View>(R.id.time) as TextView).text = "$s1(休息中)"
        } else if (time > 0) {
            timer.start(time, object : CountDownManager.CountDownListener() {
                override fun onTick(day: Int, h: Int, m: Int, s: Int) {
                    val s1 = StringBuffer()
                    // The day prefix appears only while at least one full day remains.
                    if (day > 0) {
                        s1.append(day.toString() + "天  ")
                    }
                    s1.append(if (h < 10) "0$h" else h.toString())
                    s1.append(if (m < 10) ":0$m" else ":$m")
                    s1.append(if (s < 10) ":0$s" else ":$s")
                    (findViewById<View>(R.id.time) as TextView).text = s1.toString()
                }

                // When the countdown reaches zero, the pool is fetched again, so the new status
                // and list replace the finished timer.
                override fun onFinish() {
                    loadPool()
                }
            })
        } else {
            (findViewById<View>(R.id.time) as TextView).text = "奖池瓜分结算中"
        }
    }


    fun loadPool() {
        BottleApi.getPoolIndex(this.mContext, object : HttpCallback<LuckyPoolMainBean>() {
            override fun onSuccess(data: LuckyPoolMainBean) {
                // The result is set to OK, so the caller sees that the pool was reloaded at least
                // once.
                setResult(Activity.RESULT_OK)
                onDataLoaded(data.pool_info?.bottle_list, "暂无排行")
                val time = data.pool_info?.diff_time
                // A null pool_info leaves the countdown as it was. A null diff_time counts as 0,
                // which shows the settling text unless the status is 2 or 3.
                data.pool_info?.let { it -> updateCountdown((time ?: 0) * 1000L, it.pool_status) }
                if (time != null) {
                    refreshInterval = if (time < 60) 10_000L else 60_000L
                    cancelCountdown()
                    // Polling continues only while the response has a diff_time; without one, no
                    // further loadPool is scheduled here.
                    postDelayed({ loadPool() }, refreshInterval)
                }

            }

            override fun onError(e: ApiException) {
                ToastUtils.showToast(mContext, e.message)
            }
        })
    }


    private class AwardViewHolder(group: ViewGroup?) :
        BaseViewHolder<AwardBean>(group, R.layout.lucky_last_buy_item) {
        private val avatarView: ImageView = getView(R.id.avatar)

        override fun setData(item: AwardBean) {
            super.setData(item)
            // The avatar is drawn through a circle crop and then a center crop.
            GlideHelper.withView(avatarView).load(item.avatar)
                .transform(MultiTransformation(CircleCrop(), CenterCrop()))
                .into(avatarView)
            setText(
                R.id.name,
                item.nickname
            )
            setText(com.jaygoo.widget.R.id.number, "预计瓜分" + item.coupon_num)

            // Only the row at data position 0 shows the tag view.
            if (dataPosition == 0) {
                setVisible(R.id.tag, true)
            } else {
                setVisible(R.id.tag, false)
            }
            setText(
                butterknife.R.id.time,
                item.create_time
            )

        }


    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return AwardViewHolder(parent)
    }

    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    override fun onDestroy() {
        cancelCountdown()
        timer.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * The list extra is added only when the list is non-null, and the cast needs the passed
         * list to be an ArrayList; loadData reads null when the extra is absent.
         */
        fun createIntent(
            activity: Context,
            list: List<AwardBean>?,
            pool: LuckyPoolMainBean.PoolInfoBean,
            time: Long,
        ): Intent {
            return Intent(
                activity,
                LuckyLastBuyActivity::class.java
            ).putExtra("time", time).putExtra(
                "pool", pool
            )
                .also {
                    if (list != null) {
                        it.putExtra("list", list as ArrayList<*>)
                    }
                }
        }
    }
}
