/*
 * Hosts the contacts screen as five pager tabs: two FriendFragment lists, the second limited to
 * online friends, and three UserRelationFragment lists built with types 1, 2 and 3.
 * TabLayoutBuilder connects the titles and fragments to the tab strip and the pager. Each tab
 * shows a custom check box whose checked state follows tab selection. Activity results that reach
 * this fragment are passed on to every child fragment.
 */
package com.telvoro.sschat.ui.message.communication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CommunicationFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<String> tabTitles;
    private List<Fragment> fragments;

    /**
     * Valid indexes are 0 to 4, in the order the fragments are added in initView2.
     */
    public void selectTab(int tab) {
        viewPager.setCurrentItem(tab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_communication;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(com.telvoro.maplib.R.id.mViewPager);

        applyStatusBarPadding(rootView);

        fragments = new ArrayList<>();

        // The title at index i labels the fragment at index i, so both lists must be extended
        // together and kept in the same order.
        tabTitles = new ArrayList<>();
        tabTitles.add("好友");
        tabTitles.add("在线");
        tabTitles.add("关注");
        tabTitles.add("粉丝");
        tabTitles.add("黑名单");

        fragments.add(FriendFragment.newInstance(false));
        fragments.add(FriendFragment.newInstance(true));
        fragments.add(UserRelationFragment.newInstance(1));
        fragments.add(UserRelationFragment.newInstance(2));
        fragments.add(UserRelationFragment.newInstance(3));

        TabLayoutBuilder builder = TabLayoutBuilder.create(activity, tabLayout, getChildFragmentManager(), viewPager);
        builder.setTitles(tabTitles);
        builder.setFragments(fragments);
        builder.setTabViewProvider(position -> {
            View view = LinearLayout.inflate(activity, R.layout.tab_friend, null);
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            checkBox.setText(tabTitles.get(position));
            // Only the first tab starts checked, because page 0 is what the pager shows first;
            // after that, every change comes from the selection listener below.
            if (position == 0) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            return view;
        });
        // Keeps each tab's check box in step with the selection: it is checked when its tab is
        // selected and cleared when another tab takes over.
        builder.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    CheckBox checkBox = tab.getCustomView().findViewById(R.id.checkbox);
                    checkBox.setChecked(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    CheckBox checkBox = tab.getCustomView().findViewById(R.id.checkbox);
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        builder.apply();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the same request code, result code and data to each child fragment currently held
        // by the child manager, so whichever child expects this request code can handle it.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
