/*
 * Lists the current user's own news comments page by page from news/v1/news_user_comment and opens
 * the commented article when a row is tapped. ListActivity drives the paging: init registers the
 * tap handler and turns on load-more from the first page, loadData asks for the current page and
 * page size, and onDataLoaded hands each page back. MyCommentViewHolder fills one item_news_my_com
 * row from a UserCommentBean.
 */
package com.telvoro.sschat.ui.discover.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.news.UserCommentBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.BaseListBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class NewMyCommentActivity extends ListActivity<UserCommentBean> {
    @Override
    protected void init() {
        setTitle("我的评论");
        setOnItemClickListener(i -> {
            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
            // Only the news id is passed, under the newsId extra, which NewsDetailsActivity reads
            // when its intent carries no data URI.
            intent.putExtra("newsId", adapter.getData().get(i).getNews_id());
            startActivity(intent);
        });
        enableFirstPageLoadMore();
    }

    @Override
    protected void loadData() {
        // page and pageSize come from ListActivity and are sent as strings, and the request is
        // handed to addDisposable.
        addDisposable(EasyHttp.get("news/v1/news_user_comment")
                .addParam("page", page + "")
                .addParam("limit", pageSize + "")
                .execute(new HttpCallback<BaseListBean<UserCommentBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<UserCommentBean> userCommentBeans) {
                        // The page's list goes to ListActivity along with a "no comments yet"
                        // message for the empty case.
                        onDataLoaded(userCommentBeans.getList(), "暂无评论！");
                    }

                    @Override
                    public void onError(ApiException uh) {
                        // A failed page only shows the server message as a toast.
                        ToastUtils.showToast(mContext, uh.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new MyCommentViewHolder(parent);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    class MyCommentViewHolder extends BaseViewHolder<UserCommentBean> {
        /**
         * A field initializer runs after the super constructor, so item_news_my_com is already in
         * place when getView runs here.
         */
        ImageView imageView = (ImageView) getView(R.id.image);

        public MyCommentViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_news_my_com);
        }

        @Override
        public void setData(UserCommentBean data) {
            super.setData(data);

            setText(R.id.comment, data.getComment());
            setText(R.id.create_time, data.getCreate_time());
            setText(R.id.title, data.getTitle());
            setText(R.id.source, data.getSource());
            // The pubDate view shows the comment count with a label, not a date.
            setText(R.id.pubDate, "评论条数  " + data.getComment_num());
            // Both branches set visibility, so a recycled row never keeps an earlier row's image
            // when this one has no URL.
            if (!TextUtils.isEmpty(data.getImg_url())) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, data.getImg_url(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
