/*
 * Plays one audio item through MusicService and shows its details, likes, shares, rewards, author
 * follow state and a paged comment list. initData takes the detail either from the intent or by
 * fetching it, then runs initView, initPlayer and bindDetail in that order, since each reads the
 * detail. Playback goes through the bound binder. A 500 ms handler loop repaints the seek bar
 * while the screen is visible, and broadcasts from the service update the play button and close
 * the loading dialog. Social actions call the server, patch the cached detail and views on
 * success, and some also push a chat command to the audio owner or a parent commenter.
 */
package com.telvoro.sschat.ui.home.learn;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.CommentListAdapter;
import com.telvoro.sschat.entity.home.ArticleDetailBean;
import com.telvoro.sschat.entity.home.CommentBean;
import com.telvoro.sschat.entity.home.CommentListBean;
import com.telvoro.sschat.event.CompleteLearnTaskEvent;
import com.telvoro.sschat.popup.PlaySpeedPopup;
import com.telvoro.sschat.popup.RewardLearningPopup;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.widght.PlayerSeekBar;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.telvoro.sschat.view.MaskImageView;
import com.telvoro.sschat.view.circle.CommentDynamicDialog;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ArticleActions;
import unnamed.CallbackDeleteRequest;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.KeyboardHelper;
import unnamed.NumberParser;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.ToggleListener;

