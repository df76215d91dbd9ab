/*
 * Shows one audio item with its playback controls, comments and social actions. The detail comes
 * either from a Parcelable extra or from a fetch by id, and then initView, initMusicService and
 * bindData run in that order. Playback runs in MusicService, which is both started and bound.
 * Progress is polled through the binder every 500 ms while the activity is visible, and play/pause
 * state also arrives through a broadcast receiver. Likes, follows, comments, rewards and deletions
 * go through EasyHttp requests registered with addDisposable. On success they update the cached
 * ArticleDetailBean counters and may send a Hyphenate CMD message describing the event. The
 * title-bar menu is handled by a chain of small listener classes that reach back to the activity
 * through stored references.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.base.BasePresenter;
import com.bean.MenuBean;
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
import com.milelia.MemusPopup2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.CommentListAdapter;
import com.telvoro.talkmoney.entity.home.ArticleDetailBean;
import com.telvoro.talkmoney.entity.home.CommentBean;
import com.telvoro.talkmoney.entity.home.CommentListBean;
import com.telvoro.talkmoney.popup.PlaySpeedPopup;
import com.telvoro.talkmoney.popup.RewardLearningPopup;
import com.telvoro.talkmoney.popup.SureCancelPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.ComplaintActivity;
import com.telvoro.talkmoney.ui.widght.PlayerSeekBar;
import com.telvoro.talkmoney.view.MaskImageView;
import com.telvoro.talkmoney.view.circle.CommentActionDialog;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx_activity_result2.RxActivityResult;

import unnamed.CallbackDeleteRequest;
import unnamed.ApiException;
import unnamed.BooleanCallback;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.KeyboardHelper;
import unnamed.LearnNavigator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * 音频播放页
 */
