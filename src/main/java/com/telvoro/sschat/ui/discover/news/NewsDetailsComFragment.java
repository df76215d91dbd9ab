/*
 * Lists the comments posted on one news item, fetched page by page from news/v1/news_comment_page
 * for the id given to newInstance. The id travels in the fragment arguments, and initData reads it
 * before the first request. Later pages come through requestPage from the ListFragment base, and
 * resetAndReload lets the host activity restart at page 1 after a new comment is posted. Each row
 * shows the commenter's nickname, avatar, text and time.
 */
package com.telvoro.sschat.ui.discover.news;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.news.UserCommentBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewsDetailsComFragment extends ListFragment {
    private String newsId;

    /**
     * Android recreates fragments through this no-argument constructor, so newsId must come from
     * the arguments Bundle, not a constructor parameter.
     */
    public NewsDetailsComFragment() {
        // Required empty public constructor
    }

    public static NewsDetailsComFragment newInstance(String newsId) {
        NewsDetailsComFragment fragment = new NewsDetailsComFragment();
        Bundle args = new Bundle();
        args.putString("newsId", newsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Arguments are set only by newInstance; a fragment built any other way has none.
        newsId = getArguments().getString("newsId");

        enableFirstPageLoadMore();
        loadComments(newsId);
    }

    @Override
    protected void requestPage() {
        loadComments(newsId);
    }

    private void loadComments(String newsId) {
        addDisposable(EasyHttp.get("news/v1/news_comment_page")
                .addParam("id", newsId)
                .addParam("page", page + "")
                .addParam("limit", pageSize + "")
                .executeList(new HttpCallback<List<UserCommentBean>>() {
                    @Override
                    public void onSuccess(List<UserCommentBean> userCommentBeans) {
                        onDataLoaded(userCommentBeans, "暂无评论！");
                    }

                    @Override
                    public void onError(ApiException uh) {
                        ToastUtils.showToast(mContext, uh.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    class CommentViewHolder extends BaseViewHolder<UserCommentBean> {
        ImageView avatarView;

        public CommentViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_news_user_com);
            // The view is looked up once, after super has inflated item_news_user_com, and is
            // reused on every bind.
            avatarView = (ImageView) getView(R.id.img);
        }

        @Override
        public void setData(UserCommentBean data) {
            super.setData(data);

            setText(R.id.user_name, data.getNickname());
            ImageLoader.load(getContext(), data.getAvatar(), avatarView);
            setText(R.id.comment, data.getComment());
            setText(R.id.create_time, data.getCreate_time());
        }
    }

    protected void resetAndReload() {
        // page is set back to 1 before requestPage so the request asks for the first page rather
        // than the next one.
        page = 1;
        requestPage();
    }
}
