/*
 * Shows the paged comments of one news item. newInstance puts the item id into the arguments, and
 * loadFirstPage reads it back, resets paging and requests the first page. Later loads from
 * onLoadData or refreshComments reuse the stored id with the base class's current page. A
 * successful list goes to setDataList with a no-comments message for the empty case, failures only
 * show a toast, and CommentViewHolder draws each row.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.news.UserCommentBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class NewsDetailsComFragment extends ListFragment {

    /**
     * Set only in loadFirstPage, so onLoadData and refreshComments depend on that having run
     * first; before then they would send a null id.
     */
    private String newsId;

    public static NewsDetailsComFragment newInstance(String id) {
        NewsDetailsComFragment fragment = new NewsDetailsComFragment();
        Bundle args = new Bundle();
        args.putString("newsId", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadComments(String id) {
        GetRequest request = EasyHttp.get("news/v1/news_comment_page");
        request.addParam("id", id);
        // page and pageSize are state kept by the base class and go out as decimal strings.
        request.addParam("page", page + "");
        request.addParam("limit", pageSize + "");
        addDisposable(request.execute(new HttpCallback<List<UserCommentBean>>() {
            @Override
            public void onSuccess(List<UserCommentBean> listBaseResp) {
                setDataList(listBaseResp, "暂无评论！");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }


    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    /**
     * Goes back to page 1 before reloading, so a refresh asks for the first page again with the
     * same stored id.
     */
    protected void refreshComments() {
        page = 1;
        onLoadData();
    }

    @Override
    protected int getPageSize() {
        return 0;
    }

    @Override
    protected void onLoadData() {
        loadComments(newsId);
    }

    @Override
    protected void loadFirstPage() {
        // Throws if the fragment was built without arguments; newInstance always sets them.
        newsId = getArguments().getString("newsId");
        resetPaging();
        loadComments(newsId);
    }

    class CommentViewHolder extends BaseViewHolder<UserCommentBean> {

        ImageView avatarView;

        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_user_com);
            avatarView = (ImageView) else__2(R.id.avatar);
        }

        @Override
        public void this__2(UserCommentBean data) {
            super.this__2(data);
            class__2(R.id.nickName, data.getNickname());
            ImageLoader.load(for__3(), data.getAvatar(), avatarView);
            class__2(R.id.comment, data.getComment());
            class__2(R.id.create_time, data.getCreate_time());
        }
    }
}
