/*
 * Shows one news item in two tabs, article and comments, and posts new comments on it. initData
 * resolves newsId either from a deep-link URI or from intent extras, then builds the tabs through
 * TabPageHelper, whose provider creates each fragment and keeps a reference to it. onViewClicked
 * relies on those references: share goes to the article fragment, and a successful submitComment
 * refreshes the comment fragment. Commenting needs newsContent, which comes from the extras or
 * later from setNewsContent.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPageHelper;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.LauncherActivity;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.news.ContentBean;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClipboardUtil;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DensityUtil;

public class NewsDetailsActivity extends BaseActivity {

    /**
     * newsId identifies the item for both fragments; newsContent can stay null when only an id was
     * supplied.
     */
    private String newsId;
    private ContentBean newsContent;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.comment_tv)
    RoundTextView commentTv;
    private List<String> tabTitles;
    private NewsDetailsFragment detailFragment;
    private NewsDetailsComFragment commentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_details);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // A URI means a deep link. newsId comes from its query, and the LitePal UserInfoBean row
        // with id 1 must hold a non-empty token; otherwise LauncherActivity is started and this
        // screen finishes before any tabs are built.
        Uri uri = getIntent().getData();
        if (uri != null) {
            newsId = uri.getQueryParameter("newsId");
            UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1);
            if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
                return;
            }
        } else {
            // Without a URI, the id comes from the newsId extra, but a ContentBean passed as
            // newsContent overrides it with its own id.
            newsId = getIntent().getStringExtra("newsId");
            newsContent = (ContentBean) getIntent().getSerializableExtra("newsContent");
            if (newsContent != null) {
                newsId = newsContent.getId();
            }
        }

        tabTitles = new ArrayList<>();
        tabTitles.add("正文");
        tabTitles.add("评论");
        TabPageHelper tabHelper = TabPageHelper.create(mContext, mTabLayout,
                getSupportFragmentManager(), null);
        tabHelper.setTitles(tabTitles);
        tabHelper.setFragmentProvider(new TabPageHelper.PageProvider() {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the article and 1 the comments; each created fragment is kept in a
                // field for sharing and refreshing, and any other position yields null.
                switch (position) {
                    case 0:
                        detailFragment = NewsDetailsFragment.newInstance(newsContent, newsId);
                        return detailFragment;
                    case 1:
                        commentFragment = NewsDetailsComFragment.newInstance(newsId);
                        return commentFragment;
                }
                return null;
            }

            @Override
            public int getContainerId() {
                return R.id.mFrameLayout;
            }
        });
        tabHelper.init();
    }

    @Override
    public void onBackPressed() {
        // If DensityUtil.hasActivity finds no MainActivity, the main screen is opened first; the
        // activity finishes in either case.
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.navigateToMain(mContext);
        }
        finish();
    }

    @OnClick({R.id.back, R.id.comment_tv, R.id.share_iv})
    public void onViewClicked(View view) {
        // Clicks go on only when isFastClick(500) returns true.
        if (!ClickUtils.isFastClick(500)) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comment_tv:
                String trim = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showWarning(mContext, "请输入评论内容");
                    return;
                }
                // Without newsContent the comment is not sent and no message is shown, since the
                // title and image come from it.
                if (newsContent == null) {
                    return;
                }
                String url = null;
                // The first image URL is sent when the list has one; otherwise img_url is null.
                if (newsContent.getImageurls() != null && newsContent.getImageurls().size() > 0) {
                    url = newsContent.getImageurls().get(0).getUrl();
                }
                submitComment(newsContent.getId(), trim, newsContent.getTitle(), url);
                break;
            case R.id.share_iv:
                if (detailFragment != null) {
                    detailFragment.shareNews();
                }
                break;
        }
    }

    /**
     * POSTs the comment with the news id, title and image. On success it clears the input and the
     * clipboard, shows a toast, and reloads the comment tab if that fragment has been created; on
     * error it only toasts and keeps the typed text.
     */
    private void submitComment(String newsId, String text, String title, String imgUrl) {
        addDisposable(EasyHttp.post("news/v1/news_comment")
                .params("id", newsId)
                .params("comment", text)
                .params("title", title)
                .params("img_url", imgUrl)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        commentEdit.setText("");
                        ClipboardUtil.manager.clear(mContext);
                        ToastUtils.showToast(mContext, "评论成功");
                        if (commentFragment != null) {
                            commentFragment.refreshComments();
                        }
                    }

                    @Override
                    public void onError(ApiException ft) {
                        ToastUtils.showError(mContext, ft.getMessage());
                    }
                }));
    }

    /**
     * Lets other code supply the content after loading; it is the only way newsContent gets set
     * when the screen was opened by URI or by id alone.
     */
    public void setNewsContent(ContentBean newsContent) {
        this.newsContent = newsContent;
    }
}
