/*
 * Shows a couple-invite task screen: a pull-to-refresh fetches the task from
 * task/v1/couple/packetTask, and showTask turns the response into the UI. It fills a vertically
 * scrolling banner of who received coupons, a read-only progress bar with a moving percentage
 * label, and either a finished state or a coloured "friends still needed" line plus a countdown.
 * The countdown timer is shared across refreshes, so each showTask cancels it before starting
 * again, and onDestroy cancels it last.
 */
package com.telvoro.sschat.ui.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.BaseActivity
import com.youth.banner.adapter.BannerAdapter
import com.zhouyou.http.EasyHttp
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.PacketTaskBean
import com.telvoro.sschat.ui.mine.spread.PromoCodeActivity
import java.util.Random
import kotlinx.android.synthetic.main.activity_couple_invite_friend.*
import unnamed.ApiException
import unnamed.CountDownManager
import unnamed.HttpCallback
import unnamed.ImageLoader
import unnamed.NumberParser
import unnamed.ProgressFormatter
import unnamed.ToastUtils

class CoupleInviteFriendActivity : BaseActivity() {
    private val countDownTimer: CountDownManager by lazy { CountDownManager() }

    override fun showToolBarType(): Int {
        return CUSTOM_TITLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_couple_invite_friend)
    }

    override fun initData() {
        // The bar is display only; its value comes solely from showTask.
        range.setEnabled(false)
        tv_go_invite.setOnClickListener { startActivity(PromoCodeActivity::class.java) }
        refreshLayout.setOnRefreshListener { loadData() }
        refreshLayout.setEnableLoadMore(false)
        // Starting a refresh here runs the listener above, so the first loadData happens when the
        // screen opens.
        refreshLayout.autoRefresh()
    }

    private fun loadData() {
        addDisposable(EasyHttp.get("task/v1/couple/packetTask").execute(object : HttpCallback<PacketTaskBean>() {
            public override fun onSuccess(t: PacketTaskBean) {
                // Both outcomes end the refresh spinner, true on success and false on error, so a
                // failed call does not leave it spinning.
                refreshLayout.finishRefresh(true)
                showTask(t)
            }

            public override fun onError(e: ApiException) {
                refreshLayout.finishRefresh(false)
                ToastUtils.show(this@CoupleInviteFriendActivity.mContext, e.message)
            }
        }))
    }

    private fun showTask(bean: PacketTaskBean) {
        // The banner is set up only when there is at least one record; nextInt(size) picks a start
        // index from 0 to size minus 1, so each load can begin on a different entry.
        if (bean.receive_list != null && bean.receive_list.size >= 1) {
            val randomIndex = Random().nextInt(bean.receive_list.size)
            banner.setStartPosition(randomIndex)
            banner.setAdapter(ReceiveBannerAdapter(this.mContext, bean.receive_list))
            banner.setOrientation(RecyclerView.VERTICAL)
            banner.setScrollTime(1500)
            banner.setLoopTime(3000).start()
            banner.addBannerLifecycleObserver(this)
        }
        tv_packet_voucher.setText(bean.lucky_coupon_num.toString())
        // bean.progress is read as a fraction, so "0.35" becomes 35 here and 1 or more counts as
        // complete.
        val progress = 100 * NumberParser.parseFloat(bean.progress)
        range.setProgress(progress)
        if (progress >= 100) {
            range.setIndicatorText("完成啦")
        } else {
            range.setIndicatorText("即将完成")
        }
        tv_progress.setText(ProgressFormatter.format(progress) + "%")
        // Move the percentage label along the bar to the current progress, centred on it
        val layoutParams = tv_progress.getLayoutParams() as RelativeLayout.LayoutParams
        // The label's left edge is the fraction times the dp_215 track width, plus the dp_20
        // offset, minus half the label width so it is centred; with density 1, fraction 0.5 and a
        // 40px label gives 107 + 20 - 20 = 107px.
        layoutParams.leftMargin =
            (NumberParser.parseFloat(bean.progress) * resources.getDimension(R.dimen.dp_215)).toInt() + resources.getDimension(
                R.dimen.dp_20
            ).toInt() - tv_progress.getMeasuredWidth() / 2
        tv_progress.setLayoutParams(layoutParams)
        if (progress >= 100) {
            tv_invite_num.setText("恭喜您邀请成功，获得" + bean.lucky_coupon_num + "券~")
            tv_remind_second.setText("幸运券已发放到您的账户")
            tv_go_invite.setText("恭喜完成")
            tv_go_invite.setEnabled(false)
        } else {
            // With friend_num 7, less_num is 13 and the text reads "再邀请13位好友体验即可获得".
            val less_num = 20 - bean.friend_num
            val textStr: String = "再邀请" + less_num + "位好友体验即可获得"
            val builder: SpannableStringBuilder = SpannableStringBuilder(textStr)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF3F0F"))
            // indexOf finds the count because the prefix holds no digits; the end adds one, so the
            // span colours the digits plus the following character, "13位" in the example.
            builder.setSpan(
                colorSpan,
                textStr.indexOf(less_num.toString()),
                textStr.indexOf(less_num.toString()) + less_num.toString().length + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_invite_num.setText(builder)
            // Cancelling first stops a pull-to-refresh from leaving two timers writing to
            // tv_remind_second.
            countDownTimer.cancel()
            // hd_time is treated as seconds and converted to milliseconds for the timer.
            countDownTimer.start(bean.hd_time * 1000, object : CountDownManager.CountDownListener() {
                override fun onTick(day: Int, hour: Int, minute: Int, second: Int) {
                    val stringBuffer: StringBuffer = StringBuffer("剩余时间：")
                    // Each unit below 10 gets a leading zero and seconds are not shown, so 1 day 5
                    // hours 30 minutes gives "剩余时间：01天05时30分".
                    if (day < 10) {
                        stringBuffer.append("0" + day + "天")
                    } else {
                        stringBuffer.append(day.toString() + "天")
                    }
                    if (hour < 10) {
                        stringBuffer.append("0" + hour + "时")
                    } else {
                        stringBuffer.append(hour.toString() + "时")
                    }
                    if (minute < 10) {
                        stringBuffer.append("0" + minute + "分")
                    } else {
                        stringBuffer.append(minute.toString() + "分")
                    }
                    tv_remind_second.setText(stringBuffer.toString())
                }

                // Nothing runs at the end, so the label keeps the text of the last tick.
                override fun onFinish() {
                }
            })
            tv_go_invite.setText("立即邀请")
            tv_go_invite.setEnabled(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer.cancel()
        }
    }

    /**
     * Banner adapter that inflates item_lucky_group_index_banner rows and binds one receive record
     * each.
     */
    private class ReceiveBannerAdapter(
        private val context: Context,
        mDatas: MutableList<PacketTaskBean.ReceiveListBean>
    ) :
        BannerAdapter<PacketTaskBean.ReceiveListBean, ReceiveBannerAdapter.ReceiveBannerViewHolder>(mDatas) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ReceiveBannerViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_lucky_group_index_banner, parent, false)
            return ReceiveBannerViewHolder(view)
        }

        override fun onBindView(
            holder: ReceiveBannerViewHolder,
            data: PacketTaskBean.ReceiveListBean,
            position: Int,
            size: Int
        ) {
            holder.avatarView.setVisibility(View.VISIBLE)
            ImageLoader.load(context, data.avatar, holder.avatarView)
            holder.contentView.setText(data.nickname + "领取了" + data.lucky_coupon_num + "券~")
            // The literal is a Long, so toInt() gives the signed ARGB int that setTextColor
            // expects.
            holder.contentView.setTextColor(0xffcf0300.toInt())
        }

        /**
         * Looks up the avatar and text views once per row so binding does not search the layout
         * again.
         */
        internal class ReceiveBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var avatarView: ImageView
            var contentView: TextView

            init {
                avatarView = view.findViewById<View>(R.id.image) as ImageView
                contentView = view.findViewById<View>(R.id.content) as TextView
            }
        }
    }
}
