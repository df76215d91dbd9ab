/*
 * Shows the user's parties in two swipeable tabs, joined and published. initData builds two
 * MyPartyFragment pages with type 1 and type 2. It hands them, with matching titles, to
 * TabLayoutBuilder, which ties the TabLayout, the ViewPager and the fragment manager together.
 * onCreate sets the layout, the title and the toolbar line.
 */
package com.telvoro.sschat.ui.home.party;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.maplib.R;

import java.util.ArrayList;
import java.util.List;

/**
     * 我的聚会：参加；发布
 */
public class MyPartyActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;

    @Override
    protected void initData() {

        titles.add("参加的聚会");
        titles.add("发布的聚会");

        // Fragment index must match title index: position 0 is type 1 under the first title, and
        // position 1 is type 2 under the second.
        fragments = new ArrayList<>();
        fragments.add(MyPartyFragment.newInstance(1));
        fragments.add(MyPartyFragment.newInstance(2));

        TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, tabLayout, getSupportFragmentManager(), mViewPager);
        builder.setFragments(fragments);
        builder.setTitles(titles);
        // The selected tab title is drawn at size 16 and the others at 14.
        builder.setSelectedTextSize(16);
        builder.setUnselectedTextSize(14);
        builder.apply();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_my_party);
        setTitle(com.telvoro.sschat.R.string.my_party);
        this.toolbar.getButtomLine().setVisibility(View.GONE);
    }

}
