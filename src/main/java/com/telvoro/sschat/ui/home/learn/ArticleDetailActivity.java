/*
 * Shows one learning article and lets the reader act on it. loadArticle fetches the article and
 * showArticle stores it in articleDetail, which stays null until then; most handlers therefore
 * check it before they run. loadComments fills commentList one page at a time, driven by the
 * shared page counter. Comment, like, delete, buy and reward requests update the local counts and
 * views in place, and most of them then call sendCommandMessage to tell the article author, or a
 * parent commenter, through a chat CMD message. When a "field" extra is present, a 100-second
 * countdown runs in the toolbar, reports the study task as done when it ends, and leaving before
 * then asks for confirmation.
 */
package com.telvoro.sschat.ui.home.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bean.MenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.milelia.MemusPopup2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.dialog.SheetDialog;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.LauncherActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.CommentListAdapter;
import com.telvoro.sschat.entity.home.ArticleDetailBean;
import com.telvoro.sschat.entity.home.CommentBean;
import com.telvoro.sschat.entity.home.CommentListBean;
import com.telvoro.sschat.popup.RewardLearningPopup;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.ComplaintActivity;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.telvoro.sschat.view.circle.CommentDynamicDialog;
import com.zhouyou.http.EasyHttp;

import unnamed.ImageWatcherHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;

import unnamed.ActivityNavigator;
import unnamed.ArticleActions;
import unnamed.HtmlUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import byc.imagewatcher.ImageWatcher;
import unnamed.KeyboardHelper;
import unnamed.ApiException;
import unnamed.NumberParser;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;
import unnamed.ToggleListener;
import unnamed.UserPrefs;
import unnamed.HtmlUtils;

