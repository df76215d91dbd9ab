/*
 * Shows subsidy goods from the goods search endpoint in a paginated, two-column staggered grid,
 * filtered by a type and by keywords. Both values come from the newInstance arguments, which
 * initData reads before it sets up refresh, layout and item clicks. A SearchEvent from the event
 * bus replaces the keywords and restarts at page 1, so each later request uses the latest search.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.AppUrls;
import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.SearchEvent;
import com.telvoro.sschat.c2c.bean.SubsidyGoodsBean;
import com.telvoro.sschat.c2c.viewholder.SubsidyGoods1Holder;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SubsidyFragement extends ListFragment<SubsidyGoodsBean>{
    private String keywords;
    private int type;

    /**
     * The arguments are the only source of type and keywords, and initData reads getArguments()
     * without a null check, so the fragment has to be created through this method.
     */
    public static Fragment newInstance(int type, String search) {
        SubsidyFragement fragment = new SubsidyFragement();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keywords", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // The page is reset before the request so that the new keywords are fetched from the first
        // page and not from the next page of the old search.
        page = 1;
        keywords = event.getSearch();
        requestPage();
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        registerEventBus();
        keywords = getArguments().getString("keywords");
        type = getArguments().getInt("type");
        initRefreshListener();
        enableFirstPageLoadMore();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)refreshView.getLayoutParams();
        layoutParams.leftMargin = (int)getContext().getResources().getDimension(R.dimen.dp_9_5);
        layoutParams.rightMargin = (int)getContext().getResources().getDimension(R.dimen.dp_9_5);
        refreshView.setLayoutParams(layoutParams);
        setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        setOnItemClickListener(position -> {
            // The detail URL is the goods page base with the tapped item's goods_id appended; for
            // example, id 42 gives goodsPageUrl followed by 42.
            ShoppingActivity.start(activity, AppUrls.goodsPageUrl + ((SubsidyGoodsBean) adapter.getItem(position)).getGoods_id());
        });
    }

    @Override
    protected void requestPage() {
        // Each call reads the current keywords, page and type fields, so the keywords from the
        // last SearchEvent also apply to later load-more pages.
        addDisposable(EasyHttp.get("shop/v1/goods/search_goods")
            .params("keywords", keywords)
            .params("page", page + "")
            .params("limit", pageSize + "")
            .params("type", type + "")
            .execute(new HttpCallback<List<SubsidyGoodsBean>>() {
            @Override
            public void onSuccess(List<SubsidyGoodsBean> datas) {
                onDataLoaded(datas, "暂无商品！");
            }

            @Override
            public void onError(ApiException e) {
                // An error only shows a toast, and nothing else in the list is touched here.
                ToastUtils.show(activity, e.getMessage());
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SubsidyGoods1Holder(parent, 1);
    }
}
