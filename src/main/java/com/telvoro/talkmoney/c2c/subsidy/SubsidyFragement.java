/*
 * Shows subsidy goods from the c2c/goods/searchGoods endpoint in a two-column staggered grid,
 * filtered by a type and a search keyword. newInstance stores both values in the fragment
 * arguments, and initViews reads them back and builds the list. loadData posts keywords, page,
 * limit and type, and hands the returned list to showData. A SearchEvent on the main thread
 * replaces the keyword, goes back to page 1 and reloads. Later pages reuse the last searched
 * keyword, because loadData reads the field each time.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ImageUrlUtils;
import com.base.ListFragment;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.SubsidyGoodsBean;
import com.telvoro.talkmoney.c2c.viewholder.SubsidyGoods1Holder;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.event.SearchEvent;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SubsidyFragement extends ListFragment<SubsidyGoodsBean> {

    private String keywords;
    private int type;

    /**
     * Creating the fragment here is what fills the bundle; without it, the getArguments() reads in
     * initViews would find no arguments.
     */
    public static Fragment newInstance(int type, String keywords) {
        Fragment fragment = new SubsidyFragement();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SubsidyGoods1Holder(parent, 1);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // Going back to page 1 makes the new keyword's results start from the first page instead
        // of continuing the old paging.
        page = 1;
        keywords = event.getSearch();
        loadData();
    }

    /**
     * 请求数据
     */
    @Override
    protected void loadData() {
        HttpRequest request = EasyHttp.post("c2c/goods/searchGoods");
        request.addParam("keywords", keywords);
        request.addParam("page", page + "");
        request.addParam("limit", pageSize + "");
        request.addParam("type", type + "");
        addDisposable(((PostRequest) request).execute(new HttpCallback<List<SubsidyGoodsBean>>() {
            @Override
            public void onSuccess(List<SubsidyGoodsBean> beans) {
                showData(beans, "暂无商品！");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(context, e.getMessage());
            }
        }));
    }

    @Override
    protected void initViews() {
        resetPage();
        keywords = getArguments().getString("keywords");
        type = getArguments().getInt("type");

        initRecyclerView();
        initAdapter();
        // Only the left margin changes, to 15 dp through DensityUtil; the other margins stay as
        // the layout set them.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = DensityUtil.dpToPx(getContext(), 15.0F);
        recyclerView.setLayoutParams(params);

        setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //设置条目点击事件
        setOnItemClickListener(position -> ShoppingActivity.start(context,
                ImageUrlUtils.baseUrl + adapter.getItem(position).getGoods_id(),
                AppConfig.getAppKey(), RentApp.getUserInfo().getUid()));
    }
}