public class VoicePlayActivity extends BaseActivity {
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_bg)
    MaskImageView ivBg;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcvRecommend;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.tv_comment_hint)
    TextView tvCommentHint;
    @BindView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.playing_pre)
    ImageView playingPre;
    @BindView(R.id.playing_play)
    ImageView playingPlay;
    @BindView(R.id.playing_next)
    ImageView playingNext;
    @BindView(R.id.playing_speed)
    TextView playingSpeed;
    @BindView(R.id.music_duration_played)
    TextView musicDurationPlayed;
    @BindView(R.id.music_duration)
    TextView musicDuration;
    @BindView(R.id.play_seek)
    PlayerSeekBar playSeek;
    @BindView(R.id.playing_admire)
    TextView tvPlayingAdmire;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.view_empty)
    View emptyView;

    /**
     * Drives comment paging. Pull-to-refresh sets page back to 1, and load-more increments page
     * before calling loadComments.
     */
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;

    /**
     * Cached detail that every section of the page reads. It is null until initData or loadDetail
     * assigns it. Like, comment, share and collect counts are edited in place after each
     * successful request, so the numbers shown stay in step without reloading.
     */
    ArticleDetailBean detail;

    /**
     * Id sent with every audio request. It comes from detail.getAudio().getId() when a detail
     * extra exists, otherwise from the "audio_id" extra.
     */
    String audioId;
    /**
     * Set in bindData by comparing the current user's uid with the audio's member id. The
     * title-bar menu reads it to offer either report or delete.
     */
    boolean isMine = false;

    /**
     * 是否滑到评论区
     */
    private boolean commentVisible = false;

    /**
     * Built lazily on the first speed click and then reused, so its starting speed is the binder
     * speed at that first click, or 1.0 if the service was not yet bound.
     */
    private PlaySpeedPopup speedPopup;

    /**
     * 服务的绑定
     */
    private MusicConnection musicConnection;

    /**
     * Assigned in MusicConnection.onServiceConnected. The skip, toggle and speed paths return
     * early or fall back to a default while it is still null.
     */
    private MusicService.MusicBinder musicBinder;

    /**
     * Wraps the comments list itself, so every add, remove or clear on comments is followed by
     * notifyDataSetChanged.
     */
    private CommentListAdapter commentAdapter;

    /**
     * 广播接收
     */
    MyReceiver musicReceiver;

    /**
     * Created during field initialisation, so it uses the activity's main looper. A message with
     * what 0 runs updatePlayback, which queues the next one, forming a 500 ms polling loop.
     * onServiceConnected and onResume start the loop, and onStop clears every pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what 0 is handled; any other message is ignored.
            if (msg.what == 0) {
                updatePlayback();
            }
        }
    };

    /**
     * Passes a playback speed, not a position, to the binder's setSpeed. Returns false when no
     * binder is bound yet, otherwise whatever setSpeed reports.
     */
    private boolean seekTo(float speed) {
        return musicBinder != null && musicBinder.setSpeed(speed);
    }

    /**
     * 格式化时间为 mm:ss
     */
    private String formatTime(int millis) {
        // Integer division truncates. For example, 125000 ms becomes 125 s, which is minutes 2 and
        // seconds 5, giving "02:05". Minutes are not wrapped into hours, so 3600000 ms gives
        // "60:00".
        int totalSeconds = millis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    // 在服务中更新进度
    private void updateProgress() {
        // Reads the position straight from the binder and applies it to the seek bar.
        // updatePlayback calls this after it has already set max and progress.
        int position = musicBinder.getCurrentPosition();
        playSeek.setProgress(position);
    }

    /**
     * Backing list shared with commentAdapter. The newest local comment is inserted at index 0.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * One-based page number; each page holds 20 comments.
     */
    private int page = 1;

    /**
     * Position in comments of the comment being replied to or deleted. A value of -1 means none,
     * which makes a sent comment top-level. It is reset after a delete succeeds or fails and after
     * a comment is sent successfully.
     */
    private int replyIndex = -1;

    /**
     * 删除评论
     */
    private void deleteComment(CommentBean commentBean) {
        // Removes the row only after the server confirms the delete. It removes by the replyIndex
        // that onDelete stored just before this call, so that index must still point at
        // commentBean when the response arrives.
        CallbackDeleteRequest request = (CallbackDeleteRequest) EasyHttp.delete("study/v2/audio/comment");
        request.params("comment_id", commentBean.getId());
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object arg0) {
                comments.remove(replyIndex);
                replyIndex = -1;
                commentAdapter.notifyDataSetChanged();

                // Lowers the cached comment count and shows it; for example, 12 becomes 11.
                int num = detail.getAudio().getComment() - 1;
                detail.getAudio().setComment(num);
                tvCommentNum.setText(num + "");

                Map<String, String> codeMap = new HashMap<>();
                codeMap.put("comment_type", "3");
                codeMap.put("comment_id", commentBean.getId());

                // An empty p_id marks a top-level comment, so sendCommandMessage falls back to the
                // audio author. A reply instead notifies the member who wrote the parent comment,
                // taken from p_member_id.
                if (TextUtils.isEmpty(commentBean.getP_id())) {
                    sendCommandMessage(codeMap, null);
                } else {
                    sendCommandMessage(codeMap, commentBean.getP_member_id());
                }
            }

            @Override
            public void onError(ApiException e) {
                replyIndex = -1;
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Sets up everything that depends on detail and the comments list. This covers reward-button
     * visibility, restyling the action bar when the comment block scrolls into view, the comment
     * adapter and its action dialog, send-button enabling, focus handling and paging listeners. It
     * ends by loading page 1, since page starts at 1.
     */
    private void initView() {

        // The reward button never shows on the user's own audio. On someone else's audio it shows
        // only when the price parses to 0 or less and is_buy is not 1. For example, price "0" with
        // is_buy 0 makes it visible, while price "3" hides it.
        if (!detail.getAudio().getMember_id().equals(UserManager.getInstance().getUserInfo().getUid())) {
            if (NumberParser.parseDouble(detail.getAudio().getPrice()) > 0.0
                    || detail.getAudio().getIs_buy() == 1) {
                tvPlayingAdmire.setVisibility(View.GONE);
            } else {
                tvPlayingAdmire.setVisibility(View.VISIBLE);
            }
        } else {
            tvPlayingAdmire.setVisibility(View.GONE);
        }

        // Runs on every layout pass. It only restyles when the comment block's visibility differs
        // from commentVisible, so unchanged passes return early.
        llCommentContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect scrollBounds = new Rect();
                nestedScrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect returns true when any part of llCommentContent is on screen,
                // and it writes the visible area into the rect passed in.
                boolean visible = llCommentContent.getLocalVisibleRect(scrollBounds);

                if (commentVisible == visible) {
                    return;
                } else {
                    if (llCommentContent.getLocalVisibleRect(scrollBounds)) {
                        commentVisible = true;
                        ivComment.setImageResource(R.drawable.icon_comment);
                        ivShare.setImageResource(R.drawable.icon_forward);
                        // Called after commentVisible is updated, because updateLikeIcon chooses
                        // its unliked icon from that flag.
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
            }
        });

        // Tapping a row opens CommentActionDialog. Delete and reply both record the row position
        // in replyIndex so later steps know which comment they act on.
        commentAdapter = new CommentListAdapter(comments);
        commentAdapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                CommentBean commentBean = comments.get(position);
                // This local isMine shadows the field and compares the comment's author, not the
                // audio's author, with the current user.
                boolean isMine = commentBean.getMember_id()
                        .equals(UserManager.getInstance().getUserInfo().getUid());

                new CommentActionDialog(mContext, isMine, commentBean.getContent(),
                        new CommentActionDialog.OnActionListener() {
                            @Override
                            public void onDelete() {
                                // replyIndex is set before the request so that deleteComment's
                                // success handler can remove the right row.
                                replyIndex = position;
                                deleteComment(commentBean);
                            }

                            @Override
                            public void onReply() {
                                // Replying records the position and changes the hint. The next
                                // send then reads p_id and p_member_id from
                                // comments.get(replyIndex).
                                ActivityNavigator.showKeyboard(mContext, etComment);

                                replyIndex = position;
                                etComment.setHint("回复" + commentBean.getNickname() + ":");
                                etComment.requestFocus();
                            }

                            @Override
                            public void onCopy() {
                            }

                            @Override
                            public void onReport() {

                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
            }
        });
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        // Disabling nested scrolling lets the comment list move with the surrounding
        // NestedScrollView instead of scrolling on its own.
        rcvComment.setNestedScrollingEnabled(false);
        rcvComment.setAdapter(commentAdapter);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled whenever the raw text is non-empty. Text of only
                // spaces still enables it, although the content is trimmed at send time.
                tvSendComment.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });

        // Focus swaps the send button with the like/comment/share bar, so only one of them is
        // visible at a time.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvSendComment.setVisibility(View.VISIBLE);
                    llOperate.setVisibility(View.GONE);
                } else {
                    tvSendComment.setVisibility(View.GONE);
                    llOperate.setVisibility(View.VISIBLE);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes loadComments clear the list before adding results.
                page = 1;
                loadComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented first; if the request fails, loadComments' error handler
                // decrements it so the next attempt asks for the same page.
                page++;
                loadComments();
            }
        });

        loadComments();
    }

    /**
     * 关注/取消关注用户
     */
    private void followAuthor() {
        // A single endpoint both follows and unfollows. On success the local flag is flipped
        // rather than read from the response.
        PostRequest request2 = (PostRequest) EasyHttp.post("square/v1/follow_member");
        request2.params("follow_member_id", detail.getAudio().getMember_id());
        addDisposable(request2.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object s) {
                // Flip rule: 0 becomes 1, and any other value becomes 0.
                int is_like_member = 0;
                if (detail.getAudio().getIs_like_member() == 0) {
                    is_like_member = 1;
                } else {
                    is_like_member = 0;
                }
                detail.getAudio().setIs_like_member(is_like_member);

                updateFollowState(is_like_member);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * 获取详情
     */
    private void loadDetail() {
        // Used only when no detail extra was passed. On error, detail stays null and none of the
        // view, service or data setup runs.
        showLoadingDialog("");

        GetRequest request = (GetRequest) EasyHttp.get("study/v2/audio/view");
        request.params("id", audioId);
        addDisposable(request.execute(new HttpCallback<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean result) {
                dismissLoadingDialog();

                // detail must be assigned before the three setup calls, because each of them reads
                // it.
                detail = result;
                initView();
                initMusicService();
                bindData();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Puts the detail under "detailBean", which initData reads back so the page can skip the
     * network fetch. The cast needs ArticleDetailBean to be Parcelable, otherwise it throws
     * ClassCastException.
     */
    public static Intent getStartIntent(Context context, ArticleDetailBean articleDetailBean) {
        Intent intent = new Intent(context, VoicePlayActivity.class);
        intent.putExtra("detailBean", (Parcelable) articleDetailBean);
        return intent;
    }

    /**
     * 获取评论列表
     */
    private void loadComments() {
        // Requests page number page with 20 items per page; 20 also serves as the end-of-data
        // threshold below.
        GetRequest request = (GetRequest) EasyHttp.get("study/v2/audio/getComment");
        request.params("audio_id", audioId);
        request.params("page", page + "");
        request.params("per_page", "20");
        addDisposable(request.execute(new HttpCallback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean result) {
                // Both finish calls are made, so whichever of refresh or load-more started the
                // request is ended.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    comments.clear();
                }
                comments.addAll(result.getList());

                // A short page is taken as the end of the data. For example, 20 results keep
                // load-more on and 7 results turn it off. If the last full page has exactly 20,
                // the next request returns fewer and then turns it off.
                if (result.getList().size() < 20) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the increment from onLoadMore, but never goes below page 1.
                if (page > 1) {
                    page--;
                }
            }
        }));
    }

    /**
     * Starts and binds MusicService with one intent that carries detail under "data". Starting it
     * as well as binding means unbinding in onDestroy does not by itself end a started service.
     * The binder arrives asynchronously in MusicConnection.
     */
    private void initMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra("data", (Parcelable) detail);
        musicConnection = new MusicConnection();
        startService(intent);
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);

        // The Handler is created here on the main thread, so MyReceiver's posted work runs on it.
        // The receiver is registered on the application context, and onDestroy unregisters it on
        // that same context.
        musicReceiver = new MyReceiver(new Handler());
        IntentFilter filter = new IntentFilter();
        filter.addAction(MusicService.ACTION_PLAY_STATE);
        getApplicationContext().registerReceiver(musicReceiver, filter);

        // Only user drags call seekTo. The setProgress calls from updatePlayback report fromUser
        // as false, so polling does not feed back into the player.
        playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 如果进度条拖动了
                if (fromUser) {
                    musicBinder.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 点赞音频
     */
    private void likeAudio() {
        // One endpoint toggles the like. On success the flag and count change locally; for
        // example, is_like 0 with like 4 becomes is_like 1 with like 5. A CMD message with
        // comment_type "0" is sent only when liking, never when unliking.
        PostRequest request2 = (PostRequest) EasyHttp.post("study/v2/audio/like");
        request2.params("audio_id", audioId);
        addDisposable(request2.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object s) {
                int is_like = detail.getAudio().getIs_like();
                int like = detail.getAudio().getLike();
                if (is_like == 0) {
                    is_like = 1;
                    like = like + 1;

                    Map<String, String> codeMap = new HashMap<>();
                    codeMap.put("comment_type", "0");
                    sendCommandMessage(codeMap, null);
                } else {
                    is_like = 0;
                    like = like - 1;
                }

                tvLikeNum.setText("" + like);

                detail.getAudio().setIs_like(is_like);
                detail.getAudio().setLike(like);
                updateLikeIcon();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * 打赏
     *
     * @param price    打赏的券数
     * @param password 密码
     */
    private void rewardAudio(String price, String password) {
        // price and password come from the popup chain in onViewClicked. The request also carries
        // the current latitude and longitude from LocationManager.
        PostRequest request2 = (PostRequest) EasyHttp.post("study/v2/audio/give");
        request2.params("id", audioId);
        request2.params("price", price);
        request2.params("latitude", LocationManager.getInstance().getLatitude() + "");
        request2.params("longitude", LocationManager.getInstance().getLongitude() + "");
        request2.params("pay_password", password);
        addDisposable(request2.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object s) {
                // Marks the audio as bought and hides the reward button, matching the rule in
                // initView. The author is then notified with comment_type "5" and the amount
                // followed by "券".
                detail.getAudio().setIs_buy(1);
                tvPlayingAdmire.setVisibility(View.GONE);
                ToastUtils.showSuccess(mContext, "打赏成功");

                Map<String, String> codeMap = new HashMap<>();
                codeMap.put("comment_type", "5");
                codeMap.put("comment", price + "券");

                sendCommandMessage(codeMap, null);
            }

            @Override
            public void onError(ApiException e) {
                // Error code 20009 opens the pay-password settings screen instead of showing a
                // toast.
                if (e.getCode() == 20009) {
                    LearnNavigator.INSTANCE.openPayPasswordSetting(mContext);
                } else {
                    ToastUtils.show(e.getMessage());
                }
            }
        }));
    }

    /**
     * 发送消息
     */
    private void sendCommandMessage(Map<String, String> codeMap, String toUserId) {
        // Mutates the caller's map by adding the current user's id, nickname and avatar, the audio
        // id, the cover and the fixed "StduyMsg" and "type" entries. This happens before
        // serialisation, so the JSON includes these fields.
        codeMap.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        codeMap.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        codeMap.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        codeMap.put("learn_id", audioId);
        codeMap.put("StduyMsg", "1");
        codeMap.put("cover", detail.getAudio().getCover());
        codeMap.put("type", "1");

        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // The full map is sent twice: as the JSON action of the CMD body, and as individual
        // message attributes copied in the loop below.
        String action = new Gson().toJson(codeMap);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action, codeMap);

        for (String key : codeMap.keySet()) {
            message.setAttribute(key, codeMap.get(key));
        }

        // Sends to toUserId when it is non-empty, otherwise to the audio's author. The send sets
        // no callback, so a failed delivery is not reported here.
        if (!TextUtils.isEmpty(toUserId)) {
            message.setTo(toUserId);
        } else {
            message.setTo(detail.getAudio().getMember_id());
        }
        message.addBody(cmdBody);

        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Fills the header, follow state, recommendation strip and counters from detail.getAudio(). It
     * also sets isMine, which the title-bar menu reads later.
     */
    private void bindData() {
        isMine = UserManager.getInstance().getUserInfo().getUid().equals(detail.getAudio().getMember_id());

        titleBar.getCenterTextView().setText(detail.getAudio().getTitle());

        // The cover is loaded twice: into the masked background through Glide using options from
        // ivBg.buildRequestOptions(), and into icon through ImageLoader.
        Glide.with(mContext)
                .load(detail.getAudio().getCover())
                .apply(ivBg.buildRequestOptions())
                .into(ivBg);
        ImageLoader.load(mContext, detail.getAudio().getCover(), icon);
        tvUserName.setText(detail.getAudio().getNickname());
        ImageLoader.load(mContext, detail.getAudio().getAvatar(), ivUserHead);

        ivUserHead.setOnClickListener(v -> ActivityNavigator.openUserProfile(mContext, detail.getAudio().getMember_id(), "7"));

        tvCreateTime.setText(detail.getAudio().getCreate_time());

        // The VIP badge shows only when agent_id parses to a positive integer; for example, "12"
        // shows it and "0" hides it.
        int agentId = NumberParser.parseInt(detail.getAudio().getAgent_id());
        if (agentId > 0) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // The follow button is hidden on the user's own audio; otherwise it shows the cached
        // follow state.
        if (isMine) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            updateFollowState(detail.getAudio().getIs_like_member());
        }

        RecommendAdapter recommendAdapter = new RecommendAdapter(detail.getRecommend());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvRecommend.setLayoutManager(layoutManager);
        rcvRecommend.setAdapter(recommendAdapter);
        // A click opens the learn detail screen with type 1 and the tapped item's id, reading the
        // same detail.getRecommend() list the adapter shows.
        recommendAdapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                LearnNavigator.INSTANCE.openLearnDetail(mContext, 1, detail.getRecommend().get(position).getId());
            }
        });

        // commentVisible is still false on first bind, so an unliked audio starts with the icon
        // used while the comment block is off screen.
        updateLikeIcon();
        tvLikeNum.setText(detail.getAudio().getLike() + "");
        tvCommentNum.setText(detail.getAudio().getComment() + "");
        tvShareNum.setText(detail.getAudio().getForwarding() + "");
    }

    /**
     * 关注状态更新
     */
    private void updateFollowState(int focus) {
        // Only 1 counts as followed; any other value shows the unfollowed text and state.
        if (focus == 1) {
            tvFocus.setSelected(true);
            tvFocus.setText("已关注");
        } else {
            tvFocus.setSelected(false);
            tvFocus.setText("关注");
        }
    }

    /**
     * 点赞icon更新
     */
    private void updateLikeIcon() {
        // A liked audio shows the pressed icon in both styles. An unliked one takes one of two
        // default icons depending on commentVisible.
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


    /**
     * Reads the static MusicService.mediaPlayer rather than the binder. A null player shows the
     * play icon.
     */
    public void updatePlayButton() {
        if (MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying()) {
            playingPlay.setImageResource(R.drawable.play_rdi_btn_pause);
        } else {
            playingPlay.setImageResource(R.drawable.play_rdi_btn_play);
        }
    }

    /**
     * 更新播放进度
     */
    public void updatePlayback() {
        // 从 Service 获取当前播放进度和总时长
        int currentPosition = musicBinder.getCurrentPosition();
        // The seek-bar maximum is reset to the duration on every poll, so progress and max share
        // the binder's units, which formatTime treats as milliseconds.
        int duration = musicBinder.getDuration();

        playSeek.setMax(duration);
        playSeek.setProgress(currentPosition);

        musicDurationPlayed.setText(formatTime(currentPosition));
        musicDuration.setText(formatTime(duration));

        updateProgress();
        // Queues the next poll. The loop continues until onStop clears the handler; onResume
        // restarts it only if a binder is present.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void initData() {
        // Two entry paths: a passed detail sets up the page at once, while an id alone goes
        // through loadDetail.
        detail = getIntent().getParcelableExtra("detailBean");
        if (detail != null) {
            audioId = detail.getAudio().getId();

            initView();
            initMusicService();
            bindData();
        } else {
            // Only the id is known here. The view, service and data setup wait for loadDetail's
            // success handler.
            audioId = getIntent().getStringExtra("audio_id");

            loadDetail();
        }
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_play);

        titleBar.setListener(new TitleBarListener(this));

        // Starts in adjust-resize mode with the keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // While the keyboard is up, the window switches to adjust-pan and emptyView becomes a
        // spacer as tall as the keyboard; for example, an 800 px keyboard gives an 800 px spacer.
        // When the keyboard hides, resize mode returns and the spacer is removed.
        KeyboardHelper.registerListener(this, new KeyboardHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeightInPx) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardShown(int keyboardHeightInPx) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                emptyView.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeightInPx);
                emptyView.setLayoutParams(params);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    // 当 Activity 被销毁时，解绑服务
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are set only by initMusicService, so if loadDetail failed there is nothing
        // to unbind or unregister.
        if (musicConnection != null) {
            unbindService(musicConnection);
        }
        if (musicReceiver != null) {
            getApplicationContext().unregisterReceiver(musicReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开始更新播放进度
        if (musicBinder != null) {
            // The loop's first start comes from onServiceConnected. This branch restarts it after
            // onStop cleared the handler.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止更新播放进度
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * One method handles every listed id, branching on view.getId().
     */
    @OnClick({R.id.ll_like, R.id.ll_share, R.id.playing_admire, R.id.tv_focus, R.id.playing_pre, R.id.playing_play, R.id.playing_next, R.id.playing_speed, R.id.ll_comment, R.id.tv_send_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_focus:
                followAuthor();
                break;
            case R.id.ll_comment:
                // Posted so the scroll runs after pending layout, when on-screen positions are
                // current. The target y turns the comment block's screen offset into scroll
                // coordinates by adding the current scrollY. For example, block at 1500, scroll
                // view top at 200 and scrollY 300 gives 1600.
                tvCommentHint.post(new Runnable() {
                    @Override
                    public void run() {
                        int position[] = new int[2];

                        int origin[] = new int[2];
                        llCommentContent.getLocationOnScreen(position);
                        nestedScrollView.getLocationOnScreen(origin);
                        int x = 0;
                        int y = position[1] - origin[1] + nestedScrollView.getScrollY();

                        nestedScrollView.smoothScrollTo(x, y);
                    }
                });
                break;
            case R.id.tv_send_comment:
                // Sends the trimmed text. When replyIndex is set it also sends that comment's id
                // and member id as p_id and p_member_id; otherwise it sends empty strings for a
                // top-level comment.
                ActivityNavigator.hideKeyboard(etComment.getContext(), etComment);

                String content = etComment.getText().toString().trim();

                PostRequest request2 = (PostRequest) EasyHttp.post("study/v2/audio/comment");
                request2.params("audio_id", audioId);
                request2.params("content", content);
                request2.params("p_id", replyIndex != -1 ? comments.get(replyIndex).getId() : "");
                request2.params("p_member_id", replyIndex != -1 ? comments.get(replyIndex).getMember_id() : "");
                addDisposable(request2.execute(new HttpCallback<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean result) {
                        dismissLoadingDialog();

                        ToastUtils.showSuccess(mContext, "评论成功");
                        etComment.setText("");
                        etComment.setHint("写评论~");

                        replyIndex = -1;
                        // The new comment goes to the top of the list and the cached count rises,
                        // for example from 11 to 12. The CMD message with comment_type "1" carries
                        // the text and new id and goes to the audio author, because toUserId is
                        // null.
                        comments.add(0, result);
                        commentAdapter.notifyDataSetChanged();

                        int num = detail.getAudio().getComment() + 1;
                        detail.getAudio().setComment(num);
                        tvCommentNum.setText("" + num);

                        Map<String, String> codeMap = new HashMap<>();
                        codeMap.put("comment", content);
                        codeMap.put("comment_type", "1");
                        codeMap.put("comment_id", result.getId());

                        sendCommandMessage(codeMap, null);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));
                break;
            case R.id.ll_like:
                likeAudio();
                break;
            case R.id.ll_share:
                // Only the local forwarding count changes when the share callback reports success.
                LearnNavigator.INSTANCE.share(this, detail.getShare_info(), audioId, 1, new LearnNavigator.OnShareListener() {
                    @Override
                    public void onShared(@NotNull String s) {
                        int num = detail.getAudio().getForwarding() + 1;
                        detail.getAudio().setForwarding(num);
                        tvShareNum.setText("" + num);
                    }
                });
                break;
            case R.id.playing_pre:
                playPrevious();
                break;
            case R.id.playing_play:
                togglePlay();
                break;
            case R.id.playing_next:
                playNext();
                break;
            case R.id.playing_admire:
                // Reward flow: pick a price, then checkPayPassword, then the password popup.
                // rewardAudio runs only when the check succeeds and the popup is confirmed.
                RewardLearningPopup rewardLearningPopup = new RewardLearningPopup(mContext, new RewardLearningPopup.PriceSelectListener() {
                    @Override
                    public void onPriceSelected(@NonNull String price) {
                        UserManager.getInstance().checkPayPassword(mContext, true, new BooleanCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    SelectPopupWindow selectPopupWindow = new SelectPopupWindow(mContext,
                                            "打赏作者",
                                            price + "券",
                                            (pwd, confirm) -> {
                                                if (confirm) {
                                                    rewardAudio(price, pwd);
                                                }
                                            });
                                    selectPopupWindow.showPopupWindow();
                                }
                            }
                        });
                    }
                });
                rewardLearningPopup.showPopupWindow();
                break;
            case R.id.playing_speed:
                if (speedPopup == null) {
                    // The first popup starts at the bound player's speed, or 1.0 if the service is
                    // not yet bound.
                    float defaultSpeed = musicBinder != null ? musicBinder.getSpeed() : 1.0f;
                    speedPopup = new PlaySpeedPopup(mContext, defaultSpeed, new PlaySpeedPopup.OnSpeedSelectedListener() {
                        @Override
                        public void onSpeedSelected(float speed) {
                            // seekTo forwards the chosen speed to the binder, and its boolean
                            // result is ignored.
                            seekTo(speed);
                        }
                    });
                }

                speedPopup.showPopupWindow(playingSpeed);
                break;
        }
    }

    // 快进
    public void playNext() {
        // Does nothing until the service is bound. The step of 15 is interpreted by
        // MusicService.skipForward.
        if (musicBinder == null) {
            return;
        }
        musicBinder.skipForward(15);
    }

    // 快退
    public void playPrevious() {
        // Same bound check as playNext; it steps back by 15 through skipBackward.
        if (musicBinder == null) {
            return;
        }
        musicBinder.skipBackward(15);
    }

    // 播放/暂停播放
    public void togglePlay() {
        if (musicBinder == null) {
            return;
        }
        musicBinder.playOrPause();
        // Updates the icon right after toggling. MyReceiver may set it again when the service
        // broadcasts its state.
        updatePlayButton();
    }

    /**
     * Adapter for the horizontal recommendation strip. It binds the title and cover, and shows the
     * type badge for any type other than 0.
     */
    private class RecommendAdapter extends BaseQuickAdapter<ArticleDetailBean.RecommendBean, BaseViewHolder> {

        public RecommendAdapter(List<ArticleDetailBean.RecommendBean> data) {
            super(R.layout.item_recommend_audio_layout, data);
        }

        @Override
        protected void this__2(@NonNull BaseViewHolder holder, ArticleDetailBean.RecommendBean recommendBean) {
            holder.break__2(R.id.tv_learn_title, recommendBean.getTitle());

            EaseImageView iv_learn_cover = holder.goto__2(R.id.iv_learn_cover);
            ImageView iv_video_type = holder.goto__2(R.id.iv_video_type);

            // Passes the inherited switch__2 as the first argument of ImageLoader.load.
            ImageLoader.load(switch__2, recommendBean.getCover(), iv_learn_cover);

            if (recommendBean.getType() == 0) {
                iv_video_type.setVisibility(View.GONE);
            } else {
                iv_video_type.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On connect, stores the binder, syncs the play icon and starts the polling loop through
     * updatePlayback. Disconnect only logs and leaves musicBinder as it was.
     */
    private class MusicConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            Log.i("TAG", "::MyConnection::onServiceConnected");
            // 绑定成功后，获取 Binder
            musicBinder = (MusicService.MusicBinder) iBinder;

            updatePlayButton();
            // 开始更新进度
            updatePlayback();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("TAG", "::MyConnection::onServiceDisconnected");
        }
    }

    /**
     * Receives the service's play-state broadcasts. State 1 shows the pause icon and state 2 the
     * play icon. Any other value, including the default of -1 when the extra is absent, leaves the
     * icon unchanged.
     */
    public class MyReceiver extends BroadcastReceiver {
        private final Handler handler; // Handler used to execute code on the UI thread

        public MyReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The UI work is posted to the handler passed in, which initMusicService built on the
            // main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Update UI elements here
                    int mState = intent.getIntExtra(MusicService.EXTRA_STATE, -1);
                    int mCurProgress = intent.getIntExtra(MusicService.EXTRA_PROGRESS, -1);

                    switch (mState) {
                        case 1:
                            playingPlay.setImageResource(R.drawable.play_rdi_btn_pause);
                            break;
                        case 2:
                            playingPlay.setImageResource(R.drawable.play_rdi_btn_play);
                            break;
                    }

                }
            });
        }
    }

    /**
     * 标题栏事件监听
     */
    private class TitleBarListener implements CommonTitleBar.OnTitleBarListener {

        /**
         * Stored so the menu listener chain can reach the activity's fields and context.
         */
        final VoicePlayActivity activity;

        TitleBarListener(VoicePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClicked(View v, int action, String extra) {
            // Action 1 closes the screen. Action 4 builds a two-item menu: collect or uncollect
            // with id 0 first, then report (id 1) on others' audio or delete (id 2) on the user's
            // own.
            if (action == 1) {
                activity.finish();
            } else if (action == 4) {
                List<MenuBean> menuBeanList = new ArrayList<>();

                boolean isCollected = detail.getAudio().getIs_collect() == 1;

                if (isCollected) {
                    menuBeanList.add(new MenuBean(R.drawable.icon_favorites_pressed, "取消收藏", 0));
                } else {
                    menuBeanList.add(new MenuBean(R.drawable.icon_favorites_default, "收藏", 0));
                }

                if (!activity.isMine) {
                    menuBeanList.add(new MenuBean(R.drawable.chwl_more_jubao, "举报", 1));
                } else {
                    menuBeanList.add(new MenuBean(R.drawable.chwl_more_delete, "删除", 2));
                }

                MemusPopup2 popup2 = new MemusPopup2(activity.mContext, menuBeanList);
                popup2.showPopupWindow(v);
                // isCollected is captured when the menu is built, so CollectCallback later flips
                // that captured value.
                popup2.setOnItemClickListener(new MenuItemClickListener(this, menuBeanList, isCollected));
            }
        }
    }

    private class MenuItemClickListener implements MemusPopup2.OnItemClickListener {

        final TitleBarListener titleBarListener;
        final List menuItems;
        final boolean isCollected;

        MenuItemClickListener(TitleBarListener titleBarListener, List menuItems, boolean isCollected) {
            this.titleBarListener = titleBarListener;
            this.menuItems = menuItems;
            this.isCollected = isCollected;
        }

        @Override
        public void onItemClick(int position) {
            // Dispatches on the MenuBean id, not the row position, because the second row can be
            // either report or delete.
            switch (((MenuBean) menuItems.get(position)).getId()) {
                case 0:
                    // A single endpoint both collects and uncollects, with type "1".
                    PostRequest request2 = (PostRequest) EasyHttp.post("study/v2/creation/collect");
                    request2.params("id", titleBarListener.activity.audioId);
                    request2.params("type", "1");
                    titleBarListener.activity.addDisposable(request2.execute(new CollectCallback(this)));

                    break;
                case 1:
                    // Opens ComplaintActivity with the audio id and 5, then waits for its result
                    // through RxActivityResult. A confirmation toast shows only on RESULT_OK.
                    titleBarListener.activity.addDisposable(RxActivityResult.on(titleBarListener.activity.mContext).startIntent(ComplaintActivity.getStartIntent(titleBarListener.activity.mContext, titleBarListener.activity.audioId, 5))
                            .subscribe(activityResult -> {
                                int resultCode = activityResult.resultCode();

                                if (resultCode == RESULT_OK) {
                                    ToastUtils.showSuccess(titleBarListener.activity.mContext, "您的举报我们已收到，我们会及时跟进处理");
                                }
                            }));
                    break;
                case 2:

                    // Deleting needs confirmation first; DeleteConfirmListener sends the request
                    // only from onSure.
                    SureCancelPopup popup = new SureCancelPopup(titleBarListener.activity.mContext,
                            new DeleteConfirmListener(this));
                    popup.setTitleText("提示");
                    popup.setContentText("确定删除该音频吗?");
                    popup.setSureText("删除");
                    popup.showPopupWindow();
                    break;
            }
        }
    }

    private class CollectCallback extends HttpCallback<Object> {

        final MenuItemClickListener listener;

        CollectCallback(MenuItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object result) {
            // The success message and the new is_collect value both come from the captured flag:
            // collected becomes 0 and uncollected becomes 1, so the next menu shows the other
            // label.
            if (listener.isCollected) {
                ToastUtils.showSuccess(listener.titleBarListener.activity.mContext, "取消收藏成功");
            } else {
                ToastUtils.showSuccess(listener.titleBarListener.activity.mContext, "收藏成功");
            }

            listener.titleBarListener.activity.detail.getAudio().setIs_collect(listener
                    .isCollected ? 0 : 1);
        }

        @Override
        public void onError(ApiException e) {
            ToastUtils.showError(listener.titleBarListener.activity.mContext, e.getMessage());
        }
    }

    private class DeleteConfirmListener implements SureCancelPopup.SureCancelCallback {

        final MenuItemClickListener listener;

        DeleteConfirmListener(MenuItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onSure() {
            // Deletes the audio with type "1". Cancelling the popup does nothing.
            CallbackDeleteRequest request = (CallbackDeleteRequest) EasyHttp.delete("study/v2" +
                    "/creation/delete");
            request.params("id", listener.titleBarListener.activity.audioId);
            request.params("type", "1");
            listener.titleBarListener.activity.addDisposable(request.execute(new DeleteCallback(this)));
        }
    }

    private class DeleteCallback extends HttpCallback<Object> {

        final DeleteConfirmListener confirmListener;

        DeleteCallback(DeleteConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        @Override
        public void onSuccess(Object result) {
            // On success, reports RESULT_OK to the launching activity and closes this screen;
            // errors only show a toast.
            confirmListener.listener.titleBarListener.activity.setResult(RESULT_OK);
            confirmListener.listener.titleBarListener.activity.finish();
        }

        @Override
        public void onError(ApiException e) {
            ToastUtils.showError(confirmListener.listener.titleBarListener.activity.mContext, e.getMessage());
        }
    }
}
