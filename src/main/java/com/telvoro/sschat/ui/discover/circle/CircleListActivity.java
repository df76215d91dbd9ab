/*
 * Shows a paged feed of moments under a header row for the signed-in user, and lets that user
 * post, like, comment on, reply to and delete entries. initData wires the title bar, list, comment
 * and refresh callbacks; onCreate loads the first page and sets up the comment box and keyboard
 * tracking. loadMoments hands each response to bindMoments, which rebuilds or extends dataItems,
 * the one list the adapter renders. Index 0 holds the header and later entries are cast to moment
 * beans. The comment position fields are shared by the listeners, sendComment and deleteComment,
 * while EventBus events patch rows in place.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcher;

import com.AppContext;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.adapter.home.CircleListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.circle.CircleCommentBean;
import com.telvoro.sschat.entity.circle.CircleHeaderBean;
import com.telvoro.sschat.entity.circle.CircleListBean;
import com.telvoro.sschat.entity.circle.CircleOperateBean;
import com.telvoro.sschat.entity.circle.CirclePraiseBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.view.circle.ActionPopupWindow;
import com.telvoro.sschat.view.circle.ChangeCircleCoverDialog;
import com.telvoro.sschat.view.circle.CommentDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DynamicShareHelper;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageWatcherHelper;
import unnamed.KeyboardHelper;
import unnamed.KeyboardHelper;
import unnamed.PictureHelper;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UserPrefs;

/**
 * 文件名：CircleListActivity
 * 描    述：朋友圈列表
 */
