/*
 * Shows the lucky card screen. loadOrderData asks lucky/v1/luckyCard/refuseList for a one-record
 * first page and uses the response's card count, card price and header entries. Each header entry
 * becomes one tab title and one LuckyCardOrderFragment. The first successful load builds a
 * TabPagerHelper with custom tab views and a selection listener, and later loads reuse it through
 * update. The order and buy buttons start their screens for a result; on RESULT_OK this screen
 * reloads and returns RESULT_OK to its caller, while the third button opens LuckyGroupActivity
 * without waiting for a result.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGCOderBean;
import com.telvoro.talkmoney.c2c.bean.LGCardOrderBean;
import com.zhouyou.http.EasyHttp;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import rx_activity_result2.RxActivityResult;

import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ApiException;
import unnamed.GetRequest;

/**
 * 描述：幸运卡
 */
public class TuxedoCardActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView priceText;
    private TextView cardNumText;
    private TextView drawbackButton;
    private TextView goTuxedoButton;
    private TextView buyCardButton;

    /**
     * Tab fragments and titles are parallel lists, rebuilt together on each successful load; index
     * i of one belongs to index i of the other. The custom tab view callback reads tabTitles, so
     * the list must be filled before build or update.
     */
    private List<LuckyCardOrderFragment> orderFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Stays null until the first successful load. That null check decides between building the
     * tabs and updating them.
     */
    private TabPagerHelper tabHelper;

    private void initView() {
        priceText = findViewById(R.id.price);
        cardNumText = findViewById(R.id.card_num);
        drawbackButton = findViewById(R.id.app_drawback);
        goTuxedoButton = findViewById(R.id.go_tuxedo);
        buyCardButton = findViewById(R.id.buy_card);
        drawbackButton.setOnClickListener(this);
        goTuxedoButton.setOnClickListener(this);
        buyCardButton.setOnClickListener(this);

        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mViewPager);
    }

    private void loadOrderData() {
        // The loading dialog is dismissed on both the success path and the error path.
        showLoadingDialog("");
        GetRequest addParams = EasyHttp.get("lucky/v1/luckyCard/refuseList");
        addParams.params("payment", "2");
        // Only one record is requested, and the callback reads just the card count, price and
        // header from the response.
        addParams.params("pageSize", "1");
        addParams.params("page", "1");
        addDisposable(addParams.execute(new HttpCallback<LGCOderBean>() {
            @Override
            public void onSuccess(LGCOderBean bean) {
                dismissLoadingDialog();
                cardNumText.setText(bean.getLucky_card_num());
                NumberFormat formatter = NumberFormat.getInstance();
                // NumberFormat.getInstance uses the default locale, so the price gets that
                // locale's grouping; in an English locale 1234.5 shows as ¥1,234.5.
                priceText.setText("¥" + formatter.format(bean.getCard_price()));
                // Clearing both lists before refilling keeps them aligned and drops tabs left from
                // an earlier load.
                tabTitles.clear();
                orderFragments.clear();
                for (LGCardOrderBean box : bean.getHeader()) {
                    // Each title is value(total), so a header value A with total 3 gives A(3).
                    // Each fragment is created from the entry's key.
                    tabTitles.add(box.getValue() + "(" + box.getTotal() + ")");
                    orderFragments.add(LuckyCardOrderFragment.newInstance(box.getKey()));
                }

                if (tabHelper == null) {
                    tabHelper = TabPagerHelper.create(mContext, tabLayout, getSupportFragmentManager(), viewPager);
                    tabHelper.setFragments(orderFragments);
                    tabHelper.setTitles(tabTitles);
                    // 设置自定义选项卡
                    tabHelper.setCustomTabView(position -> {
                        // Only position 0 gets the selected look here (black, size 14, line
                        // shown), matching the page the pager opens on. Other tabs keep the
                        // inflated layout's styling.
                        final View view = LayoutInflater.from(mContext).inflate(R.layout.tab_lucky_card_order, null);
                        TextView title = view.findViewById(R.id.title);
                        title.setText(tabTitles.get(position));
                        View lineView = view.findViewById(R.id.line);
                        if (position == 0) {
                            title.setTextColor(0xFF000000);
                            title.setTextSize(14);
                            lineView.setVisibility(View.VISIBLE);
                        }
                        return view;
                    });
                    // Selected tabs become black at size 14 with the line shown; unselected tabs
                    // become 0xFF9C9C9C at size 13 with the line hidden. Tabs without a custom
                    // view are skipped.
                    tabHelper.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            if (tab != null && tab.getCustomView() != null) {
                                View view = tab.getCustomView();
                                TextView title = view.findViewById(R.id.title);
                                View lineView = view.findViewById(R.id.line);
                                title.setTextColor(0xFF000000);
                                title.setTextSize(14);
                                lineView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            if (tab != null && tab.getCustomView() != null) {
                                View view = tab.getCustomView();
                                TextView title = view.findViewById(R.id.title);
                                View lineView = view.findViewById(R.id.line);
                                title.setTextColor(0xFF9C9C9C);
                                title.setTextSize(13);
                                lineView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                    // These sizes match the ones the listener above applies.
                    tabHelper.setSelectedTextSize(14);
                    tabHelper.setUnselectedTextSize(13);
                    // build comes last, after fragments, titles and both callbacks have been given
                    // to the helper.
                    tabHelper.build();
                } else {
                    // Later loads hand the rebuilt lists to update instead of building a second
                    // helper.
                    tabHelper.update(orderFragments, tabTitles);
                }
            }

            @Override
            public void onError(ApiException e) {
                // On error the existing tabs, count and price stay as they were.
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    protected void initData() {
        // Views must be bound before loadOrderData, since its callback writes to them.
        initView();
        loadOrderData();
    }

    @Override
    public void onClick(View v) {
        // Clicks continue only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // The order and buy screens are both started for a result. On RESULT_OK this screen
            // reloads its counts and tabs and also sets RESULT_OK for its own caller.
            case R.id.app_drawback:
                // 幸运卡订单
                addDisposable(RxActivityResult.on(mContext)
                    .startIntent(new Intent(mContext, LuckyCardOrderActivity.class))
                    .subscribe(result -> {
                        if (result.resultCode() == RESULT_OK) {
                            // 刷新数据
                            setResult(RESULT_OK, getIntent());
                            loadOrderData();
                        }
                    }));
                break;

            case R.id.buy_card:
                // 购买幸运卡
                addDisposable(RxActivityResult.on(mContext)
                    .startIntent(new Intent(mContext, BuyCardActivity.class))
                    .subscribe(result -> {
                        if (result.resultCode() == RESULT_OK) {
                            // 刷新数据
                            setResult(RESULT_OK, getIntent());
                            loadOrderData();
                        }
                    }));
                break;

            case R.id.go_tuxedo:
                // Started without a result, so returning from it does not reload this screen.
                startActivity(new Intent(mContext, LuckyGroupActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView here supplies the views that initView later looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuxedo_card);
        setTitle("幸运卡");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
