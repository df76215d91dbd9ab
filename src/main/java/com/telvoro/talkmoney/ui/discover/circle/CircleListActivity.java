/*
 * Shows a paged feed of moments under a header row built from the stored user profile, and lets
 * the user like, comment, reply, delete, change the header cover and start a new post. loadMoments
 * fetches pages of 20, and bindMoments rebuilds or extends the shared items list: the header (type
 * 0) comes first and moments (type 1) follow. Adapter callbacks change entries in place and then
 * notify the adapter. Replies and deletions pass through selectedItemPosition and
 * selectedCommentPosition: a click sets them, sendComment or deleteComment reads them, and a
 * successful response resets them. EventBus like and comment events update the header counter and
 * the matching moment between onCreate and onDestroy.
 */
package com.telvoro.talkmoney.ui.discover.circle;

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

import byc.imagewatcher.do_;

import com.AppContext;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.adapter.home.CircleListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.circle.CircleCommentBean;
import com.telvoro.talkmoney.entity.circle.CircleHeaderBean;
import com.telvoro.talkmoney.entity.circle.CircleListBean;
import com.telvoro.talkmoney.entity.circle.CircleOperateBean;
import com.telvoro.talkmoney.entity.circle.CirclePraiseBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.view.circle.ActionPopup;
import com.telvoro.talkmoney.view.circle.ChangeCircleCoverDialog;
import com.telvoro.talkmoney.view.circle.CommentOptionDialog;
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

import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.DynamicActionHelper;
import unnamed.ImageWatcherFactory;
import unnamed.KeyboardHelper;
import unnamed.PictureSelectHelper;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;
import unnamed.ActivityNavigator;

/**
 * Has no presenter. Every request is made directly with EasyHttp and registered through
 * addDisposable, and the activity keeps all list state itself.
 */
public class CircleListActivity extends BaseActivity {
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;
    /**
     * The visibility of this input row is the flag that the touch listener, the back-key handler
     * and the send button rely on to know whether a comment is being written.
     */
    @BindView(R.id.editTextBodyLl)
    LinearLayout llComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;

    /**
     * A new popup replaces this field on each more-button click, so it only refers to the most
     * recently opened popup.
     */
    public ActionPopup actionPopup; //操作的

    private CircleListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call. Index 0 holds the header entry, and the header code paths cast it without
     * checks.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * One-based. Load-more raises it before the request runs, and a failed request lowers it
     * again.
     */
    private int page = 1;
    /**
     * Empty for the first page. After that it is copied from each response and sent back as the
     * Page-Query-Timestamp header of the next page request.
     */
    private String pageQueryTimestamp;
    /**
     * 0 is the resting value. A moment row index is written here just before the comment input or
     * the comment dialog is shown.
     */
    private int selectedItemPosition = 0; // 点击评论时候的position
    /**
     * -1 means no parent comment, so sendComment posts a top-level comment. Any other value is an
     * index into the selected moment's comment list.
     */
    private int selectedCommentPosition = -1; // 删除时候评论的position
    private LinearLayoutManager layoutManager;
    /**
     * Created in initData and shared with the adapter. onBackPressed checks it before letting the
     * activity close.
     */
    private do_ imageWatcher;

