/*
 * Shows a paged list of goods for a keyword search and lets the user re-sort and filter it,
 * querying marketing/v1/media/getSearchGoods again after each change. The sort buttons, the price
 * toggle and the filter popup write into shared fields (sortBy, sortOrder, itemLoc, priceFilter,
 * choice), reset page to 1 and call loadGoods, which sends all of them as query parameters.
 * Requests go out only while the fragment is visible and has keywords. search() sets needsReload
 * so that a search made while the fragment is hidden runs once setUserVisibleHint reports it
 * visible. Tapping a goods item opens TbkCommodityDetailsActivity with the bean as the goods
 * extra.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.TbkGoodsBean;
import com.telvoro.talkmoney.c2c.popup.TbkScreenPopup;
import com.telvoro.talkmoney.c2c.viewholder.TbkGoodsViewHolder;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class TbkScreenFragment extends ListFragment<TbkGoodsBean> {

    @BindView(R.id.distance)
    RadioButton distance;
    @BindView(R.id.sales)
    RadioButton sales;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.views)
    TextView views;
    @BindView(com.telvoro.sschat.R.id.at2)
    RadioGroup tabLayout;
    @BindView(R.id.price_ll)
    RelativeLayout price_ll;
    @BindView(R.id.up)
    ImageView up;
    @BindView(R.id.down)
    ImageView down;
    private TbkScreenPopup filterPopup;
    /**
     * Defaults to 2 and is overwritten from the arguments in initView; it is sent as the type
     * parameter and passed to the filter popup.
     */
    private int type = 2;
    private String keywords;
    /**
     * Set by search() and cleared when a request actually starts, so it stays true only while a
     * search is waiting for the fragment to become visible.
     */
    private boolean needsReload;
    /**
     * Holds the last setUserVisibleHint value; it starts false, so loadGoods does nothing until
     * the fragment is first reported visible.
     */
    private boolean visibleToUser;
    /**
     * itemLoc, priceFilter and choice are set by the filter popup and cleared to null by search().
     */
    private String itemLoc;
    private String priceFilter;
    private String choice;
    /**
     * 排序方式：distance 为 0，sales 为 1，价格为 2
     */
    private String sortBy;
    /**
     * 升降排序，仅在按价格排序（sort_by 为 2）时有值
     */
    private String sortOrder;


    /**
     * Packs type and keywords into the arguments bundle, which initView reads back; keywords
     * already set through search() take precedence.
     */
    public static TbkScreenFragment newInstance(int type, String keywords) {
        TbkScreenFragment fragment= new TbkScreenFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("keywords",keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TbkGoodsViewHolder goodsViewHolder = new TbkGoodsViewHolder(parent);
        // Items opened from the holder's own listener are started for result with request code 111
        // on the host activity, so that activity receives the result.
        goodsViewHolder.setOnItemClickListener((final TbkGoodsBean goods, final int pos) -> {
                    Intent intent = new Intent(activity, TbkCommodityDetailsActivity.class);
                    intent.putExtra("goods",(goods));
                    activity.startActivityForResult(intent,111);
                }
        );
        return goodsViewHolder;
    }

    /**
     * Starts a fresh search: the three filters are dropped and paging restarts at 1, while the
     * current sortBy and sortOrder are kept. If the fragment is hidden, loadGoods returns early
     * and needsReload lets setUserVisibleHint run it later.
     */
    public void search(String keywords) {
        this.keywords = keywords;
        itemLoc=null;
        priceFilter=null;
        choice=null;
        needsReload = true;
        page=1;
        loadGoods();
    }

    @Override
    protected void loadGoods() {
        // Empty keywords or a hidden fragment skip the request entirely and leave needsReload
        // unchanged.
        if (TextUtils.isEmpty(keywords) || !visibleToUser) {
            return;
        }
        // Cleared before the request is sent, so a later visibility change does not repeat this
        // query.
        needsReload = false;
        // page and pageSize come from the list base class and are appended as decimal strings.
        GetRequest request = (GetRequest)EasyHttp.get("marketing/v1/media/getSearchGoods")
                .params("type", type+"")
                .params("page", page+"")
                .params("page_size", pageSize+"")
                .params("keywords", keywords)
                .params("sort_by", sortBy)
                .params("itemloc", itemLoc)
                .params("price", priceFilter)
                .params("choice", choice)
                .params("sort_order", sortOrder);
        addDisposable(request.execute(new HttpCallback<List<TbkGoodsBean>>() {

            @Override
            public void onSuccess(List<TbkGoodsBean> data) {
                dismissLoadingDialog();
                // setList receives the page of goods along with the message to show when the list
                // is empty.
                setList(data,"暂无数据");
            }

            @Override
            public void onError(ApiException ft) {
                // A failure is reported twice: as a toast and through the base class's error
                // state.
                ToastUtils.show(activity,ft.getMessage());
                showError(ft.getMessage());
            }
        }));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Runs a search that search() deferred. For example, search("shoes") while the fragment is
        // hidden sets needsReload and returns early in loadGoods, and the query is sent here once
        // the fragment turns visible.
        if (visibleToUser && needsReload) {
            loadGoods();
        }
    }

    @Override
    protected void initView() {
        // The arguments are expected to come from newInstance, because getArguments() is
        // dereferenced without a check.
        type = getArguments().getInt("type", 2);
        if (TextUtils.isEmpty(keywords)) {//有可能keywords已经被赋值了
            keywords = getArguments().getString("keywords");
        }
        setPageSize(20);
        initList();
        setupAdapter();
        // The list's own item click opens the same detail screen with startActivity, casting the
        // bean to Serializable for the extra.
        setOnItemClickListener(position -> {
            Intent intent = new Intent(activity, TbkCommodityDetailsActivity.class);
            intent.putExtra("goods",(Serializable) (dataList.get(position)));
            startActivity(intent);
        });

        // Price sorting clears both radio buttons and highlights the price label. sortOrder cycles
        // from null to "0" to "1" and back to "0": the first tap sorts with "0" and a red up
        // arrow, and the next tap sorts with "1" and a red down arrow.
        price_ll.setOnClickListener(v -> {
            distance.setTextColor(getResources().getColor(R.color.grey800));
            sales.setTextColor(getResources().getColor(R.color.grey800));
            price_tv.setTextColor(getResources().getColor(R.color.pink500));
            // Unchecking here fires the buttons' change listeners with false, which they ignore,
            // so only this handler's request is sent.
            distance.setChecked(false);
            sales.setChecked(false);
            sortBy = "2";
            if (sortOrder == null) {
                sortOrder = "0";
                up.setImageResource(R.drawable.ic_up_red);
                down.setImageResource(R.drawable.ic_down_grey);
            } else {
                if (sortOrder.equals("0")) {
                    sortOrder = "1";
                    up.setImageResource(R.drawable.ic_up);
                    down.setImageResource(R.drawable.ic_down_red);
                } else {
                    sortOrder = "0";
                    up.setImageResource(R.drawable.ic_up_red);
                    down.setImageResource(R.drawable.ic_down_grey);
                }
            }
            page=1;
            loadGoods();
        });

        distance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // This is also called with false when another option unchecks the button; returning
            // here keeps that from triggering a second request.
            if (!isChecked) {
                return;
            }
            distance.setTextColor(getResources().getColor(R.color.pink500));
            sales.setTextColor(getResources().getColor(R.color.grey800));
            price_tv.setTextColor(getResources().getColor(R.color.grey800));
            up.setImageResource(R.drawable.ic_up);
            down.setImageResource(R.drawable.ic_down_grey);
            // Choosing distance resets the price arrows and drops sortOrder, so the next price tap
            // starts again at "0".
            sortBy = "0";
            sortOrder = null;
            page=1;
            loadGoods();
        });

        sales.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            distance.setTextColor(getResources().getColor(R.color.grey800));
            sales.setTextColor(getResources().getColor(R.color.pink500));
            price_tv.setTextColor(getResources().getColor(R.color.grey800));
            up.setImageResource(R.drawable.ic_up);
            down.setImageResource(R.drawable.ic_down_grey);
            // Works the same as the distance option, except that it sends sortBy "1".
            sortBy = "1";
            sortOrder = null;
            page=1;
            loadGoods();
        });
        views.setOnClickListener(v -> {
            // The popup is built on the first tap and reused afterwards, so the type it was
            // created with and its listener stay fixed for the fragment's life.
            if (filterPopup == null) {
                filterPopup = new TbkScreenPopup(activity, type);
                filterPopup.setListener((itemLoc, priceFilter, choice) -> {
                    this.itemLoc = itemLoc;
                    this.priceFilter = priceFilter;
                    this.choice = choice;
                    // The filter label turns pink when any of the three values is non-empty and
                    // grey when all of them are empty or null.
                    if (TextUtils.isEmpty(itemLoc)&&TextUtils.isEmpty(priceFilter)&&TextUtils.isEmpty(choice)){
                        views.setTextColor(getResources().getColor(R.color.grey800));
                    }else {
                        views.setTextColor(getResources().getColor(R.color.pink500));
                    }
                    page=1;
                    loadGoods();
                });
            }
            filterPopup.show();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tbk_screen;
    }

}
