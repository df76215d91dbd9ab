/*
 * Shows one news item in two tabs, the article body and its comments, with an input box that posts
 * a new comment. The item comes either from a newsId query parameter on a data URI, which also
 * requires a logged-in session, or from the newsId and newsContent intent extras. initData builds
 * the tabs with TabLayoutBuilder, and the fragment provider keeps each created fragment in a
 * field. Share taps are forwarded to the details fragment, and a successful post makes the comment
 * fragment reload from page one.
 */
package com.telvoro.sschat.ui.discover.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.view.roundview.RoundTextView;
import com.telvoro.sschat.LauncherActivity;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.news.ContentBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.comment_tv)
    RoundTextView commentTv;
    private NewsDetailsFragment detailsFragment;
    private NewsDetailsComFragment commentFragment;
    private List<String> tabTitles;
    private String newsId;
    /**
     * Set from the intent extra or through setNewsContent; comment posting needs it, because the
     * id, title and image are read from it.
     */
    private ContentBean newsContent;

    public void setNewsContent(ContentBean newsContent) {
        this.newsContent = newsContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
    }

    @Override
    protected void initData() {
        Uri data = getIntent().getData();

        // Only the data URI path checks the session.
        if (data != null) {
            newsId = data.getQueryParameter("newsId");
            // Both user info and a non-empty token are required; otherwise LauncherActivity is
            // started and the return skips tab setup entirely.
            if (UserSession.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserPrefs.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
                return;
            }
        } else {
            newsId = getIntent().getStringExtra("newsId");
            newsContent = (ContentBean) getIntent().getSerializableExtra("newsContent");
            // A full ContentBean takes priority, so its id replaces the newsId extra.
            if (newsContent != null) {
                newsId = newsContent.getId();
            }
        }

        tabTitles = new ArrayList<>();
        tabTitles.add("正文");
        tabTitles.add("评论");
        TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), null);
        builder.setTitles(tabTitles);
        builder.setFragmentProvider(new TabLayoutBuilder.FragmentProvider() {
            @Override
            public Fragment getFragment(int position) {
                // Fragments are built per tab position on request and stored, so a field stays
                // null until its tab's fragment has been created; share and reload check for that.
                switch (position) {
                    case 0:
                        detailsFragment = NewsDetailsFragment.newInstance(newsContent, newsId);
                        return detailsFragment;
                    case 1:
                        commentFragment = NewsDetailsComFragment.newInstance(newsId);
                        return commentFragment;
                    default:
                        return null;
                }
            }

            @Override
            public int getContainerId() {
                return R.id.mFrameLayout;
            }
        });
        builder.apply();
    }


    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * SingleClick together with the debouncing listeners in the binding keeps rapid repeat taps
     * from, for example, posting the same comment twice.
     */
    @SingleClick
    @OnClick({R.id.back, R.id.share_iv, R.id.comment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_iv:
                if (detailsFragment != null) {
                    detailsFragment.share();
                }
                break;
            case R.id.comment_tv:
                String comment = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.showWarning(mContext, "请输入评论内容");
                    return;
                }
                // Without newsContent the tap does nothing after the empty-text check, so an
                // id-only or URI launch cannot post unless setNewsContent has been called.
                if (newsContent == null) return;
                String img_url = null;
                // Only the first image URL is sent; with a null or empty list img_url stays null.
                if (newsContent.getImageurls() != null && newsContent.getImageurls().size() > 0) {
                    img_url = newsContent.getImageurls().get(0).getUrl();
                }
                submitComment(newsContent.getId(), comment, newsContent.getTitle(), img_url);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If DensityUtil.hasActivity reports no MainActivity, the main screen is opened before
        // this one finishes.
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    /**
     * The newsId parameter shadows the field; callers pass newsContent's id.
     */
    private void submitComment(String newsId, String comment, String title, String img_url) {
        addDisposable(EasyHttp.post("news/v1/news_comment")
                .addParam("id", newsId)
                .addParam("comment", comment)
                .addParam("title", title)
                .addParam("img_url", img_url)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException uh) {
                        ToastUtils.showToast(mContext, uh.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // On success the box is cleared, the keyboard hidden, and the comment tab
                        // reloaded from page 1 so the new comment can appear.
                        commentEdit.setText("");
                        hideKeyboard(commentEdit);
                        ToastUtils.showSuccess(mContext, "评论成功");
                        if (commentFragment != null) {
                            commentFragment.resetAndReload();
                        }
                    }
                }));
    }
}
