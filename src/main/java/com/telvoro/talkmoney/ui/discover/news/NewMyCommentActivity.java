/*
 * Lists the comments returned by news_user_comment page by page, and opens the commented article
 * when a row is tapped. init only sets the title, registers the click and calls initRefresh.
 * loadData fetches a page and hands the list to showData, and CommentViewHolder fills each row.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.news.UserCommentBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.BaseListBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class NewMyCommentActivity extends ListActivity<UserCommentBean> {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        setTitle("我的评论");
        setOnItemClickListener(position -> {
            // The row's news_id travels under the newsId extra, which NewsDetailsActivity reads
            // when it is opened without a URI.
            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
            intent.putExtra("newsId", adapter.getAllData().get(position).getNews_id());
            startActivity(intent);
        });
        initRefresh();
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("news/v1/news_user_comment")
                .params("page", "" + page)
                .params("limit", "" + pageSize)
                .executeList(new HttpCallback<BaseListBean<UserCommentBean>>() {
            @Override
            public void onSuccess(BaseListBean<UserCommentBean> bean) {
                showData(bean.getList(), "暂无评论！");
            }

            @Override
            public void onError(ApiException ft) {
                // Errors only show a toast; showError is not called, so the list keeps its current
                // state.
                ToastUtils.showError(mContext, ft.getMessage());
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    class CommentViewHolder extends BaseViewHolder<UserCommentBean> {
        ImageView thumbnail;

        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_my_com);
            thumbnail = (ImageView) getView(R.id.image);
        }

        @Override
        public void bindData(UserCommentBean bean) {
            super.bindData(bean);
            setText(R.id.comment, bean.getComment());
            setText(R.id.create_time, bean.getCreate_time());
            setText(R.id.title, bean.getTitle());
            setText(R.id.source, bean.getSource());
            // The label is followed by the count, for example "评论条数  12".
            setText(R.id.pubDate, "评论条数  " + bean.getComment_num());
            // The thumbnail is hidden when img_url is null or empty; both branches set the
            // visibility because holders are reused.
            if (!TextUtils.isEmpty(bean.getImg_url())) {
                thumbnail.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundImage(mContext, bean.getImg_url(), thumbnail);
            } else {
                thumbnail.setVisibility(View.GONE);
            }
        }
    }
}
