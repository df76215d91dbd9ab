/*
 * Shows a paged list of goods from marketing/v1/media/getSearchGoods for one keyword and lets the
 * user sort and filter it. initData reads the type and keyword from the arguments and wires the
 * distance, sales and price controls and a filter popup. Each control sets its query fields,
 * resets page to 1 and calls requestPage, which sends every current field and passes the result to
 * ListFragment's onDataLoaded. Requests are skipped while the fragment is hidden or has no
 * keyword, and needsReload lets setUserVisibleHint fetch once it becomes visible.
 */
package com.telvoro.sschat.c2c.cps;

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
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.TbkGoodsBean;
import com.telvoro.sschat.c2c.popup.TbkScreenPopup;
import com.telvoro.sschat.c2c.viewholder.TbkGoodsViewHolder;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class TbkScreenFragment extends ListFragment<TbkGoodsBean> {

  @BindView(R.id.distance)
  RadioButton distance;
  @BindView(R.id.sales)
  RadioButton sales;
  @BindView(R.id.price_ll)
  RelativeLayout price_ll;
  @BindView(R.id.price_tv)
  TextView price_tv;
  @BindView(R.id.views)
  TextView views;
  @BindView(R.id.tabLayout)
  RadioGroup tabLayout;
  @BindView(R.id.up)
  ImageView up;
  @BindView(R.id.down)
  ImageView down;
  /**
   * These three filter values come from the popup's listener, and search clears all three.
   */
  private String choice;
  private String priceRange;
  private String itemLoc;
  private String keywords;
  /**
   * Holds "0" or "1" only while sorting by price. The distance and sales buttons reset it to null,
   * which the price toggle treats as a fresh first click.
   */
  private String sortOrder;
  private TbkScreenPopup filterPopup;
  private int type = 2;
  /**
   * Set to "0" by distance, "1" by sales and "2" by price. It stays null until one of those
   * controls is used.
   */
  private String sortBy;

  /**
   * Starts false and changes only in setUserVisibleHint, so requestPage does nothing until the
   * host reports this fragment visible.
   */
  private boolean visibleToUser;
  private boolean needsReload;

  public static TbkScreenFragment newInstance(int type, String keywords) {
    TbkScreenFragment fragment = new TbkScreenFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putString("keywords", keywords);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getCustomLayoutId() {
    return R.layout.fragment_tbk_screen;
  }

  /**
   * Keeps the current sort but drops the popup filters. needsReload is set before the request, so
   * if requestPage returns early because the fragment is hidden, the new keyword is fetched once
   * it is shown.
   */
  public void search(String keywords) {
    this.keywords = keywords;
    this.itemLoc = null;
    this.priceRange = null;
    this.choice = null;
    this.needsReload = true;
    page = 1;
    requestPage();
  }

  @Override
  protected void initData() {
    type = getArguments().getInt("type", 2);
    // A keyword already set by search before initData runs is kept, and the argument is used only
    // when none is set.
    if (TextUtils.isEmpty(keywords)) {
      keywords = getArguments().getString("keywords");
    }
    setPageSize(20);
    enableFirstPageLoadMore();

    initRefreshListener();
    setOnItemClickListener(position -> {
      Intent intent = new Intent(activity, TbkCommodityDetailsActivity.class);
      intent.putExtra("goods", (Serializable) dataList.get(position));
      startActivity(intent);
    });

    price_ll.setOnClickListener(v -> {
      distance.setTextColor(getResources().getColor(R.color.grey800));
      sales.setTextColor(getResources().getColor(R.color.grey800));
      price_tv.setTextColor(getResources().getColor(R.color.pink500));

      distance.setChecked(false);
      sales.setChecked(false);

      // Trace: the first price click after distance or sales gives "0" with the up arrow red, the
      // next gives "1" with the down arrow red, and the one after that returns to "0".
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

      page = 1;
      requestPage();
    });
    distance.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // The listener also fires for the button that loses its check, so this return stops that
      // button from sending a second request.
      if (!isChecked) {
        return;
      }
      distance.setTextColor(getResources().getColor(R.color.pink500));
      sales.setTextColor(getResources().getColor(R.color.grey800));
      price_tv.setTextColor(getResources().getColor(R.color.grey800));

      up.setImageResource(R.drawable.ic_up);
      down.setImageResource(R.drawable.ic_down_grey);

      sortBy = "0";
      sortOrder = null;
      page = 1;
      requestPage();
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

      sortBy = "1";
      sortOrder = null;
      page = 1;
      requestPage();
    });

    views.setOnClickListener(v -> {
      // The popup is built once and reused, so its selections persist between openings.
      if (filterPopup == null) {
        filterPopup = new TbkScreenPopup(activity, type);
        filterPopup.setFilterListener((itemLoc, priceRange, choice) -> {
          TbkScreenFragment.this.itemLoc = itemLoc;
          TbkScreenFragment.this.priceRange = priceRange;
          TbkScreenFragment.this.choice = choice;
          // The label turns pink when any one of the three values is non-empty, and grey only when
          // all are empty.
          if (TextUtils.isEmpty(itemLoc) && TextUtils.isEmpty(priceRange) && TextUtils.isEmpty(choice)) {
            views.setTextColor(getResources().getColor(R.color.grey800));
          } else {
            views.setTextColor(getResources().getColor(R.color.pink500));
          }

          page = 1;
          requestPage();
        });
      }
      filterPopup.show();
    });

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The flag is stored before the early return, so hiding the fragment also blocks any later
    // requests.
    visibleToUser = isVisibleToUser;
    if (!isVisibleToUser) {
      return;
    }
    if (needsReload) {
      requestPage();
    }
  }

  @Override
  protected void requestPage() {
    // Both checks come before needsReload is cleared, so a skipped request stays pending for
    // setUserVisibleHint.
    if (TextUtils.isEmpty(keywords) || !visibleToUser) {
      return;
    }
    needsReload = false;

    addDisposable(EasyHttp.get("marketing/v1/media/getSearchGoods")
        .params("type", type + "")
        .params("page", page + "")// 页码
        .params("page_size", pageSize + "")// 每页条数
        .params("keywords", keywords)
        .params("sort_by", sortBy)
        .params("itemloc", itemLoc)// 所在地
        .params("price", priceRange)// 价格区间
        .params("choice", choice)
        .params("sort_order", sortOrder)// 0-升序， 1-降序
        .execute(new HttpCallback<List<TbkGoodsBean>>() {
          @Override
          public void onSuccess(List<TbkGoodsBean> bean) {
            dismissLoading();
            onDataLoaded(bean, "暂无数据");
          }

          @Override
          public void onError(ApiException uh) {
            ToastUtils.show(activity, uh.getMessage());
            showErrorView(uh.getMessage());
          }
        }));
  }

  @Override
  protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    TbkGoodsViewHolder holder = new TbkGoodsViewHolder(parent);
    // The goods click starts details for a result on the host activity with request code 111, so
    // the result reaches that activity, not this fragment.
    holder.setOnGoodsClickListener((data, position) -> {
      Intent intent = new Intent(activity, TbkCommodityDetailsActivity.class);
      intent.putExtra("goods", data);
      activity.startActivityForResult(intent, 111);
    });
    return holder;
  }
}
