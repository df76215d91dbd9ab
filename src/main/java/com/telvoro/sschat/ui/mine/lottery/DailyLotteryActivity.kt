/*
 * Shows a daily task list, a countdown and a winners ranking, all filled from the
 * task/v1/daily/index response. loadDailyIndex stores the response in dailyIndex, refills
 * taskList, restarts the countdown and then calls updateRanking, which copies the daily or total
 * top entries into winnerList depending on which tab is selected. Both adapters wrap those same
 * list objects, which are cleared and refilled in place, so a notifyDataSetChanged call is what
 * shows new data. The index is reloaded on pull-to-refresh, on a RESULT_OK from screens opened
 * through launchForResult, and on CompleteLearnTaskEvent. Tapping a task routes by its field
 * string to another screen, but only for users whose agent_id parses above zero.
 */
package com.telvoro.sschat.ui.mine.lottery

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.BaseActivity
import com.bean.MenuBean
import com.beiyc.titlebar.widget.CommonTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLTextView
import com.milelia.MemusPopup2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telvoro.sschat.MainActivity
import com.telvoro.sschat.R
import com.telvoro.sschat.VideoPlayActivity
import com.telvoro.sschat.c2c.popup.PieviewPopup
import com.telvoro.sschat.entity.home.ArticleDetailBean
import com.telvoro.sschat.entity.mine.DailyIndexBean
import com.telvoro.sschat.event.CompleteLearnTaskEvent
import com.telvoro.sschat.popup.DailyLotteryPopup
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.ui.discover.circle.CircleListActivity
import com.telvoro.sschat.ui.group_buy.GroupMainActivity
import com.telvoro.sschat.ui.home.dynamic.AddDynamicActivity
import com.telvoro.sschat.ui.home.learn.ArticleDetailActivity
import com.telvoro.sschat.ui.home.learn.VoicePlayActivity
import com.telvoro.sschat.ui.mine.SignActivity
import com.telvoro.sschat.ui.mine.spread.PromoCodeActivity
import com.telvoro.sschat.ui.mine.vip.VipCentreActivity
import com.telvoro.sschat.ui.pool.AboutLuckyActivity
import com.zhouyou.http.EasyHttp
import org.greenrobot.eventbus.Subscribe
import unnamed.CountDownManager
import unnamed.DynamicShareHelper
import unnamed.HttpCallback
import unnamed.ImageLoader
import unnamed.NumberParser
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.PictureHelper
import unnamed.ToastUtils
import unnamed.ApiException
import java.util.ArrayList

