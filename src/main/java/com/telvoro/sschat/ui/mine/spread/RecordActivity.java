/*
 * Shows a two-tab records screen: start passes the first tab to select, and initData builds two
 * RecordFragment pages with their titles. It hands pages, titles, tab layout and pager to
 * TabLayoutBuilder, which applies the chosen tab and the text sizes. The back icon closes the
 * screen.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    /**
     * Read from the "tab" extra; a missing extra selects the first tab.
     */
    private int tabIndex = 0;
    @BindView(R.id.connect)
    ViewPager connect;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.id_title_back)
    ImageView idTitleBack;

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);

    }

    @Override
    protected void initData() {
        tabIndex = getIntent().getIntExtra("tab", 0);

        idTitleBack.setOnClickListener(v -> finish());

        titles.add("积分记录");
        titles.add("期权记录");
        fragments = new ArrayList<>();
        // The pages use types 0 and 2, and pages pair with titles by list position, so the second
        // title goes with type 2.
        fragments.add(RecordFragment.newInstance(0));
        fragments.add(RecordFragment.newInstance(2));

        TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), connect);
        builder.setFragments(fragments);
        builder.setTitles(titles);
        // The intent value is passed on unchecked; only 0 and 1 match a page.
        builder.setSelectedPosition(tabIndex);
        builder.setSelectedTextSize(16);
        builder.setUnselectedTextSize(14);
        builder.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

}
