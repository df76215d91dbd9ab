/*
 * Shows a screen of couple-welfare tasks fetched from "task/v1/couple/task", with an optional
 * countdown in a collapsing header. loadTask joins the first two task groups of the response into
 * one list with a title row between them, and the base value of each task picks its row type. It
 * also stores the response in welfare, which row binding and taps read for the unlock state.
 * Tapping a task opens the matching screen by its field, and a RESULT_OK coming back from those
 * screens reloads the list. The countdown manager is created in init and cancelled in onDestroy.
 */
package com.telvoro.sschat.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.home.ArticleDetailBean;
import com.telvoro.sschat.entity.mine.NewWelfareBean;
import com.telvoro.sschat.ui.mine.SignActivity;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.ui.mine.spread.PromoCodeActivity;

import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.zhouyou.http.EasyHttp;

import unnamed.CountDownManager;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class CoupleWelfareActivity extends ListActivity<NewWelfareBean.TaskBean> {
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.ll_title) LinearLayout llTitle;
    @BindView(R.id.titleBar) CommonTitleBar titleBar;
    @BindView(R.id.ll_count_down) LinearLayout llCountDown;
    @BindView(R.id.tv_day) TextView tvDay;
    @BindView(R.id.tv_hour) TextView tvHour;
    @BindView(R.id.tv_minute) TextView tvMinute;
    /**
     * The last successful response, read by TaskViewHolder and the item click listener to decide
     * whether second-group tasks (base 2) are locked.
     */
    private NewWelfareBean welfare;

    /**
     * Created at the end of init and set to null in onDestroy; loadTask's success callback calls
     * start on it.
     */
    private CountDownManager countDownManager;

    private void loadTask() {
        addDisposable(EasyHttp.get("task/v1/couple/task").execute(new HttpCallback<NewWelfareBean>() {
            @Override
            public void onSuccess(final NewWelfareBean data) {
                // Stored before onDataLoaded so that rows bound from the new list already see this
                // response's unlock value.
                welfare = data;
                if(data.getTask()!=null && data.getTask().size()>0){
                    // This is the first group's own list, so the title row and the second group
                    // are appended to the response's list rather than to a copy. Groups of 3 and 2
                    // tasks give 6 rows, with the title row at position 3; any group after the
                    // second is ignored.
                    List<NewWelfareBean.TaskBean>  mTasks=data.getTask().get(0);
                    if(data.getTask().size()>1) {
                        // base 0 marks the title row placed before the second task group
                        NewWelfareBean.TaskBean newBean = new NewWelfareBean.TaskBean();
                        newBean.setBase(0);
                        newBean.setTips(data.getTips());
                        mTasks.add(newBean);
                        mTasks.addAll(data.getTask().get(1));
                    }
                    // An empty or null task list skips onDataLoaded, so the rows already shown
                    // stay on screen.
                    onDataLoaded(mTasks, "");
                }
                if(welfare.getUnlock()!=0){
                    llCountDown.setVisibility(View.VISIBLE);
                    // start is called again on every successful load, including reloads after a
                    // RESULT_OK.
                    countDownManager.start(data.getHd_time() * 1000,new CountDownManager.CountDownListener() {
                        @Override
                        public void onTick(int d, int h, int m, int s) {
                            // Each unit is padded to two digits: 5 days becomes "05" and 12 stays
                            // "12"; seconds are not displayed.
                            if(d<10){
                                tvDay.setText("0"+d);
                            }else{
                                tvDay.setText(d+"");
                            }
                            if(h<10){
                                tvHour.setText("0"+h);
                            }else{
                                tvHour.setText(h+"");
                            }
                            if(m<10){
                                tvMinute.setText("0"+m);
                            }else{
                                tvMinute.setText(m+"");
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                    });
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Fetches the video detail by id, then opens VideoPlayActivity with its url and the task field
     * under request code 1223; the result comes back through onActivityResult.
     */
    private void openVideo(final String field, String videoId) {
        HttpRequest request = EasyHttp.get("study/v2/video/view");
        request.put("id", videoId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean data) {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("url", data.getVideo().getUrl());
                intent.putExtra("field",field);
                startActivityForResult(intent,1223);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }


    /**
     * The base class delivers the result to the lambda, which reloads the tasks only on RESULT_OK.
     */
    private void launchForResult(Intent intent) {
        startActivityForResult(intent, (resultCode, data) -> {
            if(resultCode == Activity.RESULT_OK){
                loadTask();
            }
        });
    }

    @Override
    protected int getViewType(int position) {
        // The base value is used directly as the view type, so createViewHolder gets 0 for the
        // title row and 1 or 2 for task rows.
        return adapter.getItem(position).getBase();
    }

    private class TaskViewHolder extends BaseViewHolder<NewWelfareBean.TaskBean> {

        /**
         * Field initializers run after the super constructor has inflated the item layout, so
         * these lookups find the views.
         */
        TextView statusText = (TextView) getView(R.id.tv_complete_status);
        ImageView iconView = (ImageView) getView(R.id.iv_icon);
        ImageView rewardIcon = (ImageView) getView(R.id.iv_reward_icon);

        public TaskViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_couple_welfare_layout);
        }

        @Override
        public void setData(NewWelfareBean.TaskBean data) {
            super.setData(data);
            setText(R.id.tv_title, data.getDesc());
            setText(R.id.tv_reward_price, data.getTips());
            // A second-group task shows the locked label while unlock is 0, whatever its status;
            // otherwise status 0 shows a pending label, which differs for "all" tasks, and any
            // other status shows the completed label.
            if(data.getBase()==2 && welfare.getUnlock()==0){
                statusText.setSelected(false);
                statusText.setText("待解锁");
            }else if(data.getStatus() == 0){
                statusText.setSelected(true);
                if(data.getField().contains("all")) {
                    statusText.setText("待完成");
                }else{
                    statusText.setText("去完成");
                }
            }else{
                statusText.setSelected(false);
                statusText.setText("已完成");
            }
            // Reset on every bind because holders are reused; only auth tasks replace it.
            rewardIcon.setImageResource(R.drawable.sign_xx);

            if(!TextUtils.isEmpty(data.getField())){
                // The checks use contains and run in order, so "video_introduce" and
                // "video_lucky_coupon" both get the video icon, and a field matching none of them
                // leaves the icon as it was.
                if(data.getField().contains("video")){
                    iconView.setImageResource(R.drawable.cw_video);
                }else if(data.getField().contains("auth")){
                    iconView.setImageResource(R.drawable.cw_certification);
                    rewardIcon.setImageResource(R.drawable.cw_friend);
                }else if(data.getField().contains("sign")){
                    iconView.setImageResource(R.drawable.cw_sign_in);
                }else if(data.getField().contains("chat")){
                    iconView.setImageResource(R.drawable.cw_chat);
                }else if(data.getField().contains("invite")){
                    iconView.setImageResource(R.drawable.cw_invite);
                }else if(data.getField().contains("all")){
                    iconView.setImageResource(R.drawable.cw_whole);
                }
            }
        }
    }

    /**
     * Shows the response-level tips that loadTask copies into the inserted base 0 row.
     */
    private static class TitleViewHolder extends BaseViewHolder<NewWelfareBean.TaskBean> {

        public TitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_couple_welfare_title);
        }

        @Override
        public void setData(NewWelfareBean.TaskBean data) {
            super.setData(data);
            setText(R.id.tv_desc, data.getTips());
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets a task row.
        if (viewType == 0) {
            return new TitleViewHolder(parent);
        }
        return new TaskViewHolder(parent);
    }

    @Override
    protected void init() {
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                // push the header below the title bar once it has been measured
                FrameLayout.LayoutParams params=(CollapsingToolbarLayout.LayoutParams)llTitle.getLayoutParams();
                // The top margin equals the measured bar height, so a 48 px bar gives a 48 px gap
                // above the header.
                params.setMargins(0,titleBar.getMeasuredHeight(),0,0);
                llTitle.setLayoutParams(params);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded and clears the title; an
                // offset whose size equals the total scroll range, such as -300 with a range of
                // 300, means fully collapsed and shows it. Offsets in between leave the text as it
                // was.
                if (verticalOffset == 0) {
                    titleBar.getCenterTextView().setText("");
                } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    titleBar.getCenterTextView().setText("完成体验赢取红包");
                }
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int i, String s) {
                // Only ACTION_LEFT_BUTTON from the title bar is handled, and it closes the screen.
                if(i==CommonTitleBar.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });
        initRefreshListener();
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the joined list, so the inserted title row also reaches
                // this handler and is ignored.
                final NewWelfareBean.TaskBean task = dataList.get(position);
                if(task.getBase()==0){
                    return;
                }
                // tasks of the second group stay locked until unlocked
                if(task.getBase()==2 && welfare.getUnlock()==0){
                    return;
                }
                // Fields are matched exactly here, unlike the contains checks in TaskViewHolder,
                // and a field with no case does nothing.
                switch (task.getField()){
                    case "sign":
                    case "video":
                        launchForResult(new Intent(mContext, SignActivity.class));
                        break;
                    case "auth":
                        launchForResult(new Intent(mContext, AuthenCenterActivity.class));
                        break;
                    case "chat":
                        // The "nav" extra of 1 is passed to MainActivity, and this screen finishes
                        // instead of waiting for a result.
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("nav", 1);
                        startActivity(intent);
                        finish();
                        break;
                    case "invite":
                        startActivity(PromoCodeActivity.class);
                        break;
                    case "all":
                        startActivity(CoupleInviteFriendActivity.class);
                        break;
                    case "video_introduce":
                    case "video_function":
                    case "video_lucky_coupon":
                        // The task's jump id is used as the video id for the detail request.
                        openVideo(task.getField(),task.getJump_id());
                        break;
                }
            }
        });

        // Created last in init; it must exist before any loadTask response arrives, because
        // onSuccess calls start on it.
        countDownManager = new CountDownManager();
    }

    @Override
    protected void loadData() {
        loadTask();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any RESULT_OK whatever the request code, which covers the 1223 request
        // started by openVideo.
        if(resultCode == Activity.RESULT_OK){
            loadTask();
        }
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_couple_welfare;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown once the screen is gone, and the null check covers a
        // destroy that happens before init has run.
        if(countDownManager!=null){
            countDownManager.cancel();
            countDownManager=null;
        }
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }
}
