/*
 * Shows one learning article: an author header, the HTML body in a web view, a paywall or reward
 * section, recommended articles and paged comments, along with like, follow, share, comment and
 * more-menu actions. initData wires up the views and calls autoRefresh. The refresh listener runs
 * loadArticle and a page-1 loadComments. loadArticle hands its result to bindArticle, which stores
 * articleDetail and fills the views through updateFollowState and updatePaymentView. Click
 * handlers and the more-menu listener classes read and locally update articleDetail after each
 * server success. Successful likes, comments, deletions, purchases and rewards then notify the
 * author or the parent commenter through sendCmdMessage.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.NestedScrollWebView;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.LauncherActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.CommentListAdapter;
import com.telvoro.talkmoney.entity.home.ArticleDetailBean;
import com.telvoro.talkmoney.entity.home.CommentBean;
import com.telvoro.talkmoney.entity.home.CommentListBean;
import com.telvoro.talkmoney.popup.RewardLearningPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.view.circle.CommentOperatePopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;

import unnamed.CallbackDeleteRequest;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.KeyboardHelper;
import unnamed.LearnNavigator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.LoginCheckCallback;
import unnamed.NumberParser;
import unnamed.ParamEncoder;
import unnamed.PostRequest;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.webView)
    NestedScrollWebView x5WebView;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.flexboxReward)
    FlexboxLayout flexboxReward;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcvRecommend;
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_comment_hint)
    TextView tvCommentHint;
    @BindView(R.id.view_empty)
    View view;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.ll_pay_content)
    LinearLayout llPayContent;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_pay_read)
    TextView tvPayRead;
    @BindView(R.id.touch)
    FrameLayout touch;
    @BindView(R.id.ll_reward)
    LinearLayout llReward;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.rl_author)
    RelativeLayout rlAuthor;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    private CommentListAdapter commentAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Backing list handed to RecommendAdapter. bindArticle clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    private List<ArticleDetailBean.RecommendBean> recommendList = new ArrayList<>();
    /**
     * Backing list shared with CommentListAdapter. A comment just posted is inserted at index 0,
     * and a deleted one is removed at replyPosition.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * Taken from the deep-link query parameter or from the "articleId" extra. It is the id sent
     * for loading, commenting and menu actions, and the learn_id in every CMD message.
     */
    String articleId;
    /**
     * One-based comment page. A refresh resets it to 1, load-more increments it before the
     * request, and a failed load rolls it back.
     */
    private int page = 1;
    /**
     * Index into commentList of the comment being replied to or deleted, or -1 for none. While it
     * is not -1, sending a comment attaches that comment's id and member id as its parent.
     */
    private int replyPosition = -1;

    //文章详情
    ArticleDetailBean articleDetail;
    /**
     * Set in bindArticle by comparing the current uid with the article's member_id. It hides the
     * follow button, skips the paywall and swaps report for delete in the more menu.
     */
    boolean isSelf = false;

    /**
     * initData reads these extras only when the launching intent carries no data URI.
     */
    public static Intent newIntent(Context context, String title, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("articleId", articleId);
        return intent;
    }

    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        // Deep-link launch. If no UserInfoBean with id 1 is stored, or its token is empty, the
        // user is sent to LauncherActivity and this screen finishes.
        if (uri != null) {
            articleId = uri.getQueryParameter("articleId");
            UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1);
            if (null == userInfoBean || TextUtils.isEmpty(userInfoBean.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            }
        } else {
            String title = getIntent().getStringExtra("title");
            articleId = getIntent().getStringExtra("articleId");
        }

        setTitle("");
        // Only action 1 is handled, and it closes the screen.
        setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });

        // JavaScript is off, and the default and minimum font sizes are both 40. The page uses a
        // wide viewport in overview mode with a single-column layout, loads nothing from cache,
        // and has zoom disabled.
        WebSettings webSettings = x5WebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDefaultFontSize(40);
        webSettings.setMinimumFontSize(40);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // The listener returns true, so this frame consumes every touch it receives and nothing
        // beneath it gets those events.
        touch.setOnTouchListener((v, event) -> true);

        recommendAdapter = new RecommendAdapter(R.layout.item_recommend_article_layout, recommendList);
        // Tapping a recommendation opens another ArticleDetailActivity for the item at the same
        // position in recommendList.
        recommendAdapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                ArticleDetailBean.RecommendBean recommendBean = recommendList.get(position);
                startActivity(ArticleDetailActivity.newIntent(mContext, recommendBean.getTitle(), recommendBean.getId()));
            }
        });
        // Divider thickness and the two 15 dp values are converted from dp to pixels with
        // DensityUtil, so they scale with screen density.
        rcvRecommend.addItemDecoration(new DividerViewItemLine(Color.parseColor("#E9E9E9"), DensityUtil.dpToPx(mContext, 1), DensityUtil.dpToPx(mContext, 15), DensityUtil.dpToPx(mContext, 15)));
        rcvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off on both lists, so they move with the enclosing NestedScrollView
        // instead of scrolling on their own.
        rcvRecommend.setNestedScrollingEnabled(false);
        rcvRecommend.setAdapter(recommendAdapter);

        commentAdapter = new CommentListAdapter(commentList);
        // Tapping a comment opens CommentOperatePopup, with the self flag true when the comment's
        // member id equals the current uid. Only delete and reply act here; copy, report and
        // cancel are empty.
        commentAdapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                CommentBean comment = commentList.get(position);
                boolean isSelfComment = false;
                if (comment.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid())) {
                    isSelfComment = true;
                }

                CommentOperatePopup commentOperatePopup = new CommentOperatePopup(mContext, isSelfComment, comment.getContent(), new CommentOperatePopup.OperateCallback() {
                    @Override
                    public void onDelete() {
                        // Must be set before deleteComment, because its success handler removes
                        // the entry at replyPosition.
                        replyPosition = position;
                        deleteComment(comment);
                    }

                    @Override
                    public void onCopy() {

                    }

                    @Override
                    public void onReport() {

                    }

                    @Override
                    public void onReply() {
                        ActivityNavigator.showKeyboard(mContext, etComment);
                        // Stores the target so the next send becomes a reply, and shows the
                        // commenter's nickname in the hint.
                        replyPosition = position;
                        etComment.setHint("回复" + comment.getNickname() + ":");
                        etComment.requestFocus();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                commentOperatePopup.show();
            }
        });
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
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
                // The check uses the untrimmed text.
                tvSendComment.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus swaps the send button with the like/comment/share bar, so only one of them
                // is visible at a time.
                if (hasFocus) {
                    tvSendComment.setVisibility(View.VISIBLE);
                    llOperate.setVisibility(View.GONE);
                } else {
                    tvSendComment.setVisibility(View.GONE);
                    llOperate.setVisibility(View.VISIBLE);
                }
            }
        });

        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                loadArticle();

                // Resetting to 1 makes the comment success handler clear the old list before
                // adding. The article and comment requests run concurrently, and both close the
                // refresh indicator.
                page = 1;
                loadComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. onError steps it back, so a failed load retries
                // the same page.
                page++;
                loadComments();
            }
        });

        // Starts the refresh, which fires the listener above, so the first load also goes through
        // the refresh path.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.ll_comment, R.id.ll_like, R.id.ll_share, R.id.tv_focus, R.id.tv_pay_read, R.id.tv_reward, R.id.tv_send_comment})
    public void onClick(View view) {
        // Handling continues only when ClickUtils.isFastClick() returns true; otherwise the click
        // is dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_reward:
                //打赏文章
                if (null == articleDetail) {
                    return;
                }
                // Reward chain: a price from RewardLearningPopup, then a login check, then a
                // password popup showing the price plus "券" (for example "10" shows "10券"). When
                // that popup reports isFinish, rewardArticle runs with the price and password.
                RewardLearningPopup moneyPopup = new RewardLearningPopup(mContext, new RewardLearningPopup.PriceSelectListener() {
                    @Override
                    public void onPriceSelected(@NotNull String price) {
                        UserManager.getInstance().checkLogin(mContext, true, new LoginCheckCallback() {
                            @Override
                            public void onResult(boolean checkSuccess) {
                                if (checkSuccess) {
                                    new SelectPopupWindow(mContext, "打赏作者", price + "券", (payPassword, isFinish) -> {
                                        if (isFinish) {
                                            rewardArticle(price, payPassword);
                                        }
                                    }).showPopup();
                                }
                            }
                        });
                    }
                });
                moneyPopup.showPopup();
                break;
            case R.id.tv_pay_read:
                if (null == articleDetail) {
                    return;
                }
                // Pay-to-read uses the article's own price and goes through the same login check
                // and password popup before buyArticle.
                String money = articleDetail.getArticle().getPrice();
                UserManager.getInstance().checkLogin(mContext, true, new LoginCheckCallback() {
                    @Override
                    public void onResult(boolean checkSuccess) {
                        if (checkSuccess) {
                            SelectPopupWindow popupWindow = new SelectPopupWindow(mContext, "购买文章", money + "券", (payPassword, isFinish) -> {
                                if (isFinish) {
                                    buyArticle(money, payPassword);
                                }
                            });
                            popupWindow.showPopup();
                        }
                    }
                });
                break;
            case R.id.ll_comment:
                // Posted so it runs after pending layout. The spacer view's on-screen position is
                // used as the NestedScrollView's smooth-scroll target.
                tvCommentHint.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        ArticleDetailActivity.this.view.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];

                        nestedScrollView.smoothScrollTo(x, y);
                    }
                });
                break;
            case R.id.ll_like:
                //点赞
                if (null == articleDetail) {
                    return;
                }
                toggleLike();
                break;
            case R.id.ll_share:
                if (null == articleDetail || null == articleDetail.getShare_info()) {
                    return;
                }
                // On a reported share success, only the local count changes. For example,
                // forwarding 7 becomes 8 and is shown.
                LearnNavigator.instance.share(this, articleDetail.getShare_info(), articleId, 0, new LearnNavigator.ShareCallback() {
                    @Override
                    public void onShareSuccess(@NotNull String platform) {
                        int shareCount = articleDetail.getArticle().getForwarding() + 1;
                        articleDetail.getArticle().setForwarding(shareCount);
                        tvShareNum.setText("" + shareCount);
                    }
                });
                break;
            case R.id.tv_send_comment:
                // The content is trimmed before sending. With replyPosition at -1, p_id and
                // p_member_id go out as empty strings.
                ActivityNavigator.hideKeyboard(etComment.getContext(), etComment);
                String comment = etComment.getText().toString().trim();
                addDisposable(EasyHttp.post("study/v2/article/comment")
                        .addParam("article_id", articleId)
                        .addParam("content", comment)
                        .addParam("p_id", replyPosition != -1 ? commentList.get(replyPosition).getId() : "")
                        .addParam("p_member_id", replyPosition != -1 ? commentList.get(replyPosition).getMember_id() : "")
                        .execute(new HttpCallback<CommentBean>() {
                            @Override
                            public void onSuccess(CommentBean data) {
                                dismissLoadingDialog();
                                ToastUtils.showSuccess(mContext, "评论成功");
                                etComment.setText("");
                                etComment.setHint("写评论~");
                                // Resetting the target and hint makes the next comment top-level
                                // again.
                                replyPosition = -1;
                                // The new comment appears at the top, and the local count rises
                                // (12 becomes 13) without reloading. The author then gets a CMD
                                // message with comment_type "1", the text and the new comment id.
                                commentList.add(0, data);
                                commentAdapter.notifyDataSetChanged();

                                int commentCount = articleDetail.getArticle().getComment() + 1;
                                articleDetail.getArticle().setComment(commentCount);
                                tvCommentNum.setText("" + commentCount);
                                tvNoComment.setVisibility(View.GONE);

                                Map<String, String> map = new HashMap<>();
                                map.put("comment", comment);
                                map.put("comment_type", "1");
                                map.put("comment_id", data.getId());
                                sendCmdMessage(map, null);
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(mContext, e.getMessage());
                            }
                        }));
                break;
            case R.id.tv_focus:
                //执行关注操作
                if (null == articleDetail) {
                    return;
                }
                toggleFollow();
                break;
        }
    }

    //点赞/取消点赞
    private void toggleLike() {
        // The request carries only the article id. On success the cached is_like is flipped: from
        // 0 it becomes 1, the count goes up (5 to 6) and a comment_type "0" message is sent. From
        // any other value it becomes 0, the count goes down and no message is sent.
        PostRequest httpRequest = EasyHttp.post("study/v2/article/like");
        httpRequest.addParam("article_id", articleDetail.getArticle().getId());
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                int isLike = articleDetail.getArticle().getIs_like();
                //当前点赞数
                int likeCount = articleDetail.getArticle().getLike();
                if (isLike == 0) {
                    //点赞
                    isLike = 1;
                    likeCount++;
                    ivLike.setImageResource(R.drawable.icon_like_pressed);

                    Map<String, String> map = new HashMap<>();
                    map.put("comment_type", "0");
                    sendCmdMessage(map, null);
                } else {
                    //取消点赞
                    isLike = 0;
                    likeCount--;
                    ivLike.setImageResource(R.drawable.icon_like_default);
                }
                tvLikeNum.setText("" + likeCount);
                articleDetail.getArticle().setIs_like(isLike);
                articleDetail.getArticle().setLike(likeCount);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen supplies no presenter to BaseActivity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);

        // A 28 dp square icon is set as the left compound drawable of the title bar's right view,
        // and tapping it opens the more menu.
        Drawable drawable = getResources().getDrawable(R.mipmap.chwl_more_b);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 28), DensityUtil.dpToPx(mContext, 28));
        getRightView().setCompoundDrawables(drawable, null, null, null);
        getRightView().setOnClickListener(new MoreMenuClickListener(this));

        // The window starts in resize mode. While the keyboard is shown it switches to pan and
        // gives the spacer view the keyboard's height. When the keyboard hides, resize mode
        // returns and the spacer leaves the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        KeyboardHelper.setKeyboardListener(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                view.setVisibility(View.VISIBLE);

                // These params require the spacer's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                view.setVisibility(View.GONE);
            }
        });
    }

    //加载评论
    private void loadComments() {
        // Fetches 20 comments per page. A page of fewer than 20 turns load-more off. For example,
        // page 3 returning 7 items appends them and stops paging; exactly 20 keeps paging on even
        // if the next page turns out empty.
        addDisposable(EasyHttp.get("study/v2/article/getComment")
                .addParam("article_id", articleId)
                .addParam("page", "" + page)
                .addParam("per_page", "20")
                .execute(new HttpCallback<CommentListBean>() {
                    @Override
                    public void onSuccess(CommentListBean data) {
                        // Both indicators are closed because this handler serves refresh and
                        // load-more alike.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);

                        if (page == 1) {
                            commentList.clear();
                        }
                        commentList.addAll(data.getList());
                        if (data.getList().size() < 20) {
                            //没有更多了
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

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
                        // Page 1 is never rolled back. A failed move from page 2 to 3 returns page
                        // to 2.
                        if (page > 1) {
                            page--;
                        }
                    }
                }));
    }

    /**
     * On failure the error message is shown and the screen closes 1.5 seconds later.
     */
    private void loadArticle() {
        addDisposable(EasyHttp.get("study/v2/article/view")
                .addParam("id", articleId)
                .execute(new HttpCallback<ArticleDetailBean>() {
                    @Override
                    public void onSuccess(ArticleDetailBean data) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        bindArticle(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        ToastUtils.showToast(mContext, e.getMessage());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }
                }));
    }

    private void bindArticle(ArticleDetailBean data) {
        articleDetail = data;

        // Computed first, because updateFollowState and updatePaymentView below depend on it.
        isSelf = UserManager.getInstance().getUserInfo().getUid().equals(data.getArticle().getMember_id());

        tvTitle.setText(data.getArticle().getTitle());

        tvUserName.setText(data.getArticle().getNickname());
        ImageLoader.load(mContext, data.getArticle().getAvatar(), ivUserHead);
        ivUserHead.setOnClickListener(view -> {
            ActivityNavigator.openUserProfile(mContext, data.getArticle().getMember_id(), "7");
        });
        tvCreateTime.setText(data.getArticle().getCreate_time());
        // The VIP badge shows only when agent_id parses to a number greater than 0.
        if (NumberParser.parseInt(data.getArticle().getAgent_id()) > 0) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        if (isSelf) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            updateFollowState(data.getArticle().getIs_like_member());
        }

        updatePaymentView(data);

        //加载html内容
        String content = data.getArticle().getContent();
        // Unescapes the body before it is rendered. &amp; is replaced after &lt; and &gt;, so
        // "&amp;lt;" becomes "&lt;", not "<".
        content = content
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&nbsp;", " ")
                .replace("&copy;", "©");

        // Loaded as inline HTML with a null base URL.
        x5WebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);


        recommendList.clear();
        recommendList.addAll(data.getRecommend());
        recommendAdapter.notifyDataSetChanged();


        // Like icon and counters come from the server values. toggleLike and the share and comment
        // handlers later update them locally.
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
     * A paid article has a price that parses above 0, and an unbought one has is_buy of 0. A paid,
     * unbought article by someone else gets a 350 dp content area and the pay bar; for example,
     * price "9.9" shows "…9.9券阅读全文". Otherwise the content wraps, and the reward row appears only
     * for free articles.
     */
    private void updatePaymentView(ArticleDetailBean data) {
        boolean isPaid = NumberParser.parseDouble(data.getArticle().getPrice()) > 0;
        boolean isUnbought = data.getArticle().getIs_buy() == 0;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
        if (isPaid && isUnbought && !isSelf) {
            layoutParams.height = DensityUtil.dpToPx(mContext, 350);
            llPayContent.setVisibility(View.VISIBLE);
            tvPayRead.setText("可试读前30%内容，" + data.getArticle().getPrice() + "券阅读全文");

            llReward.setVisibility(View.GONE);
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            llPayContent.setVisibility(View.GONE);

            if (!isPaid) {
                // On a free article, is_buy of 1 disables the reward button. rewardArticle sets it
                // to 1, so re-running this method after a reward switches the button to its done
                // state.
                if (data.getArticle().getIs_buy() == 1) {
                    //自己赞赏过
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
        rlContent.setLayoutParams(layoutParams);

        String rewardNum = data.getGive().getNum() + (isPaid ? "人已付费" : "人已赞赏");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(rewardNum);
        // Only the leading digits are coloured. With num 12 the span covers the first two
        // characters.
        stringBuilder.setSpan(new ForegroundColorSpan(0xffff725c), 0, ("" + data.getGive().getNum()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRewardNum.setText(stringBuilder);

        if (data.getGive().getList().isEmpty()) {
            flexboxReward.setVisibility(View.GONE);
        } else {
            flexboxReward.setVisibility(View.VISIBLE);
        }

        // Avatars are rebuilt from scratch, so calling this again after a purchase or reward does
        // not duplicate them.
        flexboxReward.removeAllViews();
        for (int i = 0; i < data.getGive().getList().size(); i++) {
            View userView = LayoutInflater.from(mContext).inflate(R.layout.item_reward_user_layout, flexboxReward, false);
            ImageView ivUserHead = userView.findViewById(R.id.iv_user_head);
            ImageLoader.load(mContext, data.getGive().getList().get(i).getAvatar(), ivUserHead);
            flexboxReward.addView(userView);
        }
    }

    /**
     * A value of 1 shows the selected "已关注" state; any other value shows "关注".
     */
    private void updateFollowState(int isLikeMember) {
        if (isLikeMember == 1) {
            tvFocus.setSelected(true);
            tvFocus.setText("已关注");
        } else {
            tvFocus.setSelected(false);
            tvFocus.setText("关注");
        }
    }

    //关注/取消关注
    private void toggleFollow() {
        // The request carries only the author id. On success the cached is_like_member flips from
        // 0 to 1, or from any other value to 0.
        PostRequest httpRequest = EasyHttp.post("square/v1/follow_member");
        httpRequest.addParam("follow_member_id", articleDetail.getArticle().getMember_id());
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                int isLikeMember = articleDetail.getArticle().getIs_like_member();
                if (isLikeMember == 0) {
                    isLikeMember = 1;
                } else {
                    isLikeMember = 0;
                }
                articleDetail.getArticle().setIs_like_member(isLikeMember);
                updateFollowState(isLikeMember);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    @Override
    public void onDestroy() {
        // The web view is blanked, detached from its parent and destroyed before super.onDestroy.
        // Nulling it keeps this block from running twice.
        if (x5WebView != null) {
            x5WebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) x5WebView.getParent()).removeView(x5WebView);
            x5WebView.destroy();
            x5WebView = null;
        }
        super.onDestroy();
    }

    //购买文章
    private void buyArticle(String price, String payPassword) {
        // Sends the price, current coordinates and password. On success the article is marked
        // bought, the user is prepended to the payers and the count rises by 1. Re-rendering with
        // updatePaymentView then lifts the paywall. Error code 20009 opens login; any other error
        // is shown as a toast.
        PostRequest httpRequest = EasyHttp.post("study/v2/article/buy");
        httpRequest.addParam("id", articleDetail.getArticle().getId());
        httpRequest.addParam("price", price);
        httpRequest.addParam("latitude", "" + LocationManager.getInstance().getLatitude());
        httpRequest.addParam("longitude", "" + LocationManager.getInstance().getLongitude());
        httpRequest.addParam("pay_password", payPassword);
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                articleDetail.getArticle().setIs_buy(1);
                ArticleDetailBean.GiveListBean giveBean = new ArticleDetailBean.GiveListBean();
                giveBean.setArticle_id(articleDetail.getArticle().getId());
                giveBean.setAvatar(UserManager.getInstance().getUserInfo().getAvatar());
                giveBean.setMember_id(UserManager.getInstance().getUserInfo().getUid());
                articleDetail.getGive().getList().add(0, giveBean);
                articleDetail.getGive().setNum(articleDetail.getGive().getNum() + 1);
                updatePaymentView(articleDetail);

                Map<String, String> map = new HashMap<>();
                map.put("comment_type", "4");
                sendCmdMessage(map, null);
            }

            @Override
            public void onError(ApiException e) {
                if (e.getCode() == 20009) {
                    LearnNavigator.instance.toLogin(mContext);
                } else {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));
    }

    //打赏文章
    private void rewardArticle(String price, String payPassword) {
        // Same flow as buyArticle but against the give endpoint. Setting is_buy to 1 makes a free
        // article show the reward as done, and the message sent is type "5" with the price plus
        // "券".
        PostRequest httpRequest = EasyHttp.post("study/v2/article/give");
        httpRequest.addParam("id", articleDetail.getArticle().getId());
        httpRequest.addParam("price", price);
        httpRequest.addParam("latitude", "" + LocationManager.getInstance().getLatitude());
        httpRequest.addParam("longitude", "" + LocationManager.getInstance().getLongitude());
        httpRequest.addParam("pay_password", payPassword);
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                articleDetail.getArticle().setIs_buy(1);
                ArticleDetailBean.GiveListBean giveBean = new ArticleDetailBean.GiveListBean();
                giveBean.setArticle_id(articleDetail.getArticle().getId());
                giveBean.setAvatar(UserManager.getInstance().getUserInfo().getAvatar());
                giveBean.setMember_id(UserManager.getInstance().getUserInfo().getUid());
                articleDetail.getGive().getList().add(0, giveBean);
                articleDetail.getGive().setNum(articleDetail.getGive().getNum() + 1);
                updatePaymentView(articleDetail);

                Map<String, String> map = new HashMap<>();
                map.put("comment_type", "5");
                map.put("comment", price + "券");
                sendCmdMessage(map, null);
            }

            @Override
            public void onError(ApiException e) {
                if (e.getCode() == 20009) {
                    LearnNavigator.instance.toLogin(mContext);
                } else {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));
    }

    /**
     * Removes the entry at replyPosition, which onDelete set just before this call, and lowers the
     * count. When the count reaches 0 the empty state shows. The CMD message goes to the parent
     * commenter if the deleted comment has a p_id, otherwise to the author.
     */
    private void deleteComment(CommentBean data) {
        CallbackDeleteRequest httpRequest = EasyHttp.delete("study/v2/article/comment");
        httpRequest.addParam("comment_id", data.getId());
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                commentList.remove(replyPosition);
                replyPosition = -1;
                commentAdapter.notifyDataSetChanged();

                int comment_size = articleDetail.getArticle().getComment() - 1;
                articleDetail.getArticle().setComment(comment_size);
                tvCommentNum.setText("" + comment_size);
                if (comment_size == 0) {
                    tvNoComment.setVisibility(View.VISIBLE);
                }

                Map<String, String> map = new HashMap<>();
                map.put("comment_type", "3");
                map.put("comment_id", data.getId());
                if (TextUtils.isEmpty(data.getP_id())) {
                    sendCmdMessage(map, null);
                } else {
                    sendCmdMessage(map, data.getP_member_id());
                }
            }

            @Override
            public void onError(ApiException e) {
                // Clearing the index keeps a failed delete from turning the next comment into a
                // reply.
                replyPosition = -1;
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * One row per recommendation, with title, encoded content, "#"-prefixed topic, read count and
     * cover.
     */
    private class RecommendAdapter extends BaseQuickAdapter<ArticleDetailBean.RecommendBean, BaseViewHolder> {
        public RecommendAdapter(int layoutResId, @Nullable List<ArticleDetailBean.RecommendBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleDetailBean.RecommendBean item) {
            helper.break__2(R.id.tv_title, item.getTitle());
            helper.break__2(R.id.tv_content, ParamEncoder.encode(item.getContent()));
            helper.break__2(R.id.tv_topic, "#" + item.getName());
            helper.break__2(R.id.tv_view, item.getView() + "人已读");
            ImageView ivCover = helper.goto__2(R.id.iv_cover);
            ImageView ivVideoType = helper.goto__2(R.id.iv_video_type);
            ImageLoader.load(switch__2, item.getCover(), ivCover);
            // Type 0 hides the video badge, and any other type shows it.
            if (item.getType() == 0) {
                //文章
                ivVideoType.setVisibility(View.GONE);
            } else {
                //视频
                ivVideoType.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the sender's id, nickname and avatar, the article id, cover and fixed flags to the
     * caller's map. The map is sent both as the Gson JSON action of a CMD message and as per-key
     * attributes. It goes to toUser when that is non-empty, otherwise to the article's author, so
     * articleDetail must already be loaded.
     */
    private void sendCmdMessage(Map<String, String> map, String toUser) {
        map.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        map.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        map.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        map.put("learn_id", articleId);
        map.put("StduyMsg", "1");
        map.put("cover", articleDetail.getArticle().getCover());
        map.put("type", "0");

        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdMsgBody = new EMCmdMessageBody(new Gson().toJson(map), map);
        for (String key : map.keySet()) {
            emMessage.setAttribute(key, map.get(key));
        }
        if (!TextUtils.isEmpty(toUser)) {
            emMessage.setTo(toUser);
        } else {
            emMessage.setTo(articleDetail.getArticle().getMember_id());
        }
        emMessage.addBody(cmdMsgBody);
        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }
}