public class CircleListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.editTextBodyLl)
    LinearLayout llComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;

    private CircleListAdapter adapter;
    /**
     * Backing list handed to the adapter, so every change here must be followed by a notify call
     * on the adapter.
     */
    private List<BaseMultiItemEntity> dataItems = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    /**
     * Created in initData together with the adapter and asked first in onBackPressed, so an open
     * image preview closes before the screen does.
     */
    private ImageWatcher imageWatcher;

    /**
     * One-based page number. A refresh resets it to 1, load-more raises it before the request, and
     * a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Value the server returns with each page and that is sent back as a header on the next
     * request. It is cleared for page 1, so a refresh starts without the previous value.
     */
    private String pageQueryTimestamp;
    /**
     * Adapter index of the moment the comment box or comment dialog acts on. 0, the header row, is
     * the value it is reset to after a send or delete.
     */
    private int commentItemPosition = 0;
    /**
     * Index of the target comment inside that moment's comment list. -1 means a new top-level
     * comment rather than a reply.
     */
    private int commentPosition = -1;
    public ActionPopupWindow moreMenu;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // The left button closes the screen. On the centre title, the scroll-to-top and refresh
        // run only when isFastDoubleClick returns true, and autoRefresh then triggers the refresh
        // listener set at the end of this method.
        titleBar.setListener((view, action, content) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            } else if (action == CommonTitleBar.ACTION_CENTER_TEXT) {
                if (ClickUtils.isFastDoubleClick()) {
                    recyclerView.smoothScrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        });

        // getDimension returns pixels as a float, and the cast truncates it before it is used as
        // equal padding on all four sides.
        int dp12 = (int) getResources().getDimension(R.dimen.dp_12);
        titleBar.getRightImageButton().setPadding(dp12, dp12, dp12, dp12);
        titleBar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Per-user preference key built from the uid. An empty stored value leads to the
                // media chooser; any other value opens the editor with no preselected media. The
                // long-press handler below removes the key, so the next tap shows the chooser
                // again.
                String isSaveLocal = (String) UserPrefs.getPreference(mContext, "SAVE_LOCAL_CIRCLE" + UserSession.getInstance().getUserInfo().getUid(), "");
                if (TextUtils.isEmpty(isSaveLocal)) {
                    DynamicShareHelper.INSTANCE.showAddCircleDialog(mContext, new DynamicShareHelper.MediaCallback() {
                        @Override
                        public void onCameraRequested() {

                        }

                        @Override
                        public void onSingleMediaResult(LocalMedia localMedia) {
                            // Request code 101 is the one onActivityResult checks to refresh the
                            // feed after a successful post.
                            Intent intent = AddCircleActivity.newVideoIntent(mContext, localMedia.getPath());
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onMultipleMediaResult(List<LocalMedia> medias) {
                            // Paths are collected in the order the picker returned them and passed
                            // to the editor as a picture post.
                            List<String> sourcePhotoList = new ArrayList<>();
                            for (LocalMedia localMedia : medias) {
                                sourcePhotoList.add(localMedia.getPath());
                            }
                            Intent intent = AddCircleActivity.newPicturesIntent(mContext, sourcePhotoList);
                            startActivityForResult(intent, 101);
                        }
                    });
                } else {
                    startActivity(AddCircleActivity.class);
                }
            }
        });
        titleBar.getRightImageButton().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press clears the per-user flag and opens the editor directly. Returning
                // true consumes the long press, so the normal click does not also fire.
                UserPrefs.removePreference(mContext, "SAVE_LOCAL_CIRCLE" + UserSession.getInstance().getUserInfo().getUid());
                startActivity(AddCircleActivity.class);
                return true;
            }
        });

        // The header is added before the adapter exists, so position 0 is the header from the
        // first layout on.
        dataItems.add(new BaseMultiItemEntity(createHeaderBean(), 0));
        // The watcher is assigned and passed to the adapter in one step, so the adapter and
        // onBackPressed share one instance.
        adapter = new CircleListAdapter(dataItems, imageWatcher = ImageWatcherHelper.with(this));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked each time the scroll state changes. While the header is the first
                // visible row, the bar is transparent with white icons and no title over the cover
                // image. Once it scrolls away, the bar turns white with black icons and shows the
                // title.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    titleBar.getCenterTextView().setText("");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.transparent));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_white);
                    titleBar.getRightImageButton().setImageResource(R.drawable.ic_add_pic_white);
                } else {
                    titleBar.getCenterTextView().setText("人脉圈");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.white));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_black);
                    titleBar.getRightImageButton().setImageResource(R.drawable.ic_add_pic_black);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //item中的点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Type 0 is the header and any other type is a moment, so exactly one of the two beans
            // is set. Each case below reads the bean that its view belongs to.
            BaseMultiItemEntity itemEntity = dataItems.get(position);
            CircleHeaderBean headerBean = null;
            CircleListBean.ListBean listBean = null;
            if (itemEntity.itemType == 0) {
                headerBean = (CircleHeaderBean) itemEntity.data;
            } else {
                listBean = (CircleListBean.ListBean) itemEntity.data;
            }
            switch (view.getId()) {

                case R.id.iv_user_img:
                case R.id.tv_user_name:
                    // Avatar and name views occur in both row types, so the id comes from
                    // whichever bean was filled in.
                    ActivityNavigator.openUserProfile(mContext, headerBean != null ? headerBean.getUserId() : listBean.getMember_id());
                    break;
                case R.id.rl_video:
                    ImageView ivCover = view.findViewById(R.id.iv_video_cover);
                    VideoPlayActivity.startActivity(mContext, listBean.getVideo_url(), listBean.getVideo_icon_url(), ivCover);
                    break;
                case R.id.iv_circle_bg:

                    // Confirming in the dialog starts the image picker, whose result is
                    // compressed, uploaded and then stored as the cover.
                    new ChangeCircleCoverDialog(mContext, () -> {
                        pickCoverImage();
                    }).show();
                    break;
                case R.id.iv_circle_more:

                    // The current user counts as having liked the moment if any entry in the like
                    // list has their member id. That decides the title of the first menu item.
                    String userId = UserSession.getInstance().getUserInfo().getUid();
                    boolean isPraised = false;
                    List<CirclePraiseBean> praiseList = listBean.getLike_limit();
                    for (int i = 0; i < praiseList.size(); i++) {
                        if (praiseList.get(i).getMember_id().equals(userId)) {
                            isPraised = true;
                            break;
                        }
                    }
                    moreMenu = new ActionPopupWindow(view.getContext());
                    moreMenu.getActionItems().get(0).mTitle = isPraised ? "取消" : "赞";
                    moreMenu.setActionListener((item, index) -> {
                        // Menu index 0 toggles the like. Index 1 targets this moment with
                        // commentPosition -1, so sendComment posts a top-level comment.
                        if (index == 0) {
                            toggleLike(position);
                        } else if (index == 1) {
                            commentItemPosition = position;
                            commentPosition = -1;
                            showCommentBox(View.VISIBLE, "评论");
                        }
                    });
                    moreMenu.showNear(view);
                    break;
                case R.id.ll_new_message:

                    // The stored unread count is set to 0 before the message screen opens, and the
                    // string event tells other subscribers to refresh their badges. The header's
                    // count is then re-read, giving 0, and the whole list is redrawn.
                    String uid = "" + UserSession.getInstance().getUserInfo().getUid();
                    UserPrefs.putPreference(AppContext.getContext(), "CircleNotice" + uid, 0);
                    EventBus.getDefault().post("RefreshCircleUnReadNotice");
                    Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    headerBean.setNewMsgNum(getNewMsgCount());
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.tv_location:
                    // Coordinates are stored as strings on the bean and parsed to doubles for the
                    // route screen.
                    RouteActivity.start(mContext, Double.parseDouble(listBean.getLatitude()), Double.parseDouble(listBean.getLongitude()), listBean.getAddr());
                    break;
                case R.id.tv_delete:
                    // The adapter position is passed along and used later to remove the row once
                    // the server confirms.
                    deleteMoment(position, listBean.getId());
                    break;
            }
        });

        // Both callbacks record the moment and comment indexes first, because deleteComment and
        // sendComment read them from the fields. A tap on the user's own comment offers deletion.
        // A tap on someone else's comment opens the box with that person's nickname in the hint,
        // so the next send becomes a reply.
        adapter.setCommentListener(new CircleListAdapter.CommentListener() {
            @Override
            public void onCommentClick(int position, int commentPosition) {

                commentItemPosition = position;
                CircleListActivity.this.commentPosition = commentPosition;
                CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataItems.get(position).data;
                CircleCommentBean commentBean = listBean.getMoment_comment_limit().get(commentPosition);
                UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
                if (commentBean.getMember_id().equals(userInfo.getUid())) {
                    new CommentDialog(mContext, commentBean, () -> {
                        deleteComment();
                    }).show();
                } else {
                    showCommentBox(View.VISIBLE, "回复" + commentBean.getMember_nickname() + ":");
                }
            }

            @Override
            public void onCommentLongClick(int position, int commentPosition) {
                commentItemPosition = position;
                CircleListActivity.this.commentPosition = commentPosition;
                CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataItems.get(position).data;
                CircleCommentBean commentBean = listBean.getMoment_comment_limit().get(commentPosition);
                new CommentDialog(mContext, commentBean, () -> {
                    deleteComment();
                }).show();
            }
        });

        // While the comment box is open, the first touch on the list only closes it. Returning
        // true keeps that touch from scrolling or clicking rows. Returning false otherwise leaves
        // normal list handling untouched.
        recyclerView.setOnTouchListener((v, event) -> {
            if (llComment.getVisibility() == View.VISIBLE) {
                showCommentBox(View.GONE, "");
                return true;
            } else {
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadMoments();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            loadMoments();
        });
    }

    /**
     * Page 1 uses a cache-then-network mode under a fixed cache key, so a cached first page can
     * appear before the network result. onSuccess may then run twice, which is harmless because
     * page 1 rebuilds the list. Later pages skip the cache. The page size of 20 must match the
     * check in bindMoments.
     */
    private void loadMoments() {
        if (pageIndex == 1) pageQueryTimestamp = "";

        addDisposable(EasyHttp.get("friend/v1/moment/page")
                .params("page", pageIndex + "")
                .params("per_page", "20")
                .headers("Page-Query-Timestamp", pageQueryTimestamp)
                .cacheKey("friend/v1/moment/page")
                .cacheMode(pageIndex == 1 ? CacheMode.CACHEANDREMOTEDISTINCT : CacheMode.NO_CACHE)
                .execute(new HttpCallback<CircleListBean>() {
                    @Override
                    public void onSuccess(CircleListBean circleListBean) {

                        // Both finish calls are made because the callback does not know whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // Saved for the header of the next page request.
                        pageQueryTimestamp = circleListBean.getPage_query_timestamp();
                        bindMoments(circleListBean);
                    }

                    @Override
                    public void onError(ApiException e) {

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Rolling back a failed load-more makes the next attempt ask for the same
                        // page again. A failed page 1 keeps pageIndex at 1.
                        if (pageIndex > 1) pageIndex--;
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    private void bindMoments(CircleListBean circleListBean) {
        List<BaseMultiItemEntity> items = new ArrayList<>();
        // Each moment is wrapped as item type 1, the type the click handler casts to a moment
        // bean.
        for (CircleListBean.ListBean listBean : circleListBean.getList()) {
            items.add(new BaseMultiItemEntity(listBean, 1));
        }

        // Page 1 replaces everything with a fresh header, re-read from the session and
        // preferences. Later pages append after the existing rows.
        if (pageIndex == 1) {
            dataItems.clear();
            dataItems.add(new BaseMultiItemEntity(createHeaderBean(), 0));
        }
        // A full page means there may be more. For example, 20 items keep load-more on, while 13
        // items mark the last page and turn it off.
        if (circleListBean.getList().size() == 20) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        dataItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @NotNull
    private CircleHeaderBean createHeaderBean() {
        CircleHeaderBean headerBean = new CircleHeaderBean();
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        headerBean.setUserId(userInfo.getUid());
        headerBean.setUserName(userInfo.getNickname());
        headerBean.setUserHeadImg(userInfo.getAvatar());
        headerBean.setMomentListBg(userInfo.getMoments_background());
        int newMsgNum = getNewMsgCount();

        String newAvatar = (String) UserPrefs.getPreference(AppContext.getContext(), "CircleNoticeHeader" + userInfo.getUid(), "");
        headerBean.setNewMsgUserHeadImg(newAvatar);
        headerBean.setNewMsgNum(newMsgNum);
        return headerBean;
    }

    private int getNewMsgCount() {
        String userId = UserSession.getInstance().getUserInfo().getUid();
        // The preference comes back as an Object and is cast to int. The default of 0 covers a
        // user with no stored count.
        return (int) UserPrefs.getPreference(AppContext.getContext(), "CircleNotice" + userId, 0);
    }

    private void pickCoverImage() {
        PictureHelper.selectImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A null or empty result returns before the loading dialog is shown, so no dialog
                // is left open. Only the first selected image is used.
                if (result == null || result.isEmpty()) return;
                LocalMedia selectedImage = result.get(0);
                showLoadingDialog("");
                uploadCover(selectedImage);
            }

            @Override
            public void onCancel() {

            }
        }, false);
    }

    private void uploadCover(LocalMedia selectedImage) {
        // The compressor's callback delivers the uploaded URL. The loading dialog opened in
        // pickCoverImage is closed on both success and error.
        FileCompressor.compress(mContext, PictureHelper.getRealPath(selectedImage), new UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String url, List<String> files) {
                dismissLoadingDialog();
                // The URL is sent to the server, and the local header bean and session user are
                // updated at once without waiting for that request. Saving the session keeps the
                // new cover when createHeaderBean rebuilds the header on a later refresh.
                updateBackground(url);
                CircleHeaderBean headerBean = (CircleHeaderBean) dataItems.get(0).data;
                headerBean.setMomentListBg(url);
                UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
                userInfo.setMoments_background(url);
                UserSession.getInstance().saveUserInfo(userInfo);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                dismissLoadingDialog();
                ToastUtils.show(errorMessage);
            }
        });
    }

    private void updateBackground(String url) {
        // Saves the cover URL as a setting on the server. Success needs no UI change because
        // uploadCover already updated the local state.
        addDisposable(EasyHttp.put("friend/v1/setting")
                .params("background_url", url)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    private void deleteMoment(int position, String id) {

        addDisposable(EasyHttp.delete("friend/v1/moment")
                .params("id", id + "")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Dropping the cached first page stops a later page-1 load from showing
                        // the deleted moment from cache before the network answer.
                        if (pageIndex == 1) {
                            EasyHttp.removeCache("friend/v1/moment/page");
                        }
                        dataItems.remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    private void deleteComment() {
        // The positions are copied into finals because the shared fields can change while the
        // request is in flight.
        final int itemPosition = commentItemPosition;
        final int position = commentPosition;
        CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataItems.get(commentItemPosition).data;
        CircleCommentBean commentBean = listBean.getMoment_comment_limit().get(commentPosition);

        addDisposable(EasyHttp.delete("friend/v1/moment/comment")
                .params("id", commentBean.getId() + "")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The comment is removed by object rather than by index, so earlier
                        // removals in the same list cannot shift it onto the wrong entry. The
                        // shared positions are reset only if they still point at the comment that
                        // was just deleted.
                        listBean.getMoment_comment_limit().remove(commentBean);
                        adapter.notifyItemChanged(itemPosition);
                        if (commentItemPosition == itemPosition && commentPosition == position) {
                            commentItemPosition = 0;
                            commentPosition = -1;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * 点赞 取消点赞
     */
    private void toggleLike(int position) {
        // The moment id is sent as a JSON body. The server's reply, not the local like list,
        // decides whether a like was added or removed.
        CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataItems.get(position).data;
        Map<String, String> params = new HashMap<>();
        params.put("id", listBean.getId());
        addDisposable(EasyHttp.put("friend/v1/moment/like/toggle")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<CircleOperateBean>() {
                    @Override
                    public void onSuccess(CircleOperateBean operateBean) {

                        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
                        // is_like equal to 1 appends a like built from the session user. Any other
                        // value removes the first like that has the user's member id, and does
                        // nothing if none is found.
                        if (operateBean.getLike().getIs_like() == 1) {
                            CirclePraiseBean praiseBean = new CirclePraiseBean();
                            praiseBean.setMember_id(userInfo.getUid());
                            praiseBean.setMember_avatar(userInfo.getAvatar());
                            praiseBean.setMember_nickname(userInfo.getNickname());
                            listBean.getLike_limit().add(praiseBean);
                        } else {
                            for (int i = 0; i < listBean.getLike_limit().size(); i++) {
                                if (listBean.getLike_limit().get(i).getMember_id().equals(userInfo.getUid())) {
                                    listBean.getLike_limit().remove(i);
                                    break;
                                }
                            }
                        }
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * 评论
     */
    private void sendComment(String content) {
        // The parent comment is looked up only when commentPosition is not -1 and still inside the
        // list. Otherwise the comment is sent as top-level with an empty parent id.
        CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataItems.get(commentItemPosition).data;
        CircleCommentBean commentBean = null;
        if (commentPosition != -1 && commentPosition < listBean.getMoment_comment_limit().size()) {
            commentBean = listBean.getMoment_comment_limit().get(commentPosition);
        }
        // Copied into an effectively final variable so the callback can read it.
        CircleCommentBean finalCommentBean = commentBean;

        addDisposable(EasyHttp.post("friend/v1/moment/comment")
                .params("id", listBean.getId())
                .params("comment_parent_id", commentBean == null ? "" : commentBean.getId())
                .params("content", content)
                .execute(new HttpCallback<CircleOperateBean>() {
                    @Override
                    public void onSuccess(CircleOperateBean operateBean) {

                        // The new comment takes its id from the response and its author from the
                        // session user. Parent fields are filled only for a reply. It is appended,
                        // the row is redrawn at commentItemPosition as read when the response
                        // arrives, and then both positions are reset.
                        CircleCommentBean circleCommentBean = new CircleCommentBean();
                        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
                        circleCommentBean.setId(operateBean.getComment().getId());
                        circleCommentBean.setMember_id(userInfo.getUid());
                        circleCommentBean.setMember_nickname(userInfo.getNickname());
                        circleCommentBean.setMember_avatar(userInfo.getAvatar());
                        if (finalCommentBean != null) {
                            circleCommentBean.setParent_member_id(finalCommentBean.getMember_id());
                            circleCommentBean.setParent_member_nickname(finalCommentBean.getMember_nickname());
                            circleCommentBean.setParent_member_avatar(finalCommentBean.getMember_avatar());
                        }
                        circleCommentBean.setContent(content);
                        listBean.getMoment_comment_limit().add(circleCommentBean);
                        adapter.notifyItemChanged(commentItemPosition);
                        commentItemPosition = 0;
                        commentPosition = -1;
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_list);
        // Registered here and unregistered in onDestroy, so the two subscriber methods below
        // receive events only while this screen exists.
        EventBus.getDefault().register(this);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text, even spaces, enables the send button with a rounded coloured
                // background. Empty text disables it with a grey-toned one. onClick still trims,
                // so input of only spaces gets a toast instead of a request.
                if (!TextUtils.isEmpty(s.toString())) {
                    Drawable messageDrawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                            .setSolidColor(0xffffdb06)
                            .setGradientAngle(0).build();
                    tvSendComment.setEnabled(true);
                    tvSendComment.setBackground(messageDrawable);
                } else {
                    Drawable messageDrawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                            .setSolidColor(0xff9c9c9c).build();
                    tvSendComment.setEnabled(false);
                    tvSendComment.setBackground(messageDrawable);
                }
            }
        });
        // pageIndex is still 1 here, so this first load uses the cache and clears the page
        // timestamp.
        loadMoments();

        // The window resizes for the soft keyboard and starts with it hidden. The listener lifts
        // the comment bar by the keyboard height through its bottom margin and drops it back to 0
        // when the keyboard hides.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llComment.getLayoutParams();
                layoutParams.bottomMargin = height;
                llComment.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int height) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llComment.getLayoutParams();
                layoutParams.bottomMargin = 0;
                llComment.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening the post editor. After a successful post, the
        // feed scrolls to the top, refreshes, and passes RESULT_OK on to whatever opened this
        // screen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        // The image watcher handles the back press first. Only when it does not consume the press
        // does the screen close.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a key repeat is considered. If the comment box is open, it
        // is closed and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (llComment != null && llComment.getVisibility() == View.VISIBLE) {
                showCommentBox(View.GONE, "");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleCommentEvent(CircleCommentBean circleCommentBean) {

        // The header shows the commenter's avatar and re-reads the stored unread count.
        CircleHeaderBean headerBean = (CircleHeaderBean) dataItems.get(0).data;
        headerBean.setNewMsgUserHeadImg(circleCommentBean.getAvatar());
        headerBean.setNewMsgNum(getNewMsgCount());
        adapter.notifyItemChanged(0);

        // The moment rows from index 1 are searched for the event's moment id. On a match, the
        // event's avatar, nickname and reply fields are copied into the member and parent fields
        // the adapter reads, and the event bean itself is appended as a comment.
        for (int i = 1; i < dataItems.size(); i++) {
            CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataItems.get(i).data;
            if (listBean.getId().equals(circleCommentBean.getMoments_id())) {
                circleCommentBean.setMember_id(circleCommentBean.getMember_id());
                circleCommentBean.setMember_avatar(circleCommentBean.getAvatar());
                circleCommentBean.setMember_nickname(circleCommentBean.getNickname());
                circleCommentBean.setParent_member_id(circleCommentBean.getHf_member_id());
                circleCommentBean.setParent_member_nickname(circleCommentBean.getHf_nickname());
                listBean.getMoment_comment_limit().add(circleCommentBean);
                adapter.notifyItemChanged(i);
                break;
            } else {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCirclePraiseEvent(CirclePraiseBean circlePraiseBean) {

        // Only a new like updates the header's notifier avatar and count, but row 0 is redrawn in
        // both cases.
        if (!circlePraiseBean.isCancelPraise()) {
            CircleHeaderBean headerBean = (CircleHeaderBean) dataItems.get(0).data;
            headerBean.setNewMsgUserHeadImg(circlePraiseBean.getAvatar());
            headerBean.setNewMsgNum(getNewMsgCount());
        }
        adapter.notifyItemChanged(0);

        for (int i = 1; i < dataItems.size(); i++) {
            CircleListBean.ListBean listBean = (CircleListBean.ListBean) dataItems.get(i).data;
            if (listBean.getId().equals(circlePraiseBean.getMoments_id())) {
                // A cancelled like removes the first entry with that member id. A new like is
                // inserted at the front, unlike toggleLike, which appends.
                if (circlePraiseBean.isCancelPraise()) {
                    for (int j = 0; j < listBean.getLike_limit().size(); j++) {
                        if (listBean.getLike_limit().get(j).getMember_id().equals(circlePraiseBean.getMember_id())) {
                            listBean.getLike_limit().remove(j);
                            break;
                        }
                    }
                } else {
                    listBean.getLike_limit().add(0, circlePraiseBean);
                }
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onRightClick(View view) {
        // The title-bar and keyboard hooks pass this activity to shared helper classes.
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void showKeyboard(View focusView) {
        KeyboardHelper.showKeyboard(this, focusView);
    }

    @Override
    public void hideKeyboard(View focusView) {
        KeyboardHelper.hideKeyboard(this, focusView);
    }

    @Override
    public void toggleSoftInput(View focusView) {
        KeyboardHelper.toggleSoftInput(this, focusView);
    }

    @Override
    @SingleClick
    @OnClick(R.id.tv_send_comment)
    public void onClick(View view) {
        // The box is hidden and the text cleared right after the request is started, without
        // waiting for the response. sendComment has already read the target positions by then.
        if (view.getId() == R.id.tv_send_comment) {
            String content = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("评论内容不能为空");
                return;
            }
            sendComment(content);

            showCommentBox(View.GONE, "评论");
            etComment.setText("");
        }
    }

    /**
     * VISIBLE also focuses the field and opens the keyboard, and GONE closes the keyboard. Any
     * other value changes only the visibility and the hint.
     */
    public void showCommentBox(int isVisibility, String hintContent) {
        llComment.setVisibility(isVisibility);

        etComment.setHint(hintContent);

        if (View.VISIBLE == isVisibility) {
            etComment.requestFocus();
            ActivityNavigator.showKeyboard(etComment.getContext(), etComment);
        } else if (View.GONE == isVisibility) {
            ActivityNavigator.hideKeyboard(etComment.getContext(), etComment);
        }
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }
}
