/*
 * Shows the user's own parties as two tabs, "parties joined" and "parties published", each backed
 * by a MyPartyFragment created with type 1 or type 2. onCreate sets the layout and title and hides
 * the toolbar's bottom line. initData builds the title list and fragment list in matching order
 * and hands both, with the TabLayout and ViewPager, to TabLayoutHelper.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutHelper;
import com.telvoro.talkmoney.R;

import java.util.ArrayList;
import java.util.List;

public class MyPartyActivity extends BaseActivity {

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(com.telvoro.sschat.R.id.at2)
    TabLayout tabLayout;

    /**
     * Filled in the same order as fragments, so the first title sits with the type-1 fragment and
     * the second with the type-2 one.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;

    @Override
    protected void initData() {
        titles.add("参加的聚会");
        titles.add("发布的聚会");

        fragments = new ArrayList<>();
        // The type goes into the fragment's arguments and is later sent as the "type" query
        // parameter of the party list request.
        fragments.add(MyPartyFragment.newInstance(1));
        fragments.add(MyPartyFragment.newInstance(2));

        TabLayoutHelper mTabLayoutHelper = TabLayoutHelper.create(mContext, tabLayout, getSupportFragmentManager(), mViewPager);
        mTabLayoutHelper.setFragments(fragments);
        mTabLayoutHelper.setTitles(titles);
        // Selected tab text is 16 and unselected is 14; build() comes only after every setter, so
        // it sees the full configuration.
        mTabLayoutHelper.setSelectedTextSize(16);
        mTabLayoutHelper.setTextSize(14);
        mTabLayoutHelper.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_party);
        setTitle(R.string.my_party);
        // The toolbar's bottom line is hidden so the tab strip sits directly under the toolbar.
        toolbar.getButtomLine().setVisibility(View.GONE);
    }
}
