/*
 * Shows one friend-circle moment with its likers and comments, and lets the user like, comment,
 * reply, delete comments and delete the moment. initData wires the adapters and listeners, then
 * autoRefresh starts a refresh that calls loadMoment for the post and loadPraiseAndComments for
 * the paged likers and comments; load-more fetches only the latter. Like, comment and delete
 * requests change the shared praiseList and commentList and the local likeCount and commentCount,
 * then postUpdateEvent broadcasts the new totals on EventBus. selectedCommentPosition carries the
 * chosen comment from a list tap to sendComment or deleteComment. Deleting the moment returns
 * RESULT_OK with its id and closes the screen.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.circle.CircleCommentBean;
import com.telvoro.sschat.entity.circle.CircleDetailBean;
import com.telvoro.sschat.entity.circle.CircleListBean;
import com.telvoro.sschat.entity.circle.CircleOperateBean;
import com.telvoro.sschat.entity.circle.CirclePraiseBean;
import com.telvoro.sschat.entity.circle.LikeCommentBean;
import com.telvoro.sschat.event.UpdateDynamicEvent;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.view.circle.ActionPopupWindow;
import com.telvoro.sschat.view.circle.ColorClickableSpan;
import com.telvoro.sschat.view.circle.ColorFilterImageView;
import com.telvoro.sschat.view.circle.CommentDialog;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.MultiImageView;

import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.CallbackDeleteRequest;
import unnamed.ContentFormatter;
import unnamed.DateUtils3;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.JsonRequest;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.PostRequest;
import unnamed.ApiException;
import unnamed.ToastUtils;

/**
 * The ButterKnife-bound views below are the moment header, the liker grid, the comment list and
 * the comment input bar; moment is assigned only when loadMoment succeeds, and the handlers read
 * it.
 */
