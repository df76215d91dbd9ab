/*
 * Shows search results in two tabs, a product list and a store list, both seeded with the "search"
 * intent extra. initData fills the input box with that query and hands the two fragments and their
 * titles to TabLayoutHelper. The search button posts a SearchEvent with the current input text on
 * the default EventBus for any subscriber, and the back button finishes the screen. The view
 * fields are filled by SubsidySearch2Activity_ViewBinding.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutHelper;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.event.SearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;

public class SubsidySearch2Activity extends BaseActivity<BasePresenter> {
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.search)
    RoundTextView search;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initData() {
        String search = getIntent().getStringExtra("search");
        getIntent().getIntExtra("type", 3);
        input.setText(search);
        // Puts the cursor after the pre-filled query so typing continues at its end.
        input.setSelection(input.length());
        // Titles go in the same order as the fragments below, so index 0 labels the product page
        // and index 1 the store page.
        titles.add("找商品");
        titles.add("找店铺");
        fragments = new ArrayList<>();
        // Both pages get the same query; the product page gets type 1 and the store page type 2.
        fragments.add(SubsidyFragement.newInstance(1,search));
        fragments.add(SubsidyStoreFragement.newInstance(2,search));
        TabLayoutHelper tabLayoutHelper = TabLayoutHelper.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
        tabLayoutHelper.setFragments(fragments);
        tabLayoutHelper.setTitles(titles);
        tabLayoutHelper.setSelectedTextSize(17);
        tabLayoutHelper.setTextSize(13);
        tabLayoutHelper.setSelectedTextColor(R.color.grey1000);
        tabLayoutHelper.setTextColor(R.color.grey600);
        tabLayoutHelper.build();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subsidy_search);
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        // Returns early whenever ClickUtils.isFastClick() is false, so a rapid repeat tap does
        // nothing.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // The text is sent as typed, untrimmed, and may be empty.
                EventBus.getDefault().post(new SearchEvent(input.getText().toString()));
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
