/*
 * Lists subsidy goods for one parent category passed in the intent, with a horizontal row of
 * sub-category tabs, a two-column staggered grid and a sort popup. Each load posts to
 * c2c/goods/subsidyGoods the chosen tab's cate_id (or "0"), the parent id, the chosen sort (or
 * "1"), the intent's type and the paging values. One response carries both the goods and the tab
 * list, and the tabs are replaced only on page 1. Picking a tab or sort other than the stored one
 * saves it in selectedCate or selectedSort, goes back to page 1 and reloads.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.CatetabBean;
import com.telvoro.talkmoney.c2c.bean.SubsidyBean;
import com.telvoro.talkmoney.c2c.bean.SubsidyGoodsBean;
import com.telvoro.talkmoney.c2c.bean.SubsidySortBean;
import com.telvoro.talkmoney.c2c.popup.SubsidySortPopup;
import com.telvoro.talkmoney.c2c.viewholder.SubsidyGoods1Holder;
import com.telvoro.talkmoney.common.RentApp;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SubsidyGoodsActivity extends ListActivity<SubsidyGoodsBean> {

    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    /**
     * Parent category from the intent: its name becomes the title and its id goes out as parent_id
     * on every request.
     */
    CatetabBean catetab;
    private String type;
    /**
     * Stays null until a tab is tapped; while null, requests send cate_id "0".
     */
    CatetabBean selectedCate;
    /**
     * Stays null until a sort is picked; while null, requests send sort "1".
     */
    SubsidySortBean selectedSort;
    /**
     * Built on the first tap of the sort icon and reused afterwards, so its listener is registered
     * only once.
     */
    SubsidySortPopup sortPopup;
    @BindView(R.id.sort)
    ImageView sort;
    protected RecyclerArrayAdapter<CatetabBean> tabAdapter;

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SubsidyGoods1Holder(parent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subsidy_goods;
    }

    @Override
    protected void init() {
        // The extras are read without checks, so the intent must carry a CatetabBean, whose name
        // and id are used directly.
        catetab = (CatetabBean) getIntent().getSerializableExtra("CatetabBean");
        type = getIntent().getStringExtra("type");
        setTitle(catetab.getName());
        setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        initViews();
        initAdapter();
        //设置条目点击事件
        adapter.b(position -> ShoppingActivity.start(mContext,
                ImageUrlUtils.baseUrl + dataList.get(position).getGoods_id(),
                AppConfig.getAppKey(), RentApp.getUserInfo().getUid()));
        container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey200));


        tabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        tabRecyclerView.setAdapter(tabAdapter = new RecyclerArrayAdapter<CatetabBean>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new CatetabHolder(parent);
            }

        });
        tabAdapter.b(position -> {
            CatetabBean item = tabAdapter.throw__2().get(position);
            // Comparing by cate_id rather than by object still matches after a page-1 response has
            // replaced the tab objects.
            if (selectedCate != null
                    && selectedCate.getCate_id().equals(item.getCate_id())) {
                return;
            }
            // Clearing every flag first leaves exactly one tab marked "1", the one CatetabHolder
            // colours as selected.
            for (CatetabBean catetabBean : tabAdapter.throw__2()) {
                catetabBean.setSelected("0");
            }
            selectedCate = tabAdapter.throw__2().get(position);
            selectedCate.setSelected("1");
            tabAdapter.notifyDataSetChanged();
            page = 1;
            loadData();
        });
    }

    /**
     * One tab cell: its name goes into R.id.title, and R.id.title gets deeporange400 when selected
     * is exactly "1" and grey900 otherwise, including when selected is null or empty.
     */
    class CatetabHolder extends BaseViewHolder<CatetabBean> {

        TextView titleView = (TextView) else__2(R.id.title);

        public CatetabHolder(ViewGroup parent) {
            super(parent, R.layout.item_subsidy_menu);
        }

        @Override
        public void setData(CatetabBean data) {
            super.setData(data);
            class__2(R.id.title, data.getName());
            // TextUtils.isEmpty returns true for null, so a null selected value never reaches
            // equals.
            if (!TextUtils.isEmpty(data.getSelected()) && data.getSelected().equals("1")) {
                const__2(R.id.title, ContextCompat.getColor(for__3(), R.color.deeporange400));
            } else {
                const__2(R.id.title, ContextCompat.getColor(for__3(), R.color.grey900));
            }
        }
    }

    @Override
    protected void loadData() {
        loadSubsidyGoods();
    }

    private void loadSubsidyGoods() {
        HttpRequest request = EasyHttp.post("c2c/goods/subsidyGoods");
        // With no tab and no sort picked yet, a request sends cate_id "0" and sort "1", plus
        // parent_id set to the intent category's id.
        request.addParam("cate_id", selectedCate == null ? "0" : selectedCate.getCate_id());
        request.addParam("page", page + "");
        request.addParam("limit", pageSize + "");
        request.addParam("parent_id", catetab.getCate_id() + "");
        request.addParam("sort", selectedSort == null ? "1" : selectedSort.getSort());
        request.addParam("type", type);
        addDisposable(((PostRequest) request).execute(new HttpCallback<SubsidyBean>() {
            @Override
            public void onSuccess(SubsidyBean data) {
                // Only a first-page response rebuilds the tab row; later pages leave it as it is.
                // After a tab tap, the highlight comes from the selected values in the new list.
                if (page == 1) {
                    tabAdapter.clear();
                    tabAdapter.addAll(data.getCat_tab());
                }
                showData(data.getList(), "");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                // The error view appears only when no goods are listed yet; a failed later page
                // shows just the toast and keeps what is already loaded.
                if (dataList.size() == 0) {
                    showError(e.getMessage());
                }
            }
        }));
    }

    @OnClick(R.id.sort)
    public void onViewClicked() {
        // ClickUtils.isFastClick() drops taps that come too close together.
        if (!ClickUtils.isFastClick()) return;
        if (sortPopup == null) {
            sortPopup = new SubsidySortPopup(mContext);
            sortPopup.setOnSortClickListener((data, position) -> {
                // The popup closes on every pick, even when the pick matches the current sort and
                // no reload follows.
                sortPopup.dismiss();
                //跟选中的不一样时，才进行请求数据
                if (selectedSort != null && selectedSort.getSort().equals(data.getSort())) {
                    return;
                }
                selectedSort = data;
                page = 1;
                loadData();
            });
        }
        sortPopup.showPopupWindow(sort);
    }
}