    /**
     * Sends the picked file through FileCompressor.upload. On success it passes the URL to
     * updateBackground and also writes it into the header bean and the saved user info, so later
     * page-1 rebuilds in buildHeaderBean keep the new cover. Both outcomes close the loading
     * dialog that pickCoverImage opened.
     */
    private void uploadCover(LocalMedia it) {
        FileCompressor.upload(mContext, PictureSelectHelper.getPath(it), new UploadCallback() {
            @Override
            public void onError(String error) {
                dismissLoadingDialog();
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(String url, List<String> urls) {
                dismissLoadingDialog();
                updateBackground(url);
                // The cast relies on index 0 always holding the header entry.
                CircleHeaderBean bean = (CircleHeaderBean) items.get(0).data;
                bean.setMomentListBg(url);
                // Saving the URL into the profile matters because bindMoments rebuilds the header
                // from UserManager on every first-page load.
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                userInfoBean.setMoments_background(url);
                UserManager.getInstance().saveUserInfo(userInfoBean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Removes the row at the position given by the click callback only after the server confirms
     * the deletion. While page is 1, the cached first-page response is dropped so the next
     * cache-backed load cannot show the deleted moment again.
     */
    private void deleteMoment(int position, String id) {
        addDisposable(EasyHttp.delete("friend/v1/moment")
                .addParam("id", id + "")
                .request(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        if (page == 1) EasyHttp.removeCache("friend/v1/moment/page");
                        items.remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * Needs selectedItemPosition to point at a moment row and selectedCommentPosition to be a
     * valid index into its comment list. The moment and comment objects are read before the
     * request is sent, so the success handler works on those objects rather than on the current
     * indexes.
     */
    private void deleteComment() {
        CircleListBean.ListBean listBean = ((CircleListBean.ListBean) items.get(selectedItemPosition).data);
        CircleCommentBean bean = listBean.getMoment_comment_limit().get(selectedCommentPosition);
        // These copies let the success handler tell whether another comment was selected while the
        // request was in flight.
        final int itemPosition = selectedItemPosition;
        final int commentPosition = selectedCommentPosition;
        addDisposable(EasyHttp.delete("friend/v1/moment/comment")
                .addParam("id", bean.getId() + "")
                .request(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // Removes the comment captured when the request was sent, then resets both
                        // indexes if they were not changed meanwhile.
                        listBean.getMoment_comment_limit().remove(bean);
                        adapter.notifyItemChanged(itemPosition);
                        if (selectedItemPosition == itemPosition && selectedCommentPosition == commentPosition) {
                            selectedItemPosition = 0;
                            selectedCommentPosition = -1;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * Combines the stored user info with two per-user AppConfig entries keyed by uid. For uid
     * "42", the unread count comes from "CircleNotice42" through getNewMsgCount and the avatar
     * comes from "CircleNoticeHeader42", which defaults to an empty string.
     */
    @NotNull
    private CircleHeaderBean buildHeaderBean() {
        CircleHeaderBean bean = new CircleHeaderBean();
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        bean.setUserId(userInfoBean.getUid());
        bean.setUserName(userInfoBean.getNickname());
        bean.setUserHeadImg(userInfoBean.getAvatar());
        bean.setMomentListBg(userInfoBean.getMoments_background());
        bean.setNewMsgNum(getNewMsgCount());
        String url = (String) AppConfig.get(AppContext.getContext(),
                "CircleNoticeHeader" + userInfoBean.getUid(), "");
        bean.setNewMsgUserHeadImg(url);
        return bean;
    }

    /**
     * Takes only the first picked item. A null or empty result does nothing, so no loading dialog
     * is left open. The dialog shown here is closed in uploadCover's callbacks.
     */
    private void pickCoverImage() {
        PictureSelectHelper.pickSingle(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null && !result.isEmpty()) {
                    LocalMedia media = result.get(0);
                    showLoadingDialog("");
                    uploadCover(media);
                }
            }

            @Override
            public void onCancel() {

            }
        }, false);
    }

    /**
     * Wraps each returned moment as type 1. On the first page it clears the list and adds a
     * freshly built header, so counters and the cover reflect the current stored values. Load-more
     * stays enabled only when exactly 20 moments arrive, matching per_page: 20 keeps it on and 13
     * turns it off. A final page of exactly 20 leaves it on until the next request returns fewer.
     */
    private void bindMoments(CircleListBean bean) {
        List<BaseMultiItemEntity> list = new ArrayList<>();
        for (CircleListBean.ListBean listBean : bean.getList()) {
            list.add(new BaseMultiItemEntity(listBean, 1));
        }
        if (page == 1) {
            items.clear();
            CircleHeaderBean headerBean = buildHeaderBean();
            items.add(new BaseMultiItemEntity(headerBean, 0));
        }
        if (bean.getList().size() == 20) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Page 1 resets the timestamp header and uses the cache-and-remote mode under a fixed cache
     * key, so onSuccess can run for cached data and again for the network result. Each call goes
     * through bindMoments and rebuilds page 1. Later pages skip the cache.
     */
    private void loadMoments() {
        if (page == 1) {
            pageQueryTimestamp = "";
        }
        addDisposable(EasyHttp.get("friend/v1/moment/page")
                .addParam("page", page + "")
                .addParam("per_page", "20")
                .addHeader("Page-Query-Timestamp", pageQueryTimestamp)
                .setCacheKey("friend/v1/moment/page")
                .setCacheMode(page == 1 ? CacheMode.CACHEANDREMOTEDISTINCT : CacheMode.NO_CACHE)
                .execute(new HttpCallback<CircleListBean>() {
                    @Override
                    public void onSuccess(CircleListBean response) {
                        // The same callback serves both pull-to-refresh and load-more, so both
                        // indicators are stopped whichever one started the request.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        pageQueryTimestamp = response.getPage_query_timestamp();
                        bindMoments(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Undoes the increment made by the load-more listener, so the next
                        // load-more asks for the same page again. A failed first page stays at 1.
                        if (page > 1) page--;
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * Reads the unread notice count stored under "CircleNotice" plus the uid, with 0 as the
     * default. The cast expects an integer to have been stored there, as the new-message click
     * does.
     */
    private int getNewMsgCount() {
        String uid = UserManager.getInstance().getUserInfo().getUid();
        return (Integer) AppConfig.get(AppContext.getContext(),
                "CircleNotice" + uid, 0);
    }

    /**
     * Only reports errors. The local header and profile were already updated in uploadCover,
     * whatever this request returns.
     */
    private void updateBackground(String url) {
        addDisposable(EasyHttp.put("friend/v1/setting")
                .addParam("background_url", url)
                .request(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                }));
    }

    /**
     * Replies to the selected comment only when selectedCommentPosition is a valid index. For
     * example, -1 or an index past the list end leaves parentComment null, and an empty
     * comment_parent_id is sent. On success the new comment is built locally from the returned id
     * and the current user's profile and appended to the moment's comment list.
     */
    private void sendComment(String content) {
        CircleListBean.ListBean listBean = ((CircleListBean.ListBean) items.get(selectedItemPosition).data);
        CircleCommentBean parentComment =
                selectedCommentPosition != -1 && selectedCommentPosition < listBean.getMoment_comment_limit().size() ?
                        listBean.getMoment_comment_limit().get(selectedCommentPosition) : null;
        addDisposable(EasyHttp.post("friend/v1/moment/comment")
                .addParam("id", listBean.getId())
                .addParam("comment_parent_id", parentComment == null ? "" : parentComment.getId())
                .addParam("content", content)
                .request(new HttpCallback<CircleOperateBean>() {
                    @Override
                    public void onSuccess(CircleOperateBean response) {
                        CircleCommentBean bean = new CircleCommentBean();
                        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                        bean.setId(response.getComment().getId());
                        bean.setMember_id(userInfoBean.getUid());
                        bean.setMember_nickname(userInfoBean.getNickname());
                        bean.setMember_avatar(userInfoBean.getAvatar());
                        // Parent fields are filled only for replies, so a top-level comment keeps
                        // them unset.
                        if (parentComment != null) {
                            bean.setParent_member_id(parentComment.getMember_id());
                            bean.setParent_member_nickname(parentComment.getMember_nickname());
                            bean.setParent_member_avatar(parentComment.getMember_avatar());
                        }
                        bean.setContent(content);
                        listBean.getMoment_comment_limit().add(bean);
                        adapter.notifyItemChanged(selectedItemPosition);
                        // Resetting here means the next send, without a new selection, targets
                        // position 0 with no parent.
                        selectedItemPosition = 0;
                        selectedCommentPosition = -1;
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * The moment id is sent as a JSON body. The local like list follows the server's reported
     * state instead of flipping locally: is_like 1 appends the current user, and any other value
     * removes the first entry with the current uid.
     */
    private void toggleLike(int position) {
        CircleListBean.ListBean listBean = ((CircleListBean.ListBean) items.get(position).data);
        Map<String, Object> params = new HashMap<>();
        params.put("id", listBean.getId());
        addDisposable(EasyHttp.put("friend/v1/moment/like/toggle")
                .setJson(new Gson().toJson(params))
                .request(new HttpCallback<CircleOperateBean>() {
                    @Override
                    public void onSuccess(CircleOperateBean response) {

                        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                        if (response.getLike().getIs_like() != 1) {
                            for (int i = 0; i < listBean.getLike_limit().size(); i++) {
                                if (listBean.getLike_limit().get(i).getMember_id().equals(userInfoBean.getUid())) {
                                    listBean.getLike_limit().remove(i);
                                    break;
                                }
                            }
                        } else {
                            CirclePraiseBean bean = new CirclePraiseBean();
                            bean.setMember_id(userInfoBean.getUid());
                            bean.setMember_avatar(userInfoBean.getAvatar());
                            bean.setMember_nickname(userInfoBean.getNickname());
                            listBean.getLike_limit().add(bean);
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
     * VISIBLE focuses the field and opens the keyboard, and GONE hides the keyboard. Any other
     * value, such as INVISIBLE, only changes visibility and the hint.
     */
    public void showCommentInput(int visibility, String hint) {
        llComment.setVisibility(visibility);
        etComment.setHint(hint);
        if (visibility == View.VISIBLE) {
            etComment.requestFocus();
            ActivityNavigator.showKeyboard(etComment.getContext(), etComment);
        } else if (View.GONE == visibility) {
            ActivityNavigator.hideKeyboard(etComment.getContext(), etComment);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        titleBar.getRightImageButton().setPadding(40, 40, 40, 40);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the screen. Action 9 scrolls to the top and refreshes only on a
                // double click. Action 4 picks media and opens AddCircleActivity.
                if (action == 2) {
                    finish();
                } else if (action == 9) {
                    if (ClickUtils.isDoubleClick()) {
                        recyclerView.smoothScrollToPosition(0);
                        refreshLayout.autoRefresh();
                    }
                } else if (action == 4) {
                    DynamicActionHelper.INSTANCE.pickMedia(mContext, new DynamicActionHelper.PickCallback() {
                        @Override
                        public void onVideoPicked(LocalMedia media) {
                            final Intent intent = AddCircleActivity.newVideoIntent(mContext, media.getPath());
                            // Request code 101 is the one onActivityResult checks to refresh the
                            // feed after posting.
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onImagesPicked(List<LocalMedia> list) {
                            final List<String> images = new ArrayList<>();
                            for (LocalMedia media : list) {
                                images.add(PictureSelectHelper.getPath(media));
                            }
                            final Intent intent = AddCircleActivity.newPicturesIntent(mContext, images);
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
        CircleHeaderBean headerBean = buildHeaderBean();
        items.add(new BaseMultiItemEntity(headerBean, 0));
        // The image watcher is created and stored in the field in the same expression that passes
        // it to the adapter.
        adapter = new CircleListAdapter(items, imageWatcher = ImageWatcherFactory.create(this));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title bar switches between a transparent style over the header and a white
                // titled style once the header has scrolled off. This is checked only when the
                // scroll state changes, not on every scrolled pixel.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    titleBar.getCenterTextView().setText("");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.transparent));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_white);
                    titleBar.getRightImageButton().setImageResource(R.drawable.ic_add_pic_white);
                } else {
                    titleBar.getCenterTextView().setText("朋友圈");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.white));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_black);
                    titleBar.getRightImageButton().setImageResource(R.drawable.ic_add_pic_black);
                }
                // Glide image loading is paused while the list moves and resumed when it is idle.
                // The guard skips this after the activity starts finishing.
                if (mContext != null && !isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(mContext).resumeRequests();
                    } else {
                        Glide.with(mContext).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Exactly one of headerBean1 and listBean is set, chosen by itemType. Each case below
        // reads only the one that matches the row its view belongs to.
        adapter.implements__2((adapter1, view, position) -> {
            BaseMultiItemEntity multiItemEntity = items.get(position);
            CircleHeaderBean headerBean1 = null;
            CircleListBean.ListBean listBean = null;
            if (multiItemEntity.itemType == 0) {
                headerBean1 = (CircleHeaderBean) multiItemEntity.data;
            } else {
                listBean = (CircleListBean.ListBean) multiItemEntity.data;
            }
            switch (view.getId()) {
                case R.id.tv_user_name:
                case R.id.iv_user_img:
                    // A header row opens the current user's profile, and a moment row opens its
                    // author's profile.
                    ActivityNavigator.openUserProfile(mContext,
                            headerBean1 != null ? headerBean1.getUserId() : listBean.getMember_id());
                    break;
                case R.id.tv_delete: // 删除
                    deleteMoment(position, listBean.getId());
                    break;
                case R.id.ll_new_message: // 新的消息
                    // Clears the stored unread count, posts "RefreshCircleUnReadNotice" for other
                    // subscribers, and opens the message list with type 2. It then re-reads the
                    // count, now 0, into the header.
                    String uid = UserManager.getInstance().getUserInfo().getUid() + "";
                    AppConfig.put(AppContext.getContext(), "CircleNotice" + uid, 0);
                    EventBus.getDefault().post("RefreshCircleUnReadNotice");
                    Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    headerBean1.setNewMsgNum(getNewMsgCount());
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.iv_circle_bg:
                    ChangeCircleCoverDialog dialog = new ChangeCircleCoverDialog(mContext, () -> pickCoverImage());
                    dialog.show();
                    break;
                case R.id.rl_video:
                    ImageView imageView = view.findViewById(R.id.iv_video_cover);
                    VideoPlayActivity.startWithTransition(mContext, listBean.getVideo_url(),
                            listBean.getVideo_icon_url(), imageView);
                    break;
                // Scans the like list for the current uid to choose the label of popup item 0.
                // Item 0 toggles the like, and item 1 selects this moment with no parent comment
                // and opens the input.
                case R.id.iv_circle_more: // 更多点赞，评论
                    // 确定是否已经点赞
                    String uid1 = UserManager.getInstance().getUserInfo().getUid();
                    boolean hasLike = false;
                    for (CirclePraiseBean bean : listBean.getLike_limit()) {
                        if (bean.getMember_id().equals(uid1)) {
                            hasLike = true;
                            break;
                        }
                    }
                    actionPopup = new ActionPopup(view.getContext());
                    actionPopup.getItems().get(0).mTitle = hasLike ? "取消" : "赞";
                    actionPopup.setOnItemClickListener((item, position12) -> {
                        if (position12 == 0) {
                            toggleLike(position);
                        } else if (position12 == 1) { // 评论
                            selectedItemPosition = position;
                            selectedCommentPosition = -1;
                            showCommentInput(View.VISIBLE, "评论");
                        }
                    });
                    actionPopup.show(view);
                    break;
                case R.id.tv_location: // 显示定位
                    // Both coordinates are parsed from strings. parseDouble throws on a null or
                    // non-numeric value.
                    RouteActivity.startRoute(mContext, Double.parseDouble(listBean.getLatitude()),
                            Double.parseDouble(listBean.getLongitude()), listBean.getAddr());
                    break;
                default:
                    break;
            }
        });

        // Both callbacks store the row and comment indexes first, because deleteComment and
        // sendComment read those fields later. A click on the user's own comment offers the option
        // dialog, a click on anyone else's opens a reply. A long click opens the dialog for any
        // comment.
        adapter.setCommentListener(new CircleListAdapter.CommentActionListener() {
            @Override
            public void onCommentClick(int position, int childPosition) {
                selectedItemPosition = position;
                selectedCommentPosition = childPosition;
                CircleCommentBean bean = ((CircleListBean.ListBean) items.get(position).data)
                        .getMoment_comment_limit().get(childPosition);
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                // Ownership is decided by comparing the comment's member id with the current uid.
                if (bean.getMember_id().equals(userInfoBean.getUid())) {
                    CommentOptionDialog dialog = new CommentOptionDialog(mContext, bean, () -> {
                        deleteComment();
                    });
                    dialog.show();
                } else {
                    showCommentInput(View.VISIBLE, "回复" + bean.getMember_nickname() + ":");
                }
            }

            @Override
            public void onCommentLongClick(int position, int childPosition) {
                selectedItemPosition = position;
                selectedCommentPosition = childPosition;
                CircleCommentBean bean = ((CircleListBean.ListBean) items.get(position).data)
                        .getMoment_comment_limit().get(childPosition);
                CommentOptionDialog dialog = new CommentOptionDialog(mContext, bean, () -> {
                    deleteComment();
                });
                dialog.show();
            }
        });

        // While the input is open, a touch on the list only closes it. Returning true consumes the
        // touch, so that touch neither scrolls nor clicks a row.
        recyclerView.setOnTouchListener((v, event) -> {
            if (llComment.getVisibility() == View.VISIBLE) {
                showCommentInput(View.GONE, "");
                return true;
            }
            return false;
        });

        // Refresh returns to page 1 and load-more advances first. loadMoments reads page when it
        // builds the request.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadMoments();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadMoments();
        });
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful post from AddCircleActivity scrolls to the top and refreshes so the new
        // moment loads.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when imageWatcher is set and its do__4() returns false.
        if (imageWatcher != null && !imageWatcher.do__4()) {
            super.onBackPressed();
        }
    }

    /**
     * Runs on the main thread. A new like updates the header avatar and count, and the header row
     * is redrawn in both cases. The loop starts at 1 to skip the header and stops at the first
     * moment whose id matches. A cancel removes that member's first like, and a new like is
     * inserted at the front rather than appended as toggleLike does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCirclePraiseEvent(CirclePraiseBean bean) {
        if (!bean.isCancelPraise()) {
            CircleHeaderBean headerBean = (CircleHeaderBean) items.get(0).data;
            headerBean.setNewMsgUserHeadImg(bean.getAvatar());
            headerBean.setNewMsgNum(getNewMsgCount());
        }
        adapter.notifyItemChanged(0);
        for (int i = 1; i < items.size(); i++) {
            BaseMultiItemEntity multiItemEntity = items.get(i);
            CircleListBean.ListBean listBean = (CircleListBean.ListBean) multiItemEntity.data;
            if (listBean.getId().equals(bean.getMoments_id())) {
                if (bean.isCancelPraise()) {
                    for (int j = 0; j < listBean.getLike_limit().size(); j++) {
                        if (listBean.getLike_limit().get(j).getMember_id().equals(bean.getMember_id())) {
                            listBean.getLike_limit().remove(j);
                            break;
                        }
                    }
                } else {
                    listBean.getLike_limit().add(0, bean);
                }
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Updates the header avatar and unread count for every comment event. The event's avatar,
     * nickname and hf fields are copied into the member and parent fields that locally created
     * comments use, and the comment is then appended to the first moment whose id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleCommentEvent(CircleCommentBean bean) {
        CircleHeaderBean headerBean = (CircleHeaderBean) items.get(0).data;
        headerBean.setNewMsgUserHeadImg(bean.getAvatar());
        headerBean.setNewMsgNum(getNewMsgCount());
        adapter.notifyItemChanged(0);
        for (int i = 1; i < items.size(); i++) {
            BaseMultiItemEntity multiItemEntity = items.get(i);
            CircleListBean.ListBean listBean = (CircleListBean.ListBean) multiItemEntity.data;
            if (listBean.getId().equals(bean.getMoments_id())) {
                bean.setMember_id(bean.getMember_id());
                bean.setMember_avatar(bean.getAvatar());
                bean.setMember_nickname(bean.getNickname());
                bean.setParent_member_id(bean.getHf_member_id());
                bean.setParent_member_nickname(bean.getHf_nickname());
                listBean.getMoment_comment_limit().add(bean);
                adapter.notifyItemChanged(i);
                break;
            } else {
                // Rows checked before the match are redrawn as well.
                adapter.notifyItemChanged(i);
            }
        }
    }

    @OnClick({R.id.tv_send_comment})
    public void onClick(View view) {
        // Returns early unless ClickUtils.isFastClick() is true.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_send_comment:
                // Trimmed, so input made only of spaces counts as empty and keeps the input open
                // with a toast.
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("评论内容不能为空");
                    return;
                }
                // sendComment must run while the selection fields still hold the chosen row and
                // comment. Clearing the text afterwards fires afterTextChanged, which disables the
                // send button again.
                sendComment(content);
                showCommentInput(View.GONE, "评论");
                etComment.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus, paired with the unregister in onDestroy. It also ties the send
        // button's enabled state to the text, loads the first page, and keeps the input row above
        // the keyboard.
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.activity_circle_list, null);
        setContentView(v);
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
                if (!TextUtils.isEmpty(s.toString())) {
                    // Both branches build a rounded background with the same 4dp radius; only the
                    // solid color and the enabled flag differ between non-empty and empty text.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F))
                            .setSolidColor(-9466)
                            .setGradientAngle(0)
                            .build();
                    tvSendComment.setEnabled(true);
                    tvSendComment.setBackground(drawable);
                } else {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F))
                            .setSolidColor(-6513508)
                            .build();
                    tvSendComment.setEnabled(false);
                    tvSendComment.setBackground(drawable);
                }
            }
        });
        loadMoments();
        // ADJUST_RESIZE lets the window resize for the keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        KeyboardHelper.addKeyboardListener(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int previousKeyboardHeight) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llComment.getLayoutParams();
                layoutParams.bottomMargin = 0;
                llComment.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llComment.getLayoutParams();
                // Lifts the input row by the reported keyboard height; the hidden callback sets
                // the margin back to 0.
                layoutParams.bottomMargin = keyboardHeight;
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the input is open, the first back press closes it and consumes the key; repeated
        // key events and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (llComment != null && llComment.getVisibility() == View.VISIBLE) {
                showCommentInput(View.GONE, "");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
