/*
 * Shows search results for the query in the starting intent's "search" extra, split into a goods
 * tab and a stores tab with one fragment each. initData fills the input box, builds a title list
 * and a fragment list in matching order and hands both to TabLayoutBuilder, which ties the tab bar
 * to the pager. Tapping search reloads nothing here: it posts the box's current text as a
 * SearchEvent on the default EventBus. The back button finishes the activity.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.view.roundview.RoundTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.SearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 补贴搜索结果页面（找商品、找店铺）
 */
public class SubsidySearch2Activity extends BaseActivity {


    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.search)
    RoundTextView search;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(com.telvoro.maplib.R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Titles pair with fragments by index, so both lists must keep the same length and order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        String search = getIntent().getStringExtra("search");
        int type = getIntent().getIntExtra("type", 3);
        input.setText(search);
        // Moves the caret to the end of the filled-in text so further typing appends to the query.
        input.setSelection(input.length());
        titles.add("找商品");
        titles.add("找店铺");
        fragments = new ArrayList<>();
        // Same fragment class that SubsidySearchActivity uses for its single tab, but created with
        // 1 here where that page passes 2.
        fragments.add(SubsidyFragement.newInstance(1,search));
        fragments.add(SubsidyStoreFragement.newInstance(2,search));
        TabLayoutBuilder tabLayoutBuilder = TabLayoutBuilder.create(mContext, mTabLayout,getSupportFragmentManager(),mViewPager);
        tabLayoutBuilder.setFragments(fragments);
        tabLayoutBuilder.setTitles(titles);
        tabLayoutBuilder.setSelectedTextSize(17);
        tabLayoutBuilder.setUnselectedTextSize(13);
        tabLayoutBuilder.setSelectedTextColor(R.color.grey1000);
        tabLayoutBuilder.setUnselectedTextColor(R.color.grey600);
        // Runs after every setter above, so it is given the full configuration.
        tabLayoutBuilder.apply();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_search);
    }

    @SingleClick
    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // Reads the box at tap time, so text edited after the page opened is sent, even an
                // empty string.
                EventBus.getDefault().post(new SearchEvent(input.getText().toString()));
                break;
        }
    }
}