public class CircleDetailActivity extends BaseActivity {
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    ExpandTextView tvContent;
    @BindView(R.id.multiImageView)
    MultiImageView multiImageView;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_image_video)
    RelativeLayout rlImageVideo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_at_member)
    TextView tvAtMember;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_circle_more)
    ImageView ivCircleMore;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rcvPraise)
    RecyclerView rcvPraise;
    @BindView(R.id.rcvComment)
    RecyclerView rcvComment;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Lists handed to PraiseAdapter and CommentAdapter in initData; every change made here is
     * followed by notifyDataSetChanged on the matching adapter, and ll_praise or ll_comment is
     * hidden whenever its list is empty.
     */
    private List<CirclePraiseBean> praiseList = new ArrayList<>();
    private List<CircleCommentBean> commentList = new ArrayList<>();
    private PraiseAdapter praiseAdapter;
    private CommentAdapter commentAdapter;

    private String circleId;
    /**
     * Totals taken from the server on each likes/comments page load, then moved by one per local
     * like, unlike, comment or delete, so postUpdateEvent can report them without a refetch.
     */
    private int commentCount;
    private int likeCount;
    private CircleListBean.ListBean moment;
    /**
     * Index into commentList of the comment being replied to or deleted; -1 means a new top-level
     * comment. Set by tap and long press on a comment, reset to -1 by the popup's comment action
     * and after a successful send or delete.
     */
    private int selectedCommentPosition = -1;
    private ActionPopupWindow actionPopup;

    /**
     * Created on first use and reused for every post, so postUpdateEvent overwrites each field
     * each time.
     */
    private UpdateDynamicEvent updateEvent;

    /**
     * Page sent to the likes/comments endpoint: reset to 1 by refresh and raised by one per
     * load-more; pageSize is sent as per_page and also decides when load-more is switched off.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Shows or hides the input bar with the given hint; VISIBLE also focuses the field and opens
     * the keyboard, GONE closes the keyboard, and INVISIBLE only changes the bar's visibility.
     */
    public void showCommentBox(int visibility, String hint){
        editTextBodyLl.setVisibility(visibility);
        etComment.setHint(hint);
        if (visibility== View.VISIBLE){
            etComment.requestFocus();
            //弹出键盘
            ActivityNavigator.showKeyboard(etComment.getContext(),etComment);

        }else if(View.GONE == visibility){
            //隐藏键盘
            ActivityNavigator.hideKeyboard(etComment.getContext(),etComment);
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        setTitle("详情");
    }



    @SingleClick
    @OnClick({R.id.iv_play,R.id.iv_circle_more, R.id.tv_delete, R.id.tv_send_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                VideoPlayActivity.startActivity(mContext, moment.getVideo_url(),moment.getVideo_icon_url(),ivVideoCover);
                break;
            case R.id.iv_circle_more:
                // The popup's first item reads as un-like when the current user's uid is among the
                // likers loaded so far, otherwise as like; the server's toggle response decides
                // the real state.
                boolean isLikeMe = false;
                String memberId = UserSession.getInstance().getUserInfo().getUid();
                for (CirclePraiseBean bean : praiseList) {
                    if (bean.getMember_id().equals(memberId)) {
                        isLikeMe = true;
                        break;
                    }
                }
                actionPopup = new ActionPopupWindow(mContext);
                actionPopup.getActionItems().get(0).mTitle = isLikeMe ? "取消" : "赞";
                actionPopup.setActionListener((item, position) -> {
                    if (position == 0) {
                        // 点赞
                        toggleLike();
                    } else if (position == 1) {
                        // 评论
                        selectedCommentPosition = -1;
                        // The selection was reset just above, so a send from this box posts a
                        // top-level comment, not a reply to a comment tapped earlier.
                        showCommentBox(View.VISIBLE,"评论");
                    }
                });
                actionPopup.showNear(view);
                break;
            case R.id.tv_delete:
                // Deletion runs only from the dialog's confirm button, through
                // DeleteConfirmListener.
                RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                dialog.setTitle("提示");
                dialog.setContent("确定删除该人脉圈吗？");
                dialog.setSureListener(new DeleteConfirmListener(this, dialog));
                dialog.show();
                break;
            case R.id.tv_send_comment:
                // Whitespace-only input trims to empty and is rejected with a toast.
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("评论内容不能为空");
                    return;
                }
                sendComment(content);
                // The bar is hidden and cleared at once, before the request returns; content was
                // already captured, so clearing the field does not change what is sent.
                showCommentBox(View.GONE,"评论");
                etComment.setText("");
                break;
        }
    }


    /**
     * Posts content on the moment, as a reply when selectedCommentPosition points at a comment. On
     * success it appends a locally built copy to commentList instead of reloading the page.
     */
    private void sendComment(String content) {
        CircleCommentBean comment = null;
        if (selectedCommentPosition != -1) {
            comment = commentList.get(selectedCommentPosition);
        }
        // An empty comment_parent_id marks a top-level comment; otherwise the parent is the
        // selected comment's id.
        PostRequest request = EasyHttp.post("friend/v1/moment/comment")
                .param("id", moment.getId())
                .param("comment_parent_id", comment == null ? "" : comment.getId())
                .param("content", content);
        // comment is assigned twice, so it is not effectively final; this copy is what the
        // anonymous callback can capture.
        CircleCommentBean parentComment = comment;
        addDisposable(request.execute(new HttpCallback<CircleOperateBean>() {
            @Override
            public void onSuccess(CircleOperateBean data) {
                CircleCommentBean newComment = new CircleCommentBean();
                UserInfoBean self = UserSession.getInstance().getUserInfo();
                // Only the id comes from the response; author fields come from the session user
                // and parent fields from the comment replied to.
                newComment.setId(data.getComment().getId());
                newComment.setMember_id(self.getUid());
                newComment.setMember_nickname(self.getNickname());
                newComment.setMember_avatar(self.getAvatar());
                if (parentComment != null) {
                    newComment.setParent_member_id(parentComment.getMember_id());
                    newComment.setParent_member_nickname(parentComment.getMember_nickname());
                    newComment.setParent_member_avatar(parentComment.getMember_avatar());
                }
                newComment.setContent(content);
                // Stored with formatDefault because CommentAdapter reads create_time back through
                // parseDefault before showing relative time.
                newComment.setCreate_time(DateUtils3.formatDefault(new Date()));
                commentList.add(newComment);

                if (commentList.isEmpty()) {
                    llComment.setVisibility(View.GONE);
                } else {
                    llComment.setVisibility(View.VISIBLE);
                }
                commentAdapter.notifyDataSetChanged();
                // Resets the selection so the next send is top-level unless a comment is tapped
                // again.
                selectedCommentPosition = -1;
                commentCount++;
                postUpdateEvent(false);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(e.getMessage());
            }

        }));
    }

    /**
     * Sends the moment id as a JSON PUT body; the response's is_like tells whether the moment is
     * now liked (1) or not, and the local likers list and likeCount follow that state.
     */
    private void toggleLike() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", moment.getId());
        JsonRequest request = (JsonRequest) EasyHttp.put("friend/v1/moment/like/toggle").upJson(new Gson().toJson(params));
        addDisposable(request.execute(new HttpCallback<CircleOperateBean>() {
            @Override
            public void onSuccess(CircleOperateBean data) {
                UserInfoBean self = UserSession.getInstance().getUserInfo();
                // Updated before postUpdateEvent runs, since that reads is_like from moment.
                moment.setIs_like(data.getLike().getIs_like());
                if (data.getLike().getIs_like() != 1) {
                    // Removes only the first loaded liker with the current uid; likeCount drops by
                    // one whether or not such an entry was found in the loaded pages.
                    for (int i = 0; i < praiseList.size(); i++) {
                        if (praiseList.get(i).getMember_id().equals(self.getUid())) {
                            praiseList.remove(i);
                            break;
                        }
                    }
                    likeCount--;
                } else {
                    // The new liker is appended at the end of the grid.
                    CirclePraiseBean bean = new CirclePraiseBean();
                    bean.setMember_id(self.getUid());
                    bean.setMember_avatar(self.getAvatar());
                    bean.setMember_nickname(self.getNickname());
                    praiseList.add(bean);
                    likeCount++;
                }

                if (praiseList.isEmpty()) {
                    llPraise.setVisibility(View.GONE);
                } else {
                    llPraise.setVisibility(View.VISIBLE);
                }
                praiseAdapter.notifyDataSetChanged();
                postUpdateEvent(false);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(e.getMessage());
            }

        }));
    }

    /**
     * Broadcasts the moment's current state on EventBus: the delete flag, circleId, commentCount,
     * is_like, likeCount and a share count of 0.
     */
    private void postUpdateEvent(boolean deleteMoment) {
        if (updateEvent == null) {
            updateEvent = new UpdateDynamicEvent();
        }
        updateEvent.setDeleteDynamic(deleteMoment);
        updateEvent.setId(circleId);
        updateEvent.setCommentNum(commentCount);
        updateEvent.setIsLike(moment.getIs_like());
        updateEvent.setLikeNum(likeCount);
        updateEvent.setShareNum(0);
        EventBus.getDefault().post(updateEvent);
    }

    /**
     * Package-private so DeleteConfirmListener can call it after confirmation. Success returns
     * RESULT_OK with the moment id in the id extra and finishes; failure keeps the screen open
     * with an error toast.
     */
    final void deleteMoment() {
        HttpRequest request = EasyHttp.delete("friend/v1/moment")
                .param("id", "" + moment.getId());
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("删除成功");
                Intent intent = new Intent();
                intent.putExtra("id", moment.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }

    /**
     * Fills the header from moment. Each optional view is set shown or hidden in both branches,
     * because a refresh calls this again on the same views and must undo what an earlier bind
     * showed.
     */
    private void bindMomentData() {
        ImageLoader.load(mContext, moment.getMember().getAvatar(), R.drawable.ic_default_img, ivUserImg);
        tvUserName.setText(moment.getMember().getNickname());
        if (TextUtils.isEmpty(moment.getText())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setExpand(true);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(moment.getText());
        }
        // The media block hides only when there is neither a video url nor any image; inside it
        // the video cover and the image grid are decided separately, so both can show together.
        if (TextUtils.isEmpty(moment.getVideo_url()) && moment.getImage_url_arr().isEmpty()) {
            rlImageVideo.setVisibility(View.GONE);
        } else {
            rlImageVideo.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(moment.getVideo_url())) {
                rlVideo.setVisibility(View.GONE);
            } else {
                rlVideo.setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, moment.getVideo_icon_url(), ivVideoCover);
            }
            if (moment.getImage_url_arr().isEmpty()) {
                multiImageView.setVisibility(View.GONE);
            } else {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(moment.getImage_url_arr());
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The URI list is rebuilt from moment at tap time, and the tapped position
                        // opens that image in the viewer.
                        List<Uri> uriList = new ArrayList<>();
                        for (String url : moment.getImage_url_arr()) {
                            uriList.add(Uri.parse(url));
                        }
                        ImageWatcherHelper.with(mContext).show(uriList, position);
                    }
                });
            }
        }
        if (TextUtils.isEmpty(moment.getAddr())) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(moment.getAddr());
        }
        if (TextUtils.isEmpty(moment.getAt_member_str())) {
            tvAtMember.setVisibility(View.GONE);
        } else {
            tvAtMember.setVisibility(View.VISIBLE);
            tvAtMember.setText(moment.getAt_member_str());
        }
        // time is in seconds; the long literal 1000L makes the product long milliseconds, so 90
        // becomes 90000 and large second counts cannot overflow 32-bit arithmetic.
        tvCreateTime.setText(DateUtils3.formatByPattern(new Date(moment.getTime() * 1000L), "yyyy-MM-dd HH:mm"));
        // The delete button shows only when the session uid equals the moment's member_id.
        if (UserSession.getInstance().getUserInfo().getUid().equals(moment.getMember_id())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        ivCircleMore.setVisibility(View.VISIBLE);
    }

    /**
     * Liker grid cell showing only the avatar; taps go to the item listener set in initData.
     */
    private class PraiseAdapter extends BaseQuickAdapter<CirclePraiseBean, BaseViewHolder> {

        public PraiseAdapter(int layoutResId, List<CirclePraiseBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CirclePraiseBean item) {
            ColorFilterImageView ivPraiseImage = helper.getView(R.id.iv_praise_image);
            ImageLoader.load(mContext, item.getMember_avatar(), ivPraiseImage);
        }
    }

    /**
     * Fetches the moment itself. Success ends both the refresh and load-more indicators and
     * rebinds the header; failure shows the message, marks both indicators failed and closes the
     * screen after 1500 ms.
     */
    private void loadMoment() {
        GetRequest request = EasyHttp.get("friend/v1/moment")
                .param("id", circleId);
        addDisposable(request.execute(new HttpCallback<CircleDetailBean>() {
            @Override
            public void onSuccess(CircleDetailBean data) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                moment = data.getMoment();
                bindMomentData();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        }));
    }

    /**
     * Comment row: avatar, nickname, relative time, and content prefixed with a clickable reply
     * target when the comment answers another member.
     */
    private class CommentAdapter extends BaseQuickAdapter<CircleCommentBean, BaseViewHolder> {

        public CommentAdapter(int layoutResId, List<CircleCommentBean> data) {
            super(layoutResId, data);
        }

        /**
         * Wraps the whole nickname in a blue clickable span that opens memberId's profile;
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended beside it outside the span.
         */
        private SpannableString buildReplySpan(String nickname, String memberId) {
            SpannableString span = new SpannableString(nickname);
            span.setSpan(new ColorClickableSpan(Color.parseColor("#ff2169ce")) {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openUserProfile(mContext, memberId);
                }
            }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleCommentBean item) {
            ImageView ivUserImg = helper.getView(R.id.iv_user_img);
            TextView tvContent = helper.getView(R.id.tv_content);
            ImageLoader.load(mContext, item.getMember_avatar(), ivUserImg);
            helper.setText(R.id.tv_nick_name, item.getMember_nickname());
            helper.setText(R.id.tv_create_time, DateUtils3.formatRelativeTime(DateUtils3.parseDefault(item.getCreate_time())));

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // A reply reads as the reply label, the parent's clickable nickname and a full-width
            // colon, then the content from ContentFormatter.format; top-level comments show only
            // the content.
            if (!TextUtils.isEmpty(item.getParent_member_nickname())) {
                String nickname = item.getParent_member_nickname();
                builder.append("回复");
                builder.append(buildReplySpan(nickname, item.getParent_member_id()));
                builder.append("：");
            }
            builder.append(ContentFormatter.format(item.getContent()));
            tvContent.setText(builder);
            // Registers the nickname and avatar as child click targets so taps on them reach the
            // onItemChildClick listener set in initData.
            helper.addOnClickListener(R.id.tv_nick_name);
            helper.addOnClickListener(R.id.iv_user_img);
        }
    }

    /**
     * Deletes the comment at selectedCommentPosition. The index is read again when the response
     * arrives, so the selection must stay the same while the request runs; success removes that
     * row, hides the section if it was the last, resets the selection, decrements commentCount and
     * posts an update.
     */
    private void deleteComment() {
        CircleCommentBean bean = commentList.get(selectedCommentPosition);
        HttpRequest request = EasyHttp.delete("friend/v1/moment/comment")
                .param("id", "" + bean.getId());
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                commentList.remove(selectedCommentPosition);
                if (commentList.isEmpty()) {
                    llComment.setVisibility(View.GONE);
                } else {
                    llComment.setVisibility(View.VISIBLE);
                }
                selectedCommentPosition = -1;
                commentAdapter.notifyDataSetChanged();
                commentCount--;
                postUpdateEvent(false);
            }
        }));
    }

    /**
     * Loads one page of likers and comments from a single endpoint that pages both lists together.
     * likeCount and commentCount are replaced by the server totals; page 1 replaces both lists and
     * later pages append to them.
     */
    private void loadPraiseAndComments() {
        GetRequest request = EasyHttp.get("friend/v1/moment/like/page")
                .param("moment_id", circleId)
                .param("page", "" + page)
                .param("per_page", "" + pageSize);
        addDisposable((request).execute(new HttpCallback<LikeCommentBean>() {
            @Override
            public void onSuccess(LikeCommentBean data) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                likeCount = data.getTotal();
                commentCount = data.getComment_total();
                if (page == 1) {
                    // a refresh starts the lists over
                    praiseList.clear();
                    commentList.clear();
                }
                praiseList.addAll(data.getList());
                commentList.addAll(data.getComment_list());
                // Load-more stays on while either list came back full. With pageSize 20, 12 likers
                // and 20 comments keep it on; 12 likers and 5 comments turn it off.
                if (data.getList().size() < pageSize && data.getComment_list().size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

                praiseAdapter.notifyDataSetChanged();
                commentAdapter.notifyDataSetChanged();
                if (praiseList.isEmpty()) {
                    llPraise.setVisibility(View.GONE);
                } else {
                    llPraise.setVisibility(View.VISIBLE);
                }
                if (commentList.isEmpty()) {
                    llComment.setVisibility(View.GONE);
                } else {
                    llComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Failure only ends the indicators; the lists and totals stay as they were.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }));
    }

    /**
     * Builds the launch intent; initData reads the circleId extra as the moment id used by every
     * request.
     */
    public static Intent newIntent(Context context, String circleId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circleId", circleId);
        return intent;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        // getStringExtra yields null when the extra is missing.
        circleId = getIntent().getStringExtra("circleId");

        // Integer division sets the liker grid's column count. For a width of 360dp this gives 280
        // / 30 = 9 columns.
        int count = ((int) DensityUtil.pxToDp(mContext, DensityUtil.getScreenWidth(mContext)) - 80) / 30;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, count);
        praiseAdapter = new PraiseAdapter(R.layout.item_praise_image, praiseList);
        rcvPraise.setLayoutManager(layoutManager);
        rcvPraise.setAdapter(praiseAdapter);
        // Tapping a liker avatar opens that member's profile.
        praiseAdapter.setOnItemClickListener((adapter, view, position) -> ActivityNavigator.openUserProfile(mContext, praiseList.get(position).getMember_id()));

        commentAdapter = new CommentAdapter(R.layout.item_comment_detail, commentList);
        // Vertical scrolling is turned off so the comment list moves with the enclosing
        // NestedScrollView instead of scrolling on its own.
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcvComment.setAdapter(commentAdapter);
        // Stores the tapped index first so deleteComment or the next sendComment uses it. Own
        // comments open CommentDialog, whose callback deletes; others open the reply box with the
        // author's nickname in the hint.
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedCommentPosition = position;
            CircleCommentBean commentBean = commentList.get(position);
            UserInfoBean self = UserSession.getInstance().getUserInfo();
            if (commentBean.getMember_id().equals(self.getUid())) {
                new CommentDialog(mContext, commentBean, () -> deleteComment()).show();
            } else {
                showCommentBox(View.VISIBLE,"回复"+commentBean.getMember_nickname()+":");
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Avatar and nickname both open the comment author's profile.
                int id = view.getId();
                if (id == R.id.iv_user_img) {
                    ActivityNavigator.openUserProfile(mContext, commentList.get(position).getMember_id());
                }else if (id == R.id.tv_nick_name) {
                    ActivityNavigator.openUserProfile(mContext, commentList.get(position).getMember_id());

                }
            }
        });

        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press offers the dialog for any comment, own or not, after storing the
                // index for deleteComment.
                selectedCommentPosition = position;
                CircleCommentBean commentBean = commentList.get(position);

                new CommentDialog(mContext, commentBean, () -> deleteComment()).show();
                return false;
            }
        });
        //监听屏幕点击
        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the scroll area closes the input bar and keyboard when the comments
                // section is showing.
                if (llComment.getVisibility() == View.VISIBLE) {
                    showCommentBox(View.GONE,"");
                }
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text enables the send button with a yellow rounded background; empty
                // text disables it with a grey one. The check uses untrimmed text, so spaces
                // enable the button and the send handler trims and rejects them.
                if (!TextUtils.isEmpty(s.toString())) {
                    Drawable drawableActive = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                            .setSolidColor(0xFFFFDB06)
                            .setGradientAngle(0)
                            .build();

                    tvSendComment.setEnabled(true);
                    tvSendComment.setBackground(drawableActive);
                } else {
                    Drawable drawableInActive = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                            .setSolidColor(0xFF9C9C9C)
                            .build();

                    tvSendComment.setEnabled(false);
                    tvSendComment.setBackground(drawableInActive);
                }
            }

        });
        // Setting empty text after the watcher is attached runs afterTextChanged once, so the send
        // button starts disabled and grey.
        etComment.setText("");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and reloads both the moment and the first
                // likes/comments page; the two requests run independently and each ends the
                // indicators.
                page = 1;
                loadMoment();
                loadPraiseAndComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks only for the next likes/comments page; the moment itself is not
                // reloaded.
                page += 1;
                loadPraiseAndComments();
            }
        });
        // Starts the first load through the refresh listener.
        refreshLayout.autoRefresh();
    }
}
