/*
 * Shows subsidy search results in a single tab for the query in the starting intent's "search"
 * extra, with the tab bar hidden. initData fills the input, builds one title and one fragment, and
 * gives them to TabLayoutBuilder together with a selected position read from the "type" extra,
 * calling apply last. The search button posts the box's current text as a SearchEvent on the
 * default EventBus and does not reload the fragment itself; back finishes the activity. It uses
 * the same layout, activity_subsidy_search, and the same view ids as SubsidySearch2Activity.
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
 * 补贴搜索结果页面（加速专区）
 */
public class SubsidySearchActivity extends BaseActivity {


    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.search)
    RoundTextView search;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(com.telvoro.maplib.R.id.mViewPager)
    ViewPager mViewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        String search = getIntent().getStringExtra("search");
        // Falls back to 3 when the intent has no "type" extra; the value is later passed as the
        // selected tab position.
        int type = getIntent().getIntExtra("type", 3);
        input.setText(search);
        // Places the caret after the filled-in query so typing continues at the end.
        input.setSelection(input.length());
        // With only one tab the bar is hidden, though the builder is still given this TabLayout
        // together with the pager.
        mTabLayout.setVisibility(View.GONE);
        titles.add("加速专区");
        fragments = new ArrayList<>();
        // Same fragment class as the goods tab in SubsidySearch2Activity, created here with 2
        // instead of 1.
        fragments.add(SubsidyFragement.newInstance(2, search));
        TabLayoutBuilder tabLayoutBuilder = TabLayoutBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
        tabLayoutBuilder.setFragments(fragments);
        tabLayoutBuilder.setTitles(titles);
        tabLayoutBuilder.setSelectedTextSize(18);
        tabLayoutBuilder.setUnselectedTextSize(14);
        tabLayoutBuilder.setSelectedTextColor(R.color.grey1000);
        tabLayoutBuilder.setUnselectedTextColor(R.color.grey600);
        //设置当前位置
        tabLayoutBuilder.setSelectedPosition(type);
        //设置最终配置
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
                // Sends the text present when search is tapped, including an empty string if the
                // box was cleared.
                EventBus.getDefault().post(new SearchEvent(input.getText().toString()));
                break;
        }
    }
}