public class VoicePlayActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    MaskImageView ivBg;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.music_duration_played)
    TextView musicDurationPlayed;
    @BindView(R.id.music_duration)
    TextView musicDuration;
    @BindView(R.id.play_seek)
    PlayerSeekBar playSeek;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcvRecommend;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    /**
     * Set in initPlayer and unbound in onDestroy; stays null if the detail never arrives, because
     * initPlayer only runs after it does.
     */
    private MusicConnection connection;
    /**
     * Null until onServiceConnected fires; togglePlay, playNext, playPrevious and setPlaybackSpeed
     * return early while it is null.
     */
    private MusicService.PlayerBinder playerBinder;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    @BindView(R.id.tv_comment_hint)
    TextView tvCommentHint;
    @BindView(R.id.playing_admire)
    TextView tvPlayingAdmire;
    /**
     * Created on the first tap of the speed button and reused afterwards, so its starting speed is
     * read only once.
     */
    private PlaySpeedPopup speedPopup;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.playing_pre)
    ImageView playingPre;
    @BindView(R.id.playing_play)
    ImageView playingPlay;
    @BindView(R.id.playing_next)
    ImageView playingNext;
    @BindView(R.id.playing_speed)
    TextView playingSpeed;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.view_empty)
    View view;
    /**
     * Registered on the application context in initPlayer, so onDestroy unregisters it from that
     * same context.
     */
    MyReceiver receiver;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Non-empty when the screen opens as a learning task; it disables seeking and makes handleBack
     * ask before leaving.
     */
    private String learnField;
    /**
     * Drives the progress loop: message 0 repaints progress and refreshProgress re-queues it, so
     * one message keeps the loop running until onStop clears the queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {//更新进度条
                refreshProgress();
            }
        }
    };
    /**
     * Precondition: detail must already be set, because it travels to the service as an extra.
     */
    private void initPlayer(){
        // Starting the service before binding lets it keep running after unbindService in
        // onDestroy.
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra("data",(Parcelable) detail);intent.putExtra("field",learnField);
        connection = new MusicConnection();
        startService(intent);
        bindService(intent,connection,BIND_AUTO_CREATE);

        // onReceive defers its view updates through the handler created here.
        receiver=new MyReceiver(new Handler());
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(MusicService.updateAction);
        this.getApplicationContext().registerReceiver(receiver,intentFilter);
        if (!TextUtils.isEmpty(learnField))playSeek.setTouch(false);//课程不能拖动
        playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean isuser) {
                // Only user drags seek; the setProgress calls from refreshProgress arrive with
                // isuser false, so they never feed back into the player.
                if (isuser)playerBinder.seekTo(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    // 音乐服务连接
    private class MusicConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("TAG", "::MyConnection::onServiceConnected");
            // The progress loop starts here: refreshProgress draws once and queues the next tick.
            playerBinder = (MusicService.PlayerBinder) service;
            updatePlayButton();
            refreshProgress();      //初始化和更新进度条
        }

        @Override

        public void onServiceDisconnected(ComponentName name) {
            Log.i("TAG", "::MyConnection::onServiceDisconnected");
        }
    }
    @OnClick({R.id.ll_comment,R.id.ll_like,R.id.ll_share,R.id.tv_focus,R.id.playing_play,R.id.playing_admire,R.id.playing_pre,R.id.playing_next,
    R.id.playing_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment://点击滚动到评论区
                // Posted so the scroll runs after the current layout pass, using the comment
                // header's position inside the scroll view.
                tvCommentHint.post(new Runnable() {
                    @Override
                    public void run() {
                        int []location=new int[2];
                        tvCommentHint.getLocationOnScreen(location);
                        int []origin=new int[2];
                        nestedScrollView.getLocationOnScreen(origin);
                        // Adds the hint's screen offset from the scroll view's top to the current
                        // scroll. For example, scrollY 300, hint at 1200 and scroll view at 200
                        // give 1300, which brings the hint to the top.
                        int y=nestedScrollView.getScrollY()+location[1]-origin[1];
                        nestedScrollView.smoothScrollTo(0,y);
                    }
                });
                break;
            case R.id.ll_like://点赞
                likeAudio();
                break;
            case R.id.ll_share://分享
                // The forwarding count is bumped locally by one only after a share price is
                // selected; no count is read back from the server.
                ArticleActions.INSTANCE.showSharePopup(this, detail.getShare_info(), audioId,
                        1, new ArticleActions.PriceSelectListener() {
                            @Override
                            public void onPriceSelected(@NotNull String price) {
                                int forward=detail.getAudio().getForwarding()+1;
                                detail.getAudio().setForwarding(forward);
                                tvShareNum.setText(forward+"");
                            }
                        });
                break;
            case R.id.tv_focus://关注
                toggleFollow();
                break;
            case R.id.playing_play://播放
                togglePlay();
                break;
            case R.id.playing_pre://前一首
                playPrevious();
                break;
            case R.id.playing_next://下一首
                playNext();
                break;
            case R.id.playing_speed://调节倍速
                if (speedPopup==null){
                    // Falls back to normal speed 1.0 while the service is not bound.
                    float currentSpeed=playerBinder!=null?playerBinder.getPlaySpeed():1.0f;
                    speedPopup = new PlaySpeedPopup(mContext, currentSpeed, new PlaySpeedPopup.OnSpeedSelectListener() {
                        @Override
                        public void onSpeedSelected(float speed) {
                            setPlaybackSpeed(speed);
                        }
                    });
                }
                speedPopup.showAtView(playingSpeed);
                break;
            case R.id.playing_admire://打赏
                RewardLearningPopup popup = new RewardLearningPopup(mContext, new RewardLearningPopup.RewardListener() {
                    @Override
                    public void onRewardSelected(@NotNull String price) {
                        // The pay-password check runs first; when its listener reports false, the
                        // flow stops without showing the password popup.
                        UserSession.getInstance().checkPayPassword(mContext, true, new ToggleListener() {
                            @Override
                            public void onToggled(boolean isLogin) {
                                if (!isLogin) return;
                                // The password popup either opens password recovery, stops on a
                                // dismissal, or sends the reward with the entered password.
                                final SelectPopupWindow popupWindow = new SelectPopupWindow(mContext, "打赏作者", price+"券", (pwd, isConfirm, isForgetPwd) -> {
                                    if (isForgetPwd){
                                        startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                                        return;
                                    }
                                    if (!isConfirm) return;
                                    giveReward(price, pwd);
                                });
                                popupWindow.show();
                            }
                        });

                    }
                });
                popup.show();
                break;
        }
    }
    /**
     * Set in bindDetail from the logged-in uid; the title-bar menu reads it to choose between
     * report and delete.
     */
    boolean isOwner =false;
    @Override
    protected int showToolBarType() {
        return 2;
    }

    /**
     * Cached detail shared with the title-bar listeners and callbacks; server actions patch its
     * counters and flags so later reads match the views.
     */
    ArticleDetailBean detail;
    /**
     * Taken from the detail or from the audio_id extra; every request on this screen sends it.
     */
    String audioId;

    private void initView() {
        // The reward button is hidden for the author, for any item whose price parses above zero,
        // and once the item is bought. For example, price "0" from another user with is_buy 0
        // keeps it visible.
        if (detail.getAudio().getMember_id().equals(UserSession.getInstance().getUserInfo().getUid()) || NumberParser.parseDouble(detail.getAudio().getPrice()) > 0
                || detail.getAudio().getIs_buy() == 1) {
            tvPlayingAdmire.setVisibility(View.GONE);
        } else {
            tvPlayingAdmire.setVisibility(View.VISIBLE);
        }
        // Restyles the action bar when the comment block moves into or out of view: dark icons and
        // text while it is visible, white ones when it is not.
        llCommentContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                nestedScrollView.getHitRect(rect);
                // Returns while visibility is unchanged, so the restyle runs only on a transition.
                if (commentVisible == llCommentContent.getLocalVisibleRect(rect)) return;
                if (llCommentContent.getLocalVisibleRect(rect)) {
                    commentVisible = true;
                    ivComment.setImageResource(R.drawable.icon_comment);
                    ivShare.setImageResource(R.drawable.icon_forward);
                    updateLikeIcon();
                    tvCommentNum.setTextColor(Color.parseColor("#363636"));
                    tvLikeNum.setTextColor(Color.parseColor("#363636"));
                    tvShareNum.setTextColor(Color.parseColor("#363636"));
                    etComment.setSelected(true);
                } else {
                    commentVisible = false;
                    ivComment.setImageResource(R.drawable.icon_comment_w);
                    ivShare.setImageResource(R.drawable.icon_forward_w);
                    updateLikeIcon();
                    tvCommentNum.setTextColor(Color.parseColor("#ffffff"));
                    tvLikeNum.setTextColor(Color.parseColor("#ffffff"));
                    tvShareNum.setTextColor(Color.parseColor("#ffffff"));
                    etComment.setSelected(false);
                }
            }
        });
        // Tapping a comment records its position in replyIndex. The delete callbacks clear it,
        // and sending uses it to pick the parent comment.
        commentAdapter = new CommentListAdapter(comments);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position refers to comments as currently shown; the delete and send paths
                // index comments with this same value.
                CommentBean bean = comments.get(position);
                boolean isMe = bean.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid());
                new CommentDynamicDialog(mContext, isMe, bean.getContent(), new CommentDynamicDialog.CommentActionListener() {
                    @Override
                    public void onDeleteClick() {
                        replyIndex = position;
                        deleteComment(bean);
                    }

                    @Override
                    public void onAdminDeleteClick() {
                        replyIndex = position;
                        removeComment(bean);
                    }

                    @Override
                    public void onReplyClick() {
                        // The reply target is stored as a list position and the hint names that
                        // comment's author; the send action reads comments at that position.
                        ActivityNavigator.showKeyboard(mContext, etComment);
                        replyIndex = position;
                        etComment.setHint("回复" + bean.getNickname() + ":");
                        etComment.requestFocus();
                    }

                    @Override
                    public void onCopyClick() {

                    }

                    @Override
                    public void onReportClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();
            }
        });
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rcvComment.setNestedScrollingEnabled(false);
        rcvComment.setAdapter(commentAdapter);
        // Handles only the IME send action; any other action returns false so default handling
        // continues.
        etComment.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                ActivityNavigator.hideKeyboard(etComment.getContext(), etComment);
                String content = etComment.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected before any request.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showWarning(mContext, "请输入评论内容");
                    return true;
                }
                PostRequest request = EasyHttp.post("study/v2/audio/comment");
                request.params("audio_id", audioId);
                request.params("content", content);
                // With no reply target, both parent fields are sent as empty strings, which makes
                // it a top-level comment.
                request.params("p_id", replyIndex == -1 ? "" : comments.get(replyIndex).getId()); //回复的评论id
                request.params("p_member_id", replyIndex == -1 ? "" : comments.get(replyIndex).getMember_id());//父评论人,

                addDisposable(request.execute(new CommentPostCallback(VoicePlayActivity.this, content)));
                return true;
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1; loadComments clears the list only when that
                // page succeeds.
                page = 1;
                loadComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; loadComments steps it back on failure,
                // so a retry asks for the same page.
                page++;
                loadComments();
            }
        });
        // First load uses the initial page value of 1.
        loadComments();
    }

    /**
     * Builds the launch intent with the full detail, which initData reads as detailBean, so no
     * detail request is needed.
     */
    public static Intent newIntent(Context context, ArticleDetailBean detail) {
        Intent intent = new Intent(context, VoicePlayActivity.class);
        intent.putExtra("detailBean", (Parcelable) detail);
        return intent;
    }

    /**
     * Deletes one of the user's own comments. On success the deleted comment is removed and the
     * count drops by one. A type "3" chat command goes to the parent comment's author for a reply,
     * or to the audio owner otherwise.
     */
    private void deleteComment(CommentBean bean) {
        HttpRequest request = EasyHttp.delete("study/v2/audio/comment");
        request.params("comment_id", bean.getId());
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                replyIndex = -1;
                ToastUtils.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                // Removed by object rather than by replyIndex, so the list update does not depend
                // on that position.
                comments.remove(bean);
                commentAdapter.notifyDataSetChanged();
                // The shown count is derived from the cached total, for example 12 becomes 11,
                // rather than reread from the server.
                int commentCount = detail.getAudio().getComment() - 1;
                detail.getAudio().setComment(commentCount);
                tvCommentNum.setText(commentCount + "");
                // The reply target is dropped whether the delete succeeds or fails.
                replyIndex = -1;
                Map<String, String> cmd = new HashMap<>();
                cmd.put("comment_type", "3");
                cmd.put("comment_id", bean.getId());
                if (TextUtils.isEmpty(bean.getP_id())) {
                    sendCommand(cmd, null);
                } else {
                    sendCommand(cmd, bean.getP_member_id());
                }
            }
        }));
    }

    /**
     * Removes a comment through a separate endpoint with type "2". It updates the list and count
     * like deleteComment but sends no chat command.
     */
    private void removeComment(CommentBean bean) {
        HttpRequest request = EasyHttp.delete("super/v1/delete/comment");
        request.params("id", bean.getId());
        request.params("type", "2");
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                replyIndex = -1;
                ToastUtils.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                comments.remove(bean);
                commentAdapter.notifyDataSetChanged();
                int commentCount = detail.getAudio().getComment() - 1;
                detail.getAudio().setComment(commentCount);
                tvCommentNum.setText(commentCount + "");
                replyIndex = -1;
            }
        }));
    }

    /**
     * 获取音频详情
     */
    private void loadDetail() {
        // The dialog is dismissed on both outcomes. On success, the same initView, initPlayer,
        // bindDetail sequence as in initData runs.
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("study/v2/audio/view");
        request.params("id", audioId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean bean) {
                dismissLoadingDialog();
                detail = bean;
                initView();
                initPlayer();
                bindDetail();
            }
            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    private void bindDetail() {
        // Computed only here, so isOwner is false for any title-bar menu opened before the detail
        // binds.
        isOwner =UserSession.getInstance().getUserInfo().getUid().equals(detail.getAudio().getMember_id());
        titleBar.getCenterTextView().setText(detail.getAudio().getTitle());
        // The cover feeds both the masked background and the front icon, the icon requested at
        // width 800.
        Glide.with(mContext).load(detail.getAudio().getCover()).apply(ivBg.buildRequestOptions()).into(ivBg);
        ImageLoader.loadWithWidth(mContext, detail.getAudio().getCover(), icon, 800);
        tvUserName.setText(detail.getAudio().getNickname());
        ImageLoader.load(mContext, detail.getAudio().getAvatar(), ivUserHead);
        ivUserHead.setOnClickListener(v -> ActivityNavigator.openUserProfile(mContext,
                detail.getAudio().getMember_id(), "7"));
        tvCreateTime.setText(detail.getAudio().getCreate_time());
        // The VIP badge shows only when agent_id parses to a positive number.
        if (NumberParser.parseInt(detail.getAudio().getAgent_id()) > 0) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // The author sees no follow button; everyone else sees it in the state given by
        // is_like_member.
        if (isOwner) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            updateFollowButton(detail.getAudio().getIs_like_member());
        }
        // Horizontal strip of recommended items; a tap fetches the tapped item's price through
        // ArticleActions with type 1.
        BaseQuickAdapter recommendAdapter = new RecommendAdapter(detail.getRecommend());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvRecommend.setLayoutManager(layoutManager);
        rcvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleActions.INSTANCE.fetchPrice(mContext, 1,
                        detail.getRecommend().get(position).getId());
            }
        });
        // Counters come from the cached detail, which the like, comment and share handlers later
        // adjust in place.
        updateLikeIcon();
        tvLikeNum.setText(detail.getAudio().getLike() + "");
        tvCommentNum.setText(detail.getAudio().getComment() + "");
        tvShareNum.setText(detail.getAudio().getForwarding() + "");
    }

    /**
     * 1 means followed; any other value shows the unfollowed state.
     */
    private void updateFollowButton(int isFollowed) {
        if (isFollowed == 1) {
            tvFocus.setSelected(true);
            tvFocus.setText("已关注");
        } else {
            tvFocus.setSelected(false);
            tvFocus.setText("关注");
        }
    }

    /**
     * A liked item shows the pressed icon in both colour schemes. Otherwise the dark or white
     * default follows commentVisible, which is why the layout listener calls this on each
     * transition.
     */
    private void updateLikeIcon() {
        if (detail.getAudio().getIs_like() == 1) {
            ivLike.setImageResource(R.drawable.icon_like_pressed);
        } else {
            if (commentVisible) {
                ivLike.setImageResource(R.drawable.icon_like_default);
            } else {
                ivLike.setImageResource(R.drawable.icon_like_default_w);
            }
        }
    }

    private class RecommendAdapter extends BaseQuickAdapter<ArticleDetailBean.RecommendBean, BaseViewHolder> {

        public RecommendAdapter(List<ArticleDetailBean.RecommendBean> data) {
            super(R.layout.item_recommend_audio_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleDetailBean.RecommendBean item) {
            helper.setText(R.id.tv_learn_title, item.getTitle());
            EaseImageView imageView = (EaseImageView) helper.getView(R.id.iv_learn_cover);
            ImageView iv_video_type = (ImageView) helper.getView(R.id.iv_video_type);
            ImageLoader.load(mContext, item.getCover(), imageView);
            // Type 0 hides the marker over the cover; any other type shows it.
            if (item.getType() == 0) {
                iv_video_type.setVisibility(View.GONE);
            } else {
                iv_video_type.setVisibility(View.VISIBLE);
            }
        }
    }

    private void likeAudio() {
        HttpRequest request = EasyHttp.post("study/v2/audio/like");
        request.params("audio_id", audioId);
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                // The direction is decided from the cached flag when the reply arrives. For
                // example, is_like 0 with like 7 becomes 1 and 8, while is_like 1 with like 8
                // becomes 0 and 7.
                boolean likeUp = detail.getAudio().getIs_like() == 0;
                int likeCount = detail.getAudio().getLike();
                int likeStatus = 1;
                if (likeUp) {
                    likeCount += 1;
                    Map<String, String> cmd = new HashMap<>();
                    // Only a new like notifies the audio owner, with comment_type "0"; unliking
                    // sends nothing.
                    cmd.put("comment_type", "0");
                    sendCommand(cmd, null);
                } else {
                    likeCount -= 1;
                    likeStatus = 0;
                }
                tvLikeNum.setText(likeCount + "");
                detail.getAudio().setIs_like(likeStatus);
                detail.getAudio().setLike(likeCount);
                updateLikeIcon();
            }
        }));
    }

    /**
     * Sends the chosen amount, the current coordinates from LocationManager and the pay password.
     */
    private void giveReward(String reward, String payPwd) {
        HttpRequest request = EasyHttp.post("study/v2/audio/give");
        request.params("id", audioId);
        request.params("price", reward);
        request.params("latitude", LocationManager.getInstance().getLatitude() + "");
        request.params("longitude", LocationManager.getInstance().getLongitude() + "");
        request.params("pay_password", payPwd);
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                // Error code 20009 gets the ArticleActions popup in place of the plain error
                // toast.
                if (e.getCode() == 20009) {
                    ArticleActions.INSTANCE.showLuckyCouponLack(mContext);
                } else {
                    ToastUtils.showError(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Object data) {
                // Marking the item bought matches the initView rule that hides the reward button
                // for bought items.
                detail.getAudio().setIs_buy(1);
                tvPlayingAdmire.setVisibility(View.GONE);
                ToastUtils.showSuccess(mContext, "打赏成功");
                Map<String, String> cmd = new HashMap<>();
                // comment_type "5" carries the amount with its unit suffix and goes to the audio
                // owner.
                cmd.put("comment_type", "5");
                cmd.put("comment", reward + "券");
                sendCommand(cmd, null);
            }
        }));
    }

    /**
     * Adds the sender's id, nickname and avatar plus audio fields to the caller's map, changing it
     * in place. The map goes out twice: as JSON text in the CMD body along with the map itself,
     * and as one message attribute per key. The message goes to to_member_id when that is
     * non-empty, else to the audio owner.
     */
    final void sendCommand(Map<String, String> map, String to_member_id) {
        map.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        map.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        map.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        map.put("learn_id", audioId);
        map.put("StduyMsg", "1");
        map.put("cover", detail.getAudio().getCover());
        map.put("type", "1");
        //创建一条透传消息
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        //定义CMD消息体
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(new Gson().toJson(map), map);
        for (String key : map.keySet()) {
            cmdMsg.setAttribute(key, map.get(key));
        }
        if (!TextUtils.isEmpty(to_member_id))
            cmdMsg.setTo(to_member_id);
        else cmdMsg.setTo(detail.getAudio().getMember_id());
        cmdMsg.addBody(cmdBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    private void toggleFollow() {
        HttpRequest request = EasyHttp.post("square/v1/follow_member");
        request.params("follow_member_id", detail.getAudio().getMember_id());
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                // Flips the cached follow flag on success: 0 becomes 1 and any other value becomes
                // 0.
                int isFollowed = detail.getAudio().getIs_like_member() == 0 ? 1 : 0;
                detail.getAudio().setIs_like_member(isFollowed);
                updateFollowButton(isFollowed);
            }
        }));
    }

    /**
     * 1-based page for loadComments; refresh resets it and load-more advances it.
     */
    private int page = 1;

    private void loadComments() {
        HttpRequest request = EasyHttp.get("study/v2/audio/getComment");
        request.params("audio_id", audioId);
        request.params("page", page + "");
        // Page size 20; onSuccess treats a shorter page as the last one.
        request.params("per_page", "20");
        addDisposable(((GetRequest) request).execute(new HttpCallback<CommentListBean>() {
            @Override
            public void onError(ApiException e) {
                // Reverts the load-more increment so the next attempt repeats the failed page;
                // page 1 stays at 1.
                if (page > 1) page--;
                // Both finish calls run so whichever gesture started the load is closed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(CommentListBean bean) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Only page 1 replaces the list; later pages append.
                if (page == 1) {
                    comments.clear();
                }
                comments.addAll(bean.getList());
                // For example, 20 items keep load-more on and 7 turn it off; a later refresh that
                // returns 20 turns it back on.
                if (bean.getList().size() < 20) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                commentAdapter.notifyDataSetChanged();
            }
        }));
    }

    List<CommentBean> comments = new ArrayList<>();
    CommentListAdapter commentAdapter;
    /**
     * Position in comments of the comment being replied to or deleted; -1 means none.
     */
    int replyIndex = -1;
    /**
     * Whether the comment block is on screen; only the layout listener sets it, and updateLikeIcon
     * reads it.
     */
    private boolean commentVisible = false;
    /**
     * Converts milliseconds to mm:ss without wrapping minutes: 125000 gives 02:05 and 3725000
     * gives 62:05.
     */
    private String formatTime(int time) {
        int msecond = time / 1000;
        return String.format("%02d:%02d", msecond / 60, msecond % 60);
    }

    /**
     * Asks the service to toggle, then redraws the button from the player's resulting state.
     */
    public void togglePlay() {
        if (playerBinder == null) return;
        playerBinder.togglePlayback();
        updatePlayButton();
    }

    public void updatePlayButton() {
        // Reads the service's static player rather than the binder; a null or paused player shows
        // the play icon.
        MediaPlayer player = MusicService.mediaPlayer;
        if (player != null && player.isPlaying()) {
            playingPlay.setImageResource(R.drawable.play_rdi_btn_pause);
        } else {
            playingPlay.setImageResource(R.drawable.play_rdi_btn_play);
        }
    }

    /**
     * One tick of the loop: max and position come from the binder, both labels are formatted, and
     * the next tick is queued 500 ms later. It runs only from onServiceConnected and from handler
     * messages queued once playerBinder is set.
     */
    public void refreshProgress() {
        int position = playerBinder.getCurrentPosition();
        int duration = playerBinder.getDuration();
        playSeek.setMax(duration);
        playSeek.setProgress(position);
        musicDurationPlayed.setText(formatTime(position));
        musicDuration.setText(formatTime(duration));

        syncProgress();
        handler.sendEmptyMessageDelayed(0, 500); //每隔500毫秒更新进度条
    }

    private void syncProgress() {
        int position = playerBinder.getCurrentPosition();
        playSeek.setProgress(position);
    }

    /**
     * The previous and next buttons skip by 15 through the binder rather than changing tracks.
     */
    public void playNext() {
        if (playerBinder == null) return;
        playerBinder.seekForward(15);
    }

    public void playPrevious() {
        if (playerBinder == null) return;
        playerBinder.seekBackward(15);
    }

    /**
     * Returns false while unbound, else the binder's own result; the speed popup callback ignores
     * the return value.
     */
    private boolean setPlaybackSpeed(float speed) {
        return playerBinder != null && playerBinder.setPlaySpeed(speed);
    }

    /**
     * Two entry paths: a detailBean extra binds at once, while an audio_id extra fetches the
     * detail first. The loading dialog shown on the first path stays up until the service
     * broadcasts flag 3.
     */
    @Override
    protected void initData() {
        detail = getIntent().getParcelableExtra("detailBean");
        learnField =getIntent().getStringExtra("field");
        if (detail != null) {
            audioId = detail.getAudio().getId();
            showLoadingDialog("");
            initView();
            initPlayer();
            bindDetail();
        } else {
            audioId = getIntent().getStringExtra("audio_id");
            loadDetail();
        }
        // Required for onCompleteLearnTaskEvent to receive the task-completed event.
        registerEventBus();
    }

    /**
     * Set once the learning task completes; after that, back leaves without the warning.
     */
    private boolean taskCompleted=false;
    @Subscribe
    public void onCompleteLearnTaskEvent(CompleteLearnTaskEvent event) {
        this.taskCompleted = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_play);
        // The title bar's back action and the hardware back key both go through handleBack.
        titleBar.setListener(new TitleBarClickListener(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                // While the keyboard is up the window pans instead of resizing, and a spacer view
                // takes the keyboard's height.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                view.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                view.setLayoutParams(params);
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Hiding the keyboard restores resizing and collapses the spacer.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both guards cover a screen closed before its detail loaded, where initPlayer never ran.
        if (connection!=null)unbindService(connection);
        if (receiver!=null)this.getApplicationContext().unregisterReceiver(receiver);
    }
    public class MyReceiver extends BroadcastReceiver{
        private final Handler handler;

        public MyReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Missing extras default to -1, which matches no case and changes nothing.
                    int btnflag=intent.getIntExtra(MusicService.btnKeyExtra,-1);
                    int textflag=intent.getIntExtra(MusicService.textKeyExtra,-1);
                    switch(btnflag){
                        case 1://播放键
                            playingPlay.setImageResource(R.drawable.play_rdi_btn_pause);
                            break;
                        case 2://暂停键
                            playingPlay.setImageResource(R.drawable.play_rdi_btn_play);
                            break;
                        // Flag 3 closes the loading dialog opened in initData.
                        case 3:
                            dismissLoadingDialog();
                            break;
                    }

                }
            });

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it always goes through handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void handleBack() {
        // Warns only for a learning-task open that has not completed yet; otherwise it finishes at
        // once.
        if (!TextUtils.isEmpty(learnField)&&!taskCompleted){
            SureCancelPopup cancelPopup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onSure() {

                }
            });
            cancelPopup.setTitleText("确认离开？");
            cancelPopup.setContentText("未完整观看学习内容，将不会得到任务奖励！");
            cancelPopup.setCancelText("确认离开");
            cancelPopup.setSureText("继续学习");
            cancelPopup.show();
        }else finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the progress loop that onStop cleared, but only once the service is bound.
        if (playerBinder!=null)
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the progress loop and any other queued messages while the screen is not visible.
        handler.removeCallbacksAndMessages(null);
    }
}