/**
 * 学习文章详情
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * Content container. updateRewardView caps its height at dp_350 while the paywall is shown and
     * sets it back to wrap_content otherwise.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Paywall strip with the buy prompt. It is visible only for a paid, unbought article viewed by
     * someone other than its author.
     */
    @BindView(R.id.ll_pay_content)
    LinearLayout llPayContent;
    @BindView(R.id.tv_pay_read)
    TextView tvPayRead;
    /**
     * Reward row. It is shown only for free articles, where rewarding the author takes the place
     * of buying.
     */
    @BindView(R.id.ll_reward)
    LinearLayout llReward;
    /**
     * Holds one inflated avatar view per entry in the article's give list. updateRewardView
     * rebuilds it from scratch on every call.
     */
    @BindView(R.id.flexboxReward)
    FlexboxLayout flexboxReward;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcvRecommend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.rl_author)
    RelativeLayout rlAuthor;
    /**
     * Renders the article HTML. It is detached, destroyed and set to null in onDestroy.
     */
    @BindView(R.id.webView)
    WebView x5WebView;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.tv_comment_hint)
    TextView tvCommentHint;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Spacer whose height follows the soft keyboard while the window is in pan mode. It is hidden
     * again when the keyboard closes.
     */
    @BindView(R.id.view_empty)
    View view;

    /**
     * The same list instance is handed to recommendAdapter, so showArticle refills it in place and
     * then notifies the adapter.
     */
    private List<ArticleDetailBean.RecommendBean> recommendList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    private CommentListAdapter commentAdapter;
    /**
     * Backing list of commentAdapter. It is changed in place by paging, posting and deleting, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<CommentBean> commentList = new ArrayList<>();

    /**
     * Comes from the deep-link query parameter "articleId" or from the intent extra of the same
     * name. Every request for this article uses it.
     */
    String articleId;
    /**
     * Null until the first successful loadArticle. Local like, comment, share, follow and purchase
     * changes are written back into it so that later toggles start from the current state.
     */
    ArticleDetailBean articleDetail;
    /**
     * 1-based page of comments. Refresh resets it to 1 and load-more increments it; a failed load
     * rolls it back.
     */
    private int page = 1;
    /**
     * Index into commentList of the comment being replied to or deleted, or -1 for none. When it
     * is not -1, the send handler reads p_id and p_member_id from that entry.
     */
    private int replyPosition = -1;  // 回复位置
    ImageWatcher imageWatcher;
    /**
     * Set in showArticle by comparing the current user's uid with the article's member id. It
     * switches the menu from report to delete, hides the follow button and skips the paywall.
     */
    boolean isAuthor = false;  // 是否是作者

    /**
     * Becomes true once the countdown reaches 100. After that, handleExit closes the screen
     * without asking.
     */
    private boolean studyDone = false;  // 学习计时是否已完成
    /**
     * Set only from the "field" extra, so deep-link launches leave it null. A non-empty value
     * starts the study countdown and is sent when the task is reported as done.
     */
    private String fieldName;   // 学习任务字段


    /**
     * Binds recommended articles. The content is shown as plain text through
     * HtmlUtils.toPlainText, and the video badge is hidden only when the type is 0.
     */
    private class RecommendAdapter extends BaseQuickAdapter<ArticleDetailBean.RecommendBean, BaseViewHolder> {
        public RecommendAdapter(int layoutResId, @Nullable List<ArticleDetailBean.RecommendBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleDetailBean.RecommendBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, HtmlUtils.toPlainText(item.getContent()));
            helper.setText(R.id.tv_topic, "#" + item.getName());
            helper.setText(R.id.tv_view, item.getView() + "人已读");
            ImageView ivCover = helper.getView(R.id.iv_cover);
            ImageView ivVideoType = helper.getView(R.id.iv_video_type);
            ImageLoader.load(mContext, item.getCover(), ivCover);
            if (item.getType() == 0) {
                ivVideoType.setVisibility(View.GONE);
            } else {
                ivVideoType.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates the layout, builds the toolbar "more" menu, and switches the window's soft-input
     * mode as the keyboard opens and closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);

        // setCompoundDrawables uses the drawable's own bounds, so they are set to 28dp square
        // here; without bounds the icon would not be drawn.
        Drawable rightDrawable = getResources().getDrawable(R.drawable.chwl_more_b);
        rightDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_28));
        getRightView().setCompoundDrawables(rightDrawable, null, null, null);
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu needs the collect flag and the author check, so taps before the article
                // has loaded do nothing.
                if (articleDetail == null) {
                    return;
                }
                // Menu ids: 0 is the collect toggle, 1 is report and 2 is delete. The click
                // handler switches on the id rather than the position because the second entry's
                // id depends on isAuthor.
                final List<MenuBean> list = new ArrayList<>();
                // Captured when the menu is built. The success handler flips the stored flag from
                // this snapshot and picks the toast from it.
                boolean isCollect = articleDetail.getArticle().getIs_collect() == 1;
                if (isCollect) {
                    list.add(new MenuBean(R.drawable.icon_favorites_pressed, "取消收藏", 0));
                } else {
                    list.add(new MenuBean(R.drawable.icon_favorites_default, "收藏", 0));
                }
                if (!isAuthor) {
                    list.add(new MenuBean(R.drawable.chwl_more_jubao, "举报", 1));
                } else {
                    list.add(new MenuBean(R.drawable.chwl_more_delete, "删除", 2));
                }
                MemusPopup2 popup = new MemusPopup2(mContext, list);
                popup.showPopupWindow(v);
                popup.setItemClickListener(new MemusPopup2.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        int id = list.get(position).getId();
                        switch (id) {
                            case 1:
                                startActivity(ComplaintActivity.createIntent(mContext, articleId, 4));
                                break;
                            case 0:
                                // 收藏
                                addDisposable(EasyHttp.post("study/v2/creation/collect")
                                        .params("id", articleId)
                                        .params("type", "0")
                                        .execute(new HttpCallback<Object>() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                if (isCollect) {
                                                    ToastUtils.showSuccess(mContext, "取消收藏成功");
                                                } else {
                                                    ToastUtils.showSuccess(mContext, "收藏成功");
                                                }
                                                // Stores the flipped flag so that the next menu
                                                // shows the opposite label.
                                                articleDetail.getArticle().setIs_collect(isCollect ? 0 : 1);
                                            }

                                            @Override
                                            public void onError(ApiException e) {
                                                ToastUtils.showToast(mContext, e.getMessage());
                                            }
                                        }));
                                break;
                            case 2:
                                // 删除
                                SureCancelPopup popup1 = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    // 删除文章
                                    @Override
                                    public void onSure() {
                                        // Runs only after the confirm popup's sure button is
                                        // pressed.
                                        addDisposable(EasyHttp.delete("study/v2/creation/delete")
                                                .params("id", articleId)
                                                .params("type", "0")
                                                .execute(new HttpCallback<Object>() {
                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        // Reports RESULT_OK to the starting activity before
                                                        // closing, so it can tell that the article was
                                                        // deleted.
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onError(ApiException e) {
                                                        ToastUtils.showToast(mContext, e.getMessage());
                                                    }
                                                }));
                                    }
                                });
                                popup1.setTitleText("提示");
                                popup1.setContentText("确定删除该文章吗?");
                                popup1.setSureText("删除");
                                popup1.show();
                                break;
                        }
                    }
                });
            }
        });
        // The window starts in resize mode with the keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        KeyboardHelper.register(ArticleDetailActivity.this, new KeyboardHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // While the keyboard is up, the window pans instead of resizing, and the spacer
                // grows to the keyboard's height so that content near the bottom can still be
                // scrolled into view.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // 更改view的高度
                view.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Goes back to resize mode and removes the spacer once the keyboard is gone.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the article id, configures the WebView and both lists, wires the comment box and the
     * refresh listeners, starts the first refresh, and starts the study countdown when a task
     * field is present.
     */
    @Override
    protected void initData() {
        Uri data = getIntent().getData();
        // Deep-link launch: the id comes from the URI query, and fieldName stays null, so no
        // countdown runs.
        if (data != null) {
            String articleId = data.getQueryParameter("articleId");
            this.articleId = articleId;
            // 跳转页面前先判定登录没有。
            if (UserSession.getInstance().getUserInfo() == null
                    || TextUtils.isEmpty(UserPrefs.getToken())) {
                Intent intent = new Intent(this, LauncherActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            fieldName = getIntent().getStringExtra("field");
            String title = getIntent().getStringExtra("title");
            articleId = getIntent().getStringExtra("articleId");
        }
        // Clears the toolbar title; the countdown later writes into the toolbar's center text
        // instead.
        setTitle("");

        imageWatcher = ImageWatcherHelper.with(this);

        // Article HTML is shown with JavaScript off, a fixed 15dp minimum and default font size,
        // no zoom and no HTTP cache.
        WebSettings settings = x5WebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(false);
        settings.setDefaultFontSize((int) getResources().getDimension(R.dimen.dp_15));
        settings.setMinimumFontSize((int) getResources().getDimension(R.dimen.dp_15));
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        // SINGLE_COLUMN, together with wide viewport and overview mode, fits the article to the
        // screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);//缩放操作
        settings.setBuiltInZoomControls(false);

        // Long-pressing an image in the article opens a sheet with two choices: save the image or
        // view it full screen.
        x5WebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                // Returning false leaves the long press to the WebView's default handling.
                if (null == result)
                    return false;
                int type = result.getType();
                // UNKNOWN_TYPE is also left to the default handling; every other hit type is
                // consumed, but only images open the sheet.
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    // 弹框
                    String imgUrl = result.getExtra(); //获取图片链接
                    SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
                    builder.addItem("保存到手机", (dialog, position) -> {
                        dialog.dismiss();
                        ImageLoader.saveImage(mContext, imgUrl);
                    });
                    builder.addItem("查看大图", (dialog, position) -> {
                        dialog.dismiss();
                        // 处理图片逻辑
                        List<Uri> list = new ArrayList<>();
                        list.add(Uri.parse(imgUrl));
                        imageWatcher.show(list, 0);
                    });
                    builder.create().show();
                }
                return true;
            }
        });

        recommendAdapter = new RecommendAdapter(R.layout.item_recommend_article_layout, recommendList);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleDetailBean.RecommendBean item = recommendList.get(position);
                // Opens a new instance of this screen for the recommended article. It carries no
                // "field" extra, so no countdown runs there.
                startActivity(getStartIntent(mContext, item.getTitle(), item.getId()));
            }
        });
        // 1dp #E9E9E9 divider inset 15dp on both sides.
        rcvRecommend.addItemDecoration(new DividerViewItemLine(Color.parseColor("#E9E9E9"),
                (int) getResources().getDimension(R.dimen.dp_1),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15)
        ));
        rcvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so that the list scrolls together with the outer
        // NestedScrollView instead of on its own.
        rcvRecommend.setNestedScrollingEnabled(false);
        rcvRecommend.setAdapter(recommendAdapter);

        commentAdapter = new CommentListAdapter(commentList);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean item = commentList.get(position);
                // Compares the comment's member id with the current user's uid. The dialog uses
                // the result to decide which actions it offers.
                boolean isMyComment = item.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid());
                new CommentDynamicDialog(mContext, isMyComment, item.getContent(), new CommentDynamicDialog.CommentListener() {
                    @Override
                    public void onCopy() {

                    }

                    @Override
                    public void onReport() {

                    }

                    @Override
                    public void onDeleteComment() {
                        // The position is stored before the request, and the request's handlers
                        // clear it again.
                        replyPosition = position;
                        deleteComment(item);
                    }

                    @Override
                    public void onReply() {
                        // Opens the keyboard and records which comment is being replied to. The
                        // send handler then attaches that comment's id and member id as the
                        // parent.
                        ActivityNavigator.showKeyboard(mContext, etComment);
                        replyPosition = position;
                        etComment.setHint("回复" + item.getNickname() + ":");
                        etComment.requestFocus();
                    }

                    @Override
                    public void onCancel() {

                    }

                    // 操作学习任务内容
                    @Override
                    public void onDeleteStudyComment() {
                        // deleteArticleComment removes the entry by this index, so the index is
                        // set before the request starts.
                        replyPosition = position;
                        deleteArticleComment(item);
                    }
                }).show();
            }
        });
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rcvComment.setNestedScrollingEnabled(false);
        rcvComment.setAdapter(commentAdapter);

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the IME send action; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {  // 发送评论
                    ActivityNavigator.hideKeyboard(etComment.getContext(), etComment);

                    // Trimmed text is sent as the comment.
                    String comment = etComment.getText().toString().trim();

                    // With replyPosition at -1, p_id and p_member_id are sent as empty strings,
                    // which makes this a top-level comment.
                    addDisposable(EasyHttp.post("study/v2/article/comment")
                            .params("article_id", articleId)
                            .params("content", comment)
                            .params("p_id", replyPosition != -1 ? commentList.get(replyPosition).getId() : "")
                            .params("p_member_id", replyPosition != -1 ? commentList.get(replyPosition).getMember_id() : "")
                            .execute(new HttpCallback<CommentBean>() {
                                @Override
                                public void onSuccess(CommentBean data) {
                                    dismissLoadingDialog();
                                    ToastUtils.showSuccess(mContext, "评论成功");
                                    etComment.setText("");
                                    etComment.setHint("写评论~");
                                    // Clears the reply target and restores the default hint, so
                                    // that the next comment is top-level again.
                                    replyPosition = -1;

                                    // Inserts the returned comment at the top and raises the count
                                    // locally instead of reloading the list.
                                    commentList.add(0, data);
                                    commentAdapter.notifyDataSetChanged();

                                    // The article's comment count goes up by one and is written
                                    // back into articleDetail, so that later deletes count down
                                    // from the new value.
                                    int commentNum = articleDetail.getArticle().getComment() + 1;
                                    articleDetail.getArticle().setComment(commentNum);
                                    tvCommentNum.setText(commentNum + "");
                                    tvNoComment.setVisibility(View.GONE);

                                    // CMD type "1" carries the comment text and id. toUser is
                                    // null, so the message goes to the article author.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("comment", comment);
                                    map.put("comment_type", "1");
                                    map.put("comment_id", data.getId());
                                    sendCommandMessage(map, null);
                                }

                                @Override
                                public void onError(ApiException e) {
                                    dismissLoadingDialog();
                                    ToastUtils.showToast(mContext, e.getMessage());
                                }
                            }));
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh reloads the article and the first page of comments.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadArticle();
                // page must be 1 before loadComments runs, because the request sends it and the
                // success handler clears the list only on page 1.
                page = 1;
                loadComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page; loadComments rolls this back if the request fails.
                page++;
                loadComments();
            }
        });
        // Calls onRefresh, which performs the first article and comment load.
        refreshLayout.autoRefresh();

        if (!TextUtils.isEmpty(fieldName)) {
            // intervalRange(1, 100, 0, 1s) emits 1 through 100, the first value at once and one
            // per second after that, and observes them on the main thread.
            addDisposable(Observable.intervalRange(1, 100, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Value 100 arrives 99 seconds after the start. It clears the label,
                            // marks the study as done and reports the task field to the server.
                            if (aLong == 100) {
                                toolbar.getCenterTextView().setText("");
                                toolbar.getCenterTextView().setTextColor(Color.parseColor("#363636"));
                                studyDone = true;
                                EasyHttp.get("task/v1/couple/studyDone")
                                        .params("field", fieldName)
                                        .execute(new NewWelfareCallback(ArticleDetailActivity.this));
                            } else {
                                // Shows the seconds left in red. For example, value 1 shows "99S"
                                // and value 99 shows "1S".
                                toolbar.getCenterTextView().setText(100 - aLong + "S");
                                toolbar.getCenterTextView().setTextColor(Color.parseColor("#FF3D3C"));
                            }
                        }
                    }));
        }
    }

    /**
     * Puts only "title" and "articleId" into the intent. Callers that want the countdown must add
     * the "field" extra themselves.
     */
    public static Intent getStartIntent(Context context, String title, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("articleId", articleId);
        return intent;
    }

    /**
     * On success it ends both refresh indicators and renders the article; on error it shows the
     * message and closes the screen after 1.5 seconds.
     */
    private void loadArticle() {
        addDisposable(EasyHttp.get("study/v2/article/view")
                .params("id", articleId)
                .execute(new HttpCallback<ArticleDetailBean>() {
                    @Override
                    public void onSuccess(ArticleDetailBean data) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        showArticle(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        ToastUtils.showToast(mContext, e.getMessage());
                        // The Handler is created on the main thread here, so finish runs on the
                        // main looper.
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
     * Stores the article, then fills the header, the paywall or reward section, the HTML body, the
     * recommendations and the like, comment and share counters.
     */
    private void showArticle(ArticleDetailBean data) {
        articleDetail = data;
        // isAuthor must be set before updateFollowView and updateRewardView run, because both read
        // it.
        isAuthor = UserSession.getInstance().getUserInfo().getUid().equals(articleDetail.getArticle().getMember_id());

        tvTitle.setText(data.getArticle().getTitle());
        tvUserName.setText(data.getArticle().getNickname());
        ImageLoader.load(mContext, data.getArticle().getAvatar(), ivUserHead);
        ivUserHead.setOnClickListener(v -> ActivityNavigator.openUserProfile(mContext, data.getArticle().getMember_id(), "7"));
        tvCreateTime.setText(data.getArticle().getCreate_time());

        // A parsed agent_id greater than 0 shows the VIP badge.
        if (NumberParser.parseInt(data.getArticle().getAgent_id()) > 0) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // The follow button is hidden on the user's own article. For anyone else it shows the
        // stored follow state.
        if (isAuthor) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            updateFollowView(data.getArticle().getIs_like_member());
        }

        updateRewardView(data);

        // Decodes entities the server sends escaped. Order matters: "&amp;" is decoded after
        // "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;" (shown as "<" by the WebView) rather
        // than a real tag.
        String content = data.getArticle().getContent()
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&nbsp;", " ")
                .replace("&copy;", "©");

        // The decoded body is wrapped by HtmlUtils.wrapHtml before it is loaded.
        String formatted = HtmlUtils.wrapHtml(content);

        // With a null base URL the page loads as about:blank, so only absolute resource URLs in
        // the HTML resolve.
        x5WebView.loadDataWithBaseURL(null, formatted, "text/html", "UTF-8", null);

        // Refilled in place because recommendAdapter holds this same list.
        recommendList.clear();
        recommendList.addAll(data.getRecommend());
        recommendAdapter.notifyDataSetChanged();

        if (data.getArticle().getIs_like() == 1) {
            ivLike.setImageResource(R.drawable.icon_like_pressed);
        } else {
            ivLike.setImageResource(R.drawable.icon_like_default);
        }
        tvLikeNum.setText("" + data.getArticle().getLike());
        tvCommentNum.setText("" + data.getArticle().getComment());
        tvShareNum.setText("" + data.getArticle().getForwarding());
    }

    /**
     * 1 means the user follows the author. The selected state and the label switch between
     * following and not following.
     */
    private void updateFollowView(int isLike) {
        if (isLike == 1) {
            tvFocus.setSelected(true);
            tvFocus.setText("已关注");
        } else {
            tvFocus.setSelected(false);
            tvFocus.setText("关注");
        }
    }

    /**
     * Chooses between paywall and reward row and rebuilds the payer list. Example: price "9.9",
     * is_buy 0, viewer not the author gives the paywall at 350dp height; price "0" with is_buy 1
     * gives the reward row with a disabled "已赞赏" button.
     */
    private void updateRewardView(ArticleDetailBean data) {
        boolean isNeedPay = NumberParser.parseDouble(data.getArticle().getPrice()) > 0;
        // is_buy 0 means not yet bought. For free articles, giveReward also sets is_buy to 1, so
        // the same flag marks "already rewarded" there.
        boolean isCanBuy = data.getArticle().getIs_buy() == 0;

        // The cast relies on rlContent sitting directly inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
        if (isNeedPay && isCanBuy && !isAuthor) {
            // 未付费
            params.height = (int) getResources().getDimension(R.dimen.dp_350);
            llPayContent.setVisibility(View.VISIBLE);
            tvPayRead.setText("可试读前30%内容，" + data.getArticle().getPrice() + "券阅读全文");
            llReward.setVisibility(View.GONE);
        } else {
            // 已购买、免费文章或作者本人
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llPayContent.setVisibility(View.GONE);
            if (!isNeedPay) {
                if (data.getArticle().getIs_buy() == 1) {
                    tvReward.setEnabled(false);
                    tvReward.setText("已赞赏");
                } else {
                    tvReward.setEnabled(true);
                    tvReward.setText("赞赏");
                }
                llReward.setVisibility(View.VISIBLE);
            } else {
                llReward.setVisibility(View.GONE);
            }
        }
        // The height change takes effect only once the params are set back on the view.
        rlContent.setLayoutParams(params);

        // Example: num 12 on a paid article gives "12人已付费", and the span colors only the first two
        // characters, "12".
        String rewardStr = (data.getGive().getNum() + (isNeedPay ? "人已付费" : "人已赞赏"));
        SpannableStringBuilder styledText = new SpannableStringBuilder(rewardStr);
        styledText.setSpan(new ForegroundColorSpan(0xFFFF725C), 0, ("" + data.getGive().getNum()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRewardNum.setText(styledText);
        if (data.getGive().getList().isEmpty()) {
            flexboxReward.setVisibility(View.GONE);
        } else {
            flexboxReward.setVisibility(View.VISIBLE);
        }
        // Old avatars are removed first so that repeated calls after buying or rewarding do not
        // add duplicates.
        flexboxReward.removeAllViews();
        for (int i = 0; i < data.getGive().getList().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_reward_user_layout, flexboxReward, false);
            ImageView ivUserHead = view.findViewById(R.id.iv_user_head);

            ImageLoader.load(mContext, data.getGive().getList().get(i).getAvatar(), ivUserHead);

            flexboxReward.addView(view);
        }
    }

    /**
     * Requests 20 comments per page for the current page. Page 1 replaces the list, and later
     * pages append to it.
     */
    private void loadComments() {
        addDisposable(EasyHttp.get("study/v2/article/getComment")
                .params("article_id", articleId)
                .params("page", page + "")
                .params("per_page", "20")
                .execute(new HttpCallback<CommentListBean>() {
                    @Override
                    public void onSuccess(CommentListBean data) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        if (page == 1) {
                            commentList.clear();
                        }
                        commentList.addAll(data.getList());
                        // A short page ends paging. For example, 20 returned items keep load-more
                        // on, while 7 turn it off.
                        if (data.getList().size() < 20) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // The empty hint follows the whole list, not just the page that was just
                        // loaded.
                        if (commentList.isEmpty()) {
                            tvNoComment.setVisibility(View.VISIBLE);
                        } else {
                            tvNoComment.setVisibility(View.GONE);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Undoes the increment made by load-more. For example, a failed page 3
                        // sets page back to 2, so the next load-more asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                    }
                }));
    }

    /**
     * One request serves both like and unlike. The success handler flips the local flag and count
     * from the stored state, and only a new like sends CMD type "0" to the author.
     */
    private void likeArticle() {
        addDisposable(EasyHttp.post("study/v2/article/like")
                .params("article_id", articleDetail.getArticle().getId())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        int isLike = articleDetail.getArticle().getIs_like();
                        int like = articleDetail.getArticle().getLike();
                        if (isLike == 0) {
                            like++;
                            isLike = 1;
                            ivLike.setImageResource(R.drawable.icon_like_pressed);

                            Map<String, String> map = new HashMap<>();
                            map.put("comment_type", "0");
                            sendCommandMessage(map, null);
                        } else {
                            like--;
                            isLike = 0;
                            ivLike.setImageResource(R.drawable.icon_like_default);
                        }
                        tvLikeNum.setText("" + like);
                        articleDetail.getArticle().setIs_like(isLike);
                        articleDetail.getArticle().setLike(like);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Deletes through the general comment endpoint with type "1". On success it removes this exact
     * item object from the list and lowers the shown count.
     */
    private void deleteComment(CommentBean item) {
        addDisposable(EasyHttp.delete("super/v1/delete/comment")
                .params("id", item.getId())
                .params("type", "1")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Removes the deleted item and then clears replyPosition. The count
                        // falls locally, and the empty hint appears when it reaches 0.
                        commentList.remove(item);
                        replyPosition = -1;
                        commentAdapter.notifyDataSetChanged();

                        int commentNum = articleDetail.getArticle().getComment() - 1;
                        articleDetail.getArticle().setComment(commentNum);
                        tvCommentNum.setText(commentNum + "");

                        // The hint appears only when the count reaches exactly 0.
                        if (commentNum == 0) {
                            tvNoComment.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        replyPosition = -1;
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }

    // 删除文章评论
    private void deleteArticleComment(CommentBean item) {
        addDisposable(EasyHttp.delete("study/v2/article/comment")
                .params("comment_id", item.getId())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        commentList.remove(replyPosition);
                        replyPosition = -1;
                        commentAdapter.notifyDataSetChanged();

                        int commentNum = articleDetail.getArticle().getComment() - 1;
                        articleDetail.getArticle().setComment(commentNum);
                        tvCommentNum.setText(commentNum + "");

                        if (commentNum == 0) {
                            tvNoComment.setVisibility(View.VISIBLE);
                        }
                        // CMD type "3" with the comment id goes to the parent comment's author for
                        // a reply, or to the article author when p_id is empty.
                        Map<String, String> map = new HashMap<>();
                        map.put("comment_type", "3");
                        map.put("comment_id", item.getId());
                        if (TextUtils.isEmpty(item.getP_id())) {
                            sendCommandMessage(map, null);
                        } else {
                            sendCommandMessage(map, item.getP_member_id());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }

    // 关注作者
    private void followAuthor() {
        addDisposable(EasyHttp.post("square/v1/follow_member")
                .params("follow_member_id", articleDetail.getArticle().getMember_id())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        int isLike = articleDetail.getArticle().getIs_like_member() == 0 ? 1 : 0;
                        articleDetail.getArticle().setIs_like_member(isLike);
                        updateFollowView(isLike);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }

    // 封装并发送透传(CMD)消息，默认发给文章作者
    private void sendCommandMessage(Map<String, String> params, String toUser) {
        params.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        params.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        params.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        params.put("learn_id", articleId);
        params.put("StduyMsg", "1");
        params.put("cover", articleDetail.getArticle().getCover());
        params.put("type", "0");

        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // The body is built from the JSON form of the filled map together with the map itself.
        EMCmdMessageBody body = new EMCmdMessageBody(new Gson().toJson(params), params);

        // Each entry is also copied onto the message as a string attribute.
        for (String key : params.keySet()) {
            cmdMsg.setAttribute(key, params.get(key));
        }

        // Callers pass null to reach the article author. Only deleteArticleComment passes a parent
        // commenter's id.
        if (!TextUtils.isEmpty(toUser)) {
            cmdMsg.setTo(toUser);
        } else {
            cmdMsg.setTo(articleDetail.getArticle().getMember_id());
        }
        cmdMsg.addBody(body);
        // Sent through the chat client with no callback attached here, so no delivery result
        // reaches this screen.
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * Dispatches by view id. Every action except scrolling to the comments needs the loaded
     * article.
     */
    @OnClick({R.id.tv_reward,
            R.id.tv_pay_read,
            R.id.tv_focus,
            R.id.ll_like,
            R.id.ll_comment,
            R.id.ll_share})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                tvCommentHint.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        int[] parentLocation = new int[2];
                        // Scrolls to the comment list, measured relative to the scroll view's
                        // content. This is posted so it runs after layout, when
                        // getLocationOnScreen returns settled coordinates.
                        rcvComment.getLocationOnScreen(location);
                        nestedScrollView.getLocationOnScreen(parentLocation);
                        nestedScrollView.smoothScrollTo(0, location[1] - parentLocation[1] + nestedScrollView.getScrollY());
                    }
                });
                break;
            case R.id.ll_like:
                if (articleDetail == null) return;
                likeArticle();
                break;
            case R.id.ll_share:
                // Share is offered only when the server returned share info. The forwarding count
                // is raised locally from the popup's callback.
                if (articleDetail != null && articleDetail.getShare_info() != null) {
                    ArticleActions.INSTANCE.showSharePopup(this, articleDetail.getShare_info(), articleId, 0,
                            new ArticleActions.PriceSelectListener() {
                                @Override
                                public void onPriceSelected(@NotNull String price) {
                                    int count = articleDetail.getArticle().getForwarding() + 1;
                                    articleDetail.getArticle().setForwarding(count);
                                    tvShareNum.setText(count + "");
                                }
                            });
                }
                break;
            case R.id.tv_focus:
                if (articleDetail == null) return;
                followAuthor();
                break;
            case R.id.tv_pay_read:
                if (articleDetail == null) break;
                final String price = articleDetail.getArticle().getPrice();
                // 判断支付密码
                UserSession.getInstance().checkPayPassword(mContext, true, new ToggleListener() {
                    @Override
                    public void onToggled(boolean on) {
                        if (on) {
                            SelectPopupWindow popupWindow = new SelectPopupWindow(mContext, "购买文章", price + "券", new SelectPopupWindow.OnInputListener() {
                                @Override
                                public void onInput(String pwd, boolean selected, boolean isForget) {
                                    // The "forgot password" choice opens the reset screen.
                                    // Otherwise the purchase is sent only when selected is true,
                                    // with the entered password.
                                    if (isForget) {
                                        startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                                    } else {
                                        if (selected) {
                                            payArticle(price, pwd);
                                        }
                                    }
                                }
                            });
                            popupWindow.show();
                        }
                    }
                });
                break;
            case R.id.tv_reward:
                if (articleDetail == null) break;
                // Reward flow: first pick an amount, then the same password check and popup, and
                // then giveReward with that amount.
                RewardLearningPopup popup = new RewardLearningPopup(mContext, new RewardLearningPopup.RewardListener() {
                    @Override
                    public void onRewardSelected(@NotNull String price) {
                        // 判断支付密码
                        UserSession.getInstance().checkPayPassword(mContext, true, new ToggleListener() {
                            @Override
                            public void onToggled(boolean on) {
                                if (on) {
                                    SelectPopupWindow popupWindow = new SelectPopupWindow(mContext, "打赏作者", price + "券", new SelectPopupWindow.OnInputListener() {
                                        @Override
                                        public void onInput(String pwd, boolean selected, boolean isForget) {
                                            if (isForget) {
                                                startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                                            } else {
                                                if (selected) {
                                                    giveReward(price, pwd);
                                                }
                                            }
                                        }
                                    });
                                    popupWindow.show();
                                }
                            }
                        });
                    }
                });
                popup.show();
                break;
        }
    }

    // 购买文章
    final void payArticle(String price, String pwd) {
        addDisposable(EasyHttp.post("study/v2/article/buy")
                .params("id", articleDetail.getArticle().getId())
                .params("price", price)
                .params("latitude", LocationManager.getInstance().getLatitude() + "")
                .params("longitude", LocationManager.getInstance().getLongitude() + "")
                .params("pay_password", pwd)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 20009) {
                            ArticleActions.INSTANCE.showLuckyCouponLack(mContext);
                        } else {
                            ToastUtils.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // 刷新界面
                        articleDetail.getArticle().setIs_buy(1);
                        ArticleDetailBean.GiveListBean listBean = new ArticleDetailBean.GiveListBean();
                        listBean.setArticle_id(articleDetail.getArticle().getId());
                        listBean.setAvatar(UserSession.getInstance().getUserInfo().getAvatar());
                        listBean.setMember_id(UserSession.getInstance().getUserInfo().getUid());
                        articleDetail.getGive().getList().add(0, listBean);
                        articleDetail.getGive().setNum(articleDetail.getGive().getNum() + 1);
                        updateRewardView(articleDetail);

                        Map<String, String> map = new HashMap<>();
                        // CMD type "4" tells the author about the purchase.
                        map.put("comment_type", "4");
                        sendCommandMessage(map, null);
                    }
                }));
    }

    // 赞赏作者
    final void giveReward(String price, String pwd) {
        addDisposable(EasyHttp.post("study/v2/article/give")
                .params("id", articleDetail.getArticle().getId())
                .params("price", price)
                .params("latitude", LocationManager.getInstance().getLatitude() + "")
                .params("longitude", LocationManager.getInstance().getLongitude() + "")
                .params("pay_password", pwd)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 20009) {
                            ArticleActions.INSTANCE.showLuckyCouponLack(mContext);
                        } else {
                            ToastUtils.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // 刷新界面
                        articleDetail.getArticle().setIs_buy(1);
                        ArticleDetailBean.GiveListBean listBean = new ArticleDetailBean.GiveListBean();
                        listBean.setArticle_id(articleDetail.getArticle().getId());
                        listBean.setAvatar(UserSession.getInstance().getUserInfo().getAvatar());
                        listBean.setMember_id(UserSession.getInstance().getUserInfo().getUid());
                        articleDetail.getGive().getList().add(0, listBean);
                        articleDetail.getGive().setNum(articleDetail.getGive().getNum() + 1);
                        updateRewardView(articleDetail);

                        // tip文章赞赏
                        Map<String, String> map = new HashMap<>();
                        // CMD type "5" carries the amount, for example "10券" for a price of "10".
                        map.put("comment_type", "5");
                        map.put("comment", price + "券");
                        sendCommandMessage(map, null);
                    }
                }));
    }

    /**
     * Closes the screen right away when there is no study task or it is already done. Otherwise it
     * asks first.
     */
    private void handleExit() {
        if (TextUtils.isEmpty(fieldName) || studyDone) {
            finish();
        } else {
            // The labels are swapped on purpose: the cancel button reads "确认离开" and closes the
            // screen, while the sure button reads "继续学习" and only dismisses the prompt.
            SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onSure() {

                    }
                });
            popup.setTitleText("确认离开？");
            popup.setContentText("未完整观看学习内容，将不会得到任务奖励！");
            popup.setCancelText("确认离开");
            popup.setSureText("继续学习");
            popup.show();
        }
    }

    @Override
    public void onDestroy() {
        // After the first destroy the field is null, so this block runs only once.
        if (x5WebView != null) {
            // 先清空内容并从父布局移除，再销毁
            x5WebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) x5WebView.getParent()).removeView(x5WebView);
            x5WebView.destroy();
            x5WebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the image viewer first. Only when the viewer does not use it does
        // handleExit run, and the key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
                handleExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(final View v) {
        // The toolbar's back button takes the same path as the hardware back key, including the
        // study prompt.
        handleExit();
    }
}