class DailyLotteryActivity : BaseActivity() {
    /**
     * The last successful index response; it stays null until the first load, and updateRanking
     * does nothing while it is null.
     */
    private var dailyIndex: DailyIndexBean? = null
    /**
     * TaskAdapter is built on this exact list, so it must only be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private var taskList: MutableList<DailyIndexBean.DailyTaskBean> = ArrayList()
    /**
     * WinnerAdapter shares this list, which holds either the daily or the total top entries,
     * whichever tab is selected.
     */
    private var winnerList: MutableList<DailyIndexBean.Award20Bean> = ArrayList()
    private val winnerAdapterLazy: kotlin.Lazy<WinnerAdapter> = kotlin.lazy { 
        WinnerAdapter(winnerList) 
    }
    private val countdownLazy: kotlin.Lazy<CountDownManager> = kotlin.lazy { 
        CountDownManager()
    }
    /**
     * Child clicks reach this listener only from tv_complete, the one view registered in
     * TaskAdapter.convert.
     */
    private val taskAdapterLazy: kotlin.Lazy<TaskAdapter> = kotlin.lazy {
        TaskAdapter(taskList).apply {
            setOnItemChildClickListener { adapter, view, position ->
                onTaskItemClick(adapter, view, position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_lottery)
    }

    override fun initData() {
        // The left title button closes the screen; the right one opens the record/rule menu.
        getTitleBar()?.setListener { v, action, extra ->
            onTitleBarAction(v, action, extra)
        }
        findViewById<RecyclerView>(R.id.rcv_lottery_task).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_lottery_task).adapter = getTaskAdapter()
        findViewById<RecyclerView>(R.id.rcv_lucky_user).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_lucky_user).adapter = getWinnerAdapter()
        findViewById<ImageView>(R.id.iv_lucky_lottery).setOnClickListener { v ->
            onLuckyLotteryClick(v)
        }
        findViewById<LinearLayout>(R.id.ll_daily_rank).setOnClickListener { v ->
            onDailyRankClick(v)
        }
        findViewById<LinearLayout>(R.id.ll_total_rank).setOnClickListener { v ->
            onTotalRankClick(v)
        }
        // The daily tab starts selected; updateRanking reads these isSelected flags to decide
        // which ranking to show.
        findViewById<LinearLayout>(R.id.ll_daily_rank).isSelected = true
        findViewById<LinearLayout>(R.id.ll_total_rank).isSelected = false
        // Load-more is off, so pull-to-refresh is the only gesture here that reloads the index.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout2 ->
            onRefreshRequested(refreshLayout2)
        }
        registerEventBus()
        loadDailyIndex()
    }

    override fun onDestroy() {
        // Cancelling first stops further ticks from writing into the views of an activity that is
        // being destroyed.
        getCountdown().cancel()
        super.onDestroy()
    }

    private fun onRefreshRequested(it: RefreshLayout) {
        loadDailyIndex()
    }

    private fun onTitleBarAction(view: View, action: Int, extra: String) {
        when (action) {
            CommonTitleBar.ACTION_LEFT_BUTTON -> finish()
            CommonTitleBar.ACTION_RIGHT_BUTTON -> {
                val list = ArrayList<MenuBean>()
                list.add(MenuBean(R.drawable.lucky_draw_record, "中奖记录", 1))
                list.add(MenuBean(R.drawable.lucky_draw_rule, "抽奖规则", 2))
                // The popup reports a position into list, and onMenuItemSelected turns it back
                // into a MenuBean id.
                val memusPopup = MemusPopup2(mContext, list)
                memusPopup.showPopupWindow(view)
                memusPopup.setItemClickListener { position ->
                    onMenuItemSelected(list, position)
                }
            }
        }
    }

    private fun onMenuItemSelected(list: List<MenuBean>, position: Int) {
        // Dispatch goes by MenuBean id, not by position, so reordering the menu keeps each action;
        // ids other than 1 and 2 do nothing.
        if (list[position].id == 1) {
            startActivity(WinnerRecordActivity::class.java)
        } else if (list[position].id == 2) {
            showDrawRule()
        }
    }

    private fun onLuckyLotteryClick(view: View) {
        PieviewPopup(mContext, "1").show()
    }

    private fun getCountdown(): CountDownManager = countdownLazy.value

    private fun updateRanking() {
        // Returns early until the first load has succeeded, so tab taps before then change only
        // the tab highlight.
        val dailyIndexBean = dailyIndex ?: return
        // Clearing first makes a tab switch replace the list instead of appending the other tab's
        // entries.
        winnerList.clear()
        if (findViewById<LinearLayout>(R.id.ll_daily_rank).isSelected) {
            // A null ranking string hides the user's own rank row. A null award_20 simply leaves
            // the list empty.
            if (dailyIndexBean.award_ranking?.ranking == null) {
                findViewById<LinearLayout>(R.id.ll_ranking).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_ranking).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_my_rank).text = dailyIndexBean.award_ranking?.ranking
                findViewById<TextView>(R.id.tv_my_winner_num).text = dailyIndexBean.award_ranking?.value
            }
            dailyIndexBean.award_20?.let { winnerList.addAll(it) }
        } else {
            if (dailyIndexBean.total_award_ranking?.ranking == null) {
                findViewById<LinearLayout>(R.id.ll_ranking).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_ranking).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_my_rank).text = dailyIndexBean.total_award_ranking?.ranking
                findViewById<TextView>(R.id.tv_my_winner_num).text = dailyIndexBean.total_award_ranking?.value
            }
            dailyIndexBean.total_award_20?.let { winnerList.addAll(it) }
        }
        // Runs after every tab switch and every reload, because the shared list was changed in
        // place.
        getWinnerAdapter().notifyDataSetChanged()
    }

    private fun loadDailyIndex() {
        addDisposable(EasyHttp.get("task/v1/daily/index")
            .execute(object : HttpCallback<DailyIndexBean>() {
                override fun onSuccess(result: DailyIndexBean) {
                    // Ends the pull-to-refresh animation as a success; this also runs on the first
                    // load started from initData.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
                    dailyIndex = result
                    taskList.clear()
                    taskList.addAll(result.daily_task)
                    getTaskAdapter().notifyDataSetChanged()
                    findViewById<TextView>(R.id.tv_complete_num).text = "已完成：${result.all}项"
                    // An empty tips string leaves whatever text the view already shows.
                    if (!TextUtils.isEmpty(result.tips)) {
                        findViewById<BLTextView>(R.id.tips).text = result.tips
                    }
                    // Cancelling before starting means only one countdown runs, however often the
                    // index reloads. hd_time is in seconds and is scaled to milliseconds, e.g.
                    // 3600 becomes 3600000.
                    getCountdown().cancel()
                    getCountdown().start(result.hd_time * 1000L, CountdownTickListener(this@DailyLotteryActivity))
                    // Runs last because it reads the dailyIndex assigned above.
                    updateRanking()
                }

                override fun onError(e: ApiException) {
                    // On failure the spinner ends as failed, and dailyIndex, the task list and the
                    // ranking keep their previous contents.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                    ToastUtils.show(mContext, e.message)
                }
            }))
    }

    /**
     * Switches tabs and rebuilds the list from the cached dailyIndex without a network call.
     */
    private fun onDailyRankClick(view: View) {
        findViewById<LinearLayout>(R.id.ll_daily_rank).isSelected = true
        findViewById<LinearLayout>(R.id.ll_total_rank).isSelected = false
        updateRanking()
    }

    private fun onTotalRankClick(view: View) {
        findViewById<LinearLayout>(R.id.ll_daily_rank).isSelected = false
        findViewById<LinearLayout>(R.id.ll_total_rank).isSelected = true
        updateRanking()
    }

    private fun showDrawRule() {
        // Both callbacks dismiss this dialog, so it closes on either outcome.
        showLoadingDialog("")
        addDisposable(EasyHttp.get("task/v1/daily/drawRule")
            .execute(object : HttpCallback<DailyIndexBean>() {
                override fun onSuccess(result: DailyIndexBean) {
                    dismissLoadingDialog()
                    // The rule text is passed with every space removed, e.g. "a b c" becomes
                    // "abc".
                    val intent = AboutLuckyActivity.createIntentWithType(
                        mContext, 
                        "抽奖规则", 
                        result.rule.replace(" ", ""), 
                        R.color.white, 
                        1
                    )
                    startActivity(intent)
                }

                override fun onError(e: ApiException) {
                    ToastUtils.show(mContext, e.message)
                    dismissLoadingDialog()
                }
            }))
    }

    private fun getTaskAdapter(): TaskAdapter = taskAdapterLazy.value

    private fun onTaskItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only users whose agent_id parses above zero reach the tasks. Everyone else gets a popup
        // whose confirm button opens VipCentreActivity.
        if (NumberParser.parseInt(UserSession.getInstance().userInfo.agent_id) <= 0) {
            val dailyLotteryPopup = DailyLotteryPopup(
                mContext,
                "该活动仅限会员参与，兑换人脉卡成为合伙人即可参与抽奖",
                "取消",
                "去兑换",
                object : DailyLotteryPopup.OnDailyConfirmListener {
                    override fun onConfirm() {
                        startActivity(VipCentreActivity::class.java)
                    }
                }
            )
            dailyLotteryPopup.show()
        } else {
            // The position comes from TaskAdapter, which displays this same taskList, so the index
            // lines up with the tapped row.
            val task = taskList[position]
            // Dispatch is on the task's field string, and unknown values do nothing. Screens
            // opened through launchForResult trigger a reload on RESULT_OK, while those opened
            // with startActivity do not.
            when (task.field) {
                "sign", "video" -> launchForResult(Intent(mContext, SignActivity::class.java))
                "square_red_pack" -> {
                    // The chooser reports one of three results, and each opens AddDynamicActivity
                    // for result: a single video path, a list of image paths, or the camera entry.
                    DynamicShareHelper.showMediaChooser(mContext, view, object : DynamicShareHelper.MediaCallback {
                        override fun onSingleMediaResult(videoMedia: LocalMedia) {
                            val intent = AddDynamicActivity.newVideoIntent(mContext, videoMedia.path)
                            launchForResult(intent)
                        }

                        override fun onMultipleMediaResult(imageMedias: List<LocalMedia>) {
                            val paths = ArrayList<String>()
                            for (media in imageMedias) {
                                // Each picked image is converted through PictureHelper.getRealPath
                                // before its path is passed on.
                                paths.add(PictureHelper.getRealPath(media))
                            }
                            val intent = AddDynamicActivity.newPictureIntent(mContext, paths)
                            launchForResult(intent)
                        }

                        override fun onCameraRequested() {
                            val intent = AddDynamicActivity.newIntent(mContext)
                            launchForResult(intent)
                        }
                    })
                }
                "moment" -> launchForResult(Intent(mContext, CircleListActivity::class.java))
                "study_share" -> {
                    // nav 0 with childNav 2 is handed to MainActivity, and this screen closes, so
                    // no reload happens here.
                    val intent = Intent(mContext, MainActivity::class.java)
                    intent.putExtra("nav", 0)
                    intent.putExtra("childNav", 2)
                    startActivity(intent)
                    finish()
                }
                "study_task" -> {
                    // type selects the content kind: 1 opens the article directly, 2 and 3 first
                    // fetch audio or video details by jump_id, and any other type does nothing.
                    // The task field is forwarded to every one of these screens.
                    when (task.type) {
                        1 -> {
                            val intent = Intent(mContext, ArticleDetailActivity::class.java)
                            intent.putExtra("field", task.field)
                            intent.putExtra("articleId", task.jump_id)
                            launchForResult(intent)
                        }
                        2 -> loadAudio(task.field, task.jump_id)
                        3 -> loadVideo(task.field, task.jump_id)
                    }
                }
                "lucky_group" -> startActivity(GroupMainActivity::class.java)
                "invite" -> launchForResult(Intent(mContext, PromoCodeActivity::class.java))
                "chat" -> {
                    // Opens MainActivity with nav 1 and closes this screen.
                    val intent = Intent(mContext, MainActivity::class.java)
                    intent.putExtra("nav", 1)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Fetches the video detail for jumpId, then opens VideoPlayActivity with its url. On error
     * only a toast is shown.
     */
    private fun loadVideo(field: String, jumpId: String) {
        showLoadingDialog("")
        addDisposable(EasyHttp.get("study/v2/video/view")
            .params("id", jumpId)
            .execute(object : HttpCallback<ArticleDetailBean>() {
                override fun onSuccess(articleDetailBean: ArticleDetailBean) {
                    dismissLoadingDialog()
                    val intent = Intent(mContext, VideoPlayActivity::class.java)
                    intent.putExtra("url", articleDetailBean.video.url)
                    intent.putExtra("field", field)
                    launchForResult(intent)
                }

                override fun onError(e: ApiException) {
                    dismissLoadingDialog()
                    ToastUtils.show(mContext, e.message)
                }
            }))
    }

    private fun loadAudio(field: String, jumpId: String) {
        showLoadingDialog("")
        addDisposable(EasyHttp.get("study/v2/audio/view")
            .params("id", jumpId)
            .execute(object : HttpCallback<ArticleDetailBean>() {
                override fun onSuccess(articleDetailBean: ArticleDetailBean) {
                    dismissLoadingDialog()
                    val intent = Intent(mContext, VoicePlayActivity::class.java)
                    // The cast picks the Parcelable overload of putExtra, so the whole detail
                    // object is passed to VoicePlayActivity.
                    intent.putExtra("detailBean", articleDetailBean as Parcelable)
                    intent.putExtra("field", field)
                    launchForResult(intent)
                }

                override fun onError(e: ApiException) {
                    dismissLoadingDialog()
                    ToastUtils.show(mContext, e.message)
                }
            }))
    }

    private fun launchForResult(intent: Intent) {
        // Every screen opened this way reports back to onActivityResultHandled, which is how
        // finishing a task refreshes the index.
        startActivityForResult(intent) { resultCode, data ->
            onActivityResultHandled(resultCode, data)
        }
    }

    private fun getWinnerAdapter(): WinnerAdapter = winnerAdapterLazy.value

    private fun onActivityResultHandled(resultCode: Int, data: Intent?) {
        // Only RESULT_OK reloads; any other result, such as a cancel, leaves the current data on
        // screen.
        if (resultCode == RESULT_OK) {
            loadDailyIndex()
        }
    }

    override fun showToolBarType(): Int = CUSTOM_TITLE

    private inner class TaskAdapter(data: MutableList<DailyIndexBean.DailyTaskBean>) :
        BaseQuickAdapter<DailyIndexBean.DailyTaskBean, BaseViewHolder>(R.layout.item_lottery_task_layout, data) {

        /**
         * A done task (is_done == 1) shows as finished with its button disabled. Any other value
         * shows the to-do text with the button enabled. The second assignment in each branch
         * agrees with the line above it.
         */
        override fun convert(helper: BaseViewHolder, item: DailyIndexBean.DailyTaskBean) {
            val ivTaskIcon = helper.getView<ImageView>(R.id.iv_task_icon)
            val tvComplete = helper.getView<TextView>(R.id.tv_complete)
            ImageLoader.load(mContext, item.icon, ivTaskIcon)
            helper.setText(R.id.tv_task_name, item.desc)
            tvComplete.isEnabled = item.is_done != 1
            if (item.is_done == 1) {
                tvComplete.text = "已完成"
                tvComplete.isEnabled = false
            } else {
                tvComplete.text = "去完成"
                tvComplete.isEnabled = true
            }
            // Registers tv_complete for the child click listener set in taskAdapterLazy. Because a
            // disabled view does not fire clicks, finished tasks cannot be tapped.
            helper.addOnClickListener(R.id.tv_complete)
        }
    }

    private inner class WinnerAdapter(data: MutableList<DailyIndexBean.Award20Bean>) :
        BaseQuickAdapter<DailyIndexBean.Award20Bean, BaseViewHolder>(R.layout.item_winning_user_layout, data) {

        override fun convert(helper: BaseViewHolder, item: DailyIndexBean.Award20Bean) {
            val ivRank = helper.getView<ImageView>(R.id.iv_rank)
            val tvRank = helper.getView<TextView>(R.id.tv_rank)
            val ivUserHead = helper.getView<ImageView>(R.id.iv_user_head)
            // Rows 0 to 2 show medal images and hide the number. Later rows show their 1-based
            // rank as text, e.g. position 3 shows "4".
            when (helper.layoutPosition) {
                0 -> {
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.drawable.one)
                    tvRank.visibility = View.GONE
                }
                1 -> {
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.drawable.two)
                    tvRank.visibility = View.GONE
                }
                2 -> {
                    ivRank.visibility = View.VISIBLE
                    ivRank.setImageResource(R.drawable.three)
                    tvRank.visibility = View.GONE
                }
                else -> {
                    ivRank.visibility = View.GONE
                    tvRank.visibility = View.VISIBLE
                    tvRank.text = (helper.layoutPosition + 1).toString()
                }
            }
            ImageLoader.load(mContext, item.avatar, ivUserHead)
            helper.setText(R.id.tv_user_name, item.nickname)
            // The amount is followed by a unit label chosen by assets_type, e.g. value 5 with type
            // 2 gives "5活跃值". Any type other than 1 to 4 shows the bare number.
            val stringBuffer = StringBuffer()
            stringBuffer.append(item.value.toString())
            when (item.assets_type) {
                1 -> stringBuffer.append("幸运券")
                2 -> stringBuffer.append("活跃值")
                3 -> stringBuffer.append("人脉")
                4 -> stringBuffer.append("积分")
            }
            helper.setText(R.id.tv_winning_lucky, stringBuffer.toString())
        }
    }

    /**
     * Holds the activity explicitly to find the countdown views. Only hours and minutes are shown;
     * days and seconds are ignored.
     */
    private inner class CountdownTickListener(private val activity: DailyLotteryActivity) : CountDownManager.CountDownListener() {
        override fun onTick(days: Int, hours: Int, minutes: Int, seconds: Int) {
            // Values below 10 get a leading zero, so 7 shows as "07" and 12 stays "12".
            if (hours < 10) {
                activity.findViewById<TextView>(R.id.tv_hour).text = "0$hours"
            } else {
                activity.findViewById<TextView>(R.id.tv_hour).text = hours.toString()
            }
            if (minutes < 10) {
                activity.findViewById<TextView>(R.id.tv_minute).text = "0$minutes"
            } else {
                activity.findViewById<TextView>(R.id.tv_minute).text = minutes.toString()
            }
        }

        /**
         * Nothing happens when the countdown ends, so the last shown hour and minute stay on
         * screen.
         */
        override fun onFinish() {}
    }

    /**
     * Reloads the index when a learning task reports completion, even if this screen did not open
     * that task.
     */
    @Subscribe
    fun onCompleteLearnTaskEvent(event: CompleteLearnTaskEvent) {
        loadDailyIndex()
    }
}
