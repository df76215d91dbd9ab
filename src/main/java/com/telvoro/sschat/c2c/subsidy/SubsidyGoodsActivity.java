/*
 * Lists the subsidy goods under one top-level category from the launching intent, in a two-column
 * grid with a horizontal bar of sub-category tabs and a sort popup. Choosing a different tab or
 * sort resets page to 1 and calls loadData, which requests subsidy_goods with the current
 * sub-category, parent category, sort, type and page. A first-page response also rebuilds the tab
 * bar from the server's cat_tab list, and every response's goods go to onDataLoaded.
 * selectedCategory and selectedSort stay null until the user first picks one, and the request maps
 * null to default values.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.aop.SingleClick;
import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.CatetabBean;
import com.telvoro.sschat.c2c.bean.SubsidyBean;
import com.telvoro.sschat.c2c.bean.SubsidyGoodsBean;
import com.telvoro.sschat.c2c.bean.SubsidySortBean;
import com.telvoro.sschat.c2c.popup.SubsidySortPopup;
import com.telvoro.sschat.c2c.viewholder.SubsidyGoods1Holder;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SubsidyGoodsActivity extends ListActivity<SubsidyGoodsBean> {

    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.sort)
    ImageView sort;
    SubsidySortPopup sortPopup;
    SubsidySortBean selectedSort;
    protected RecyclerArrayAdapter<CatetabBean> tabAdapter;
    CatetabBean category;
    CatetabBean selectedCategory;
    private String type;

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_subsidy_goods;
    }

    @Override
    protected void init() {
        // The intent must carry a CatetabBean extra: its name becomes the title here, and its
        // cate_id is sent as parent_id on every request.
        category = (CatetabBean) getIntent().getSerializableExtra("CatetabBean");
        type = getIntent().getStringExtra("type");
        setTitle(category.getName());
        setLayoutManager(new GridLayoutManager(mContext, 2));
        initRefreshListener();
        enableFirstPageLoadMore();
        adapter.setOnItemClickListener(position -> {
            ShoppingActivity.start(mContext, AppUrls.goodsPageUrl + dataList.get(position).getGoods_id());
        });
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)refreshView.getLayoutParams();
        layoutParams.leftMargin = (int)getResources().getDimension(R.dimen.dp_9_5);
        layoutParams.rightMargin = (int)getResources().getDimension(R.dimen.dp_9_5);
        refreshView.setLayoutParams(layoutParams);
        refreshView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey200));
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.setAdapter(tabAdapter = new RecyclerArrayAdapter<CatetabBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TabHolder(parent);
            }
        });
        tabAdapter.setOnItemClickListener(position -> {
            CatetabBean tab = tabAdapter.getAllData().get(position);
            // Tapping the tab that is already selected does nothing, so no duplicate request is
            // sent; tabs are compared by cate_id, not by object identity.
            if (selectedCategory != null &&
                    selectedCategory.getCate_id().equals(tab.getCate_id())) return;
            // Only one tab should carry the selected flag "1", so every flag is cleared before the
            // tapped tab is marked and the bar is redrawn.
            for (CatetabBean catetabBean : tabAdapter.getAllData()) {
                catetabBean.setSelected("0");
            }
            selectedCategory = tabAdapter.getAllData().get(position);
            selectedCategory.setSelected("1");
            tabAdapter.notifyDataSetChanged();
            page = 1;
            loadData();
        });

    }

    @Override
    protected void loadData() {
        loadGoods();
    }

    private void loadGoods() {
        addDisposable(EasyHttp.get("shop/v1/goods/subsidy_goods")
                .params("cate_id", selectedCategory == null ? "0" : selectedCategory.getCate_id())
                .params("page", page + "")
                .params("limit", pageSize + "")
                .params("parent_id", category.getCate_id() + "")
                .params("sort", selectedSort == null ? "1" : selectedSort.getSort())
                .params("type", type)
                .execute(new HttpCallback<SubsidyBean>() {
                    @Override
                    public void onSuccess(SubsidyBean subsidyBean) {
                        // The tab bar is replaced only for the first page. The highlight then
                        // follows the selected values in the response, while selectedCategory
                        // keeps the previously tapped bean for the cate_id comparison.
                        if (page == 1) {
                            tabAdapter.clear();
                            tabAdapter.addAll(subsidyBean.getCat_tab());
                        }
                        onDataLoaded(subsidyBean.getList(), "");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        // The error view appears only when no goods are loaded yet, so a failed
                        // later page leaves the existing goods on screen.
                        if (dataList.size() == 0) {
                            showErrorView(e.getMessage());
                        }
                    }
                }));
    }

    @SingleClick
    @OnClick(R.id.sort)
    public void onViewClicked() {
        // The popup and its listener are built on the first click and reused after that.
        if (sortPopup == null) {
            sortPopup = new SubsidySortPopup(mContext);
            sortPopup.setOnSortListener((subsidySortBean, position) -> {
                sortPopup.dismiss();
                // The popup is dismissed first; if the user picks the sort that is already active,
                // the handler stops without reloading.
                if (selectedSort != null && selectedSort.getSort().equals(subsidySortBean.getSort())) return;
                selectedSort = subsidySortBean;
                page = 1;
                loadData();
            });
        }
        sortPopup.showPopupWindow(sort);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SubsidyGoods1Holder(parent, 1);
    }

    class TabHolder extends BaseViewHolder<CatetabBean>{

        TextView titleView = (TextView) getView(R.id.title);
        public TabHolder(ViewGroup parent) {
            super(parent, R.layout.item_subsidy_menu);
        }

        @Override
        public void setData(CatetabBean data) {
            super.setData(data);
            setText(R.id.title, data.getName());
            // Only the exact string "1" highlights a tab; null, empty or any other value gets the
            // default colour.
            if (!TextUtils.isEmpty(data.getSelected()) && data.getSelected().equals("1")) {
                setTextColor(R.id.title, ContextCompat.getColor(getContext(), R.color.deeporange400));
            } else {
                setTextColor(R.id.title, ContextCompat.getColor(getContext(), R.color.grey900));
            }
        }
    }
}
