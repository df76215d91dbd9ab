/*
 * Hosts a four-tab pager: a FriendFragment followed by three UserRelationFragment instances
 * created with 1, 2 and 3, each paired by index with a title string. initData fills both lists,
 * hands them to TabPagerHelper together with the TabLayout, the child fragment manager and the
 * ViewPager, and calls build last. Each tab shows a custom view holding a CheckBox whose checked
 * state follows tab selection. Activity results received here are passed on to every attached
 * child fragment.
 */
package com.telvoro.talkmoney.ui.message.communication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CommunicationFragment extends BaseFragment {

  private UserRelationFragment followFragment;
  private UserRelationFragment fansFragment;
  private UserRelationFragment blacklistFragment;

  @BindView(R.id.mTabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.mViewPager)
  ViewPager mViewPager;

  private List<String> titles;
  private List<Fragment> fragments;

  @Override protected int getLayoutId() { return R.layout.fragment_communication; }

  @Override public BasePresenter createPresenter() { return null; }
  @Override protected void initData(Bundle savedInstanceState) {
    fragments = new ArrayList();
    titles = new ArrayList<>();
    titles.add("好友");
    titles.add("关注");
    titles.add("粉丝");
    titles.add("黑名单");
    fragments.add(new FriendFragment());
    followFragment = UserRelationFragment.newInstance(1);
    fragments.add(followFragment);
    fansFragment = UserRelationFragment.newInstance(2);
    fragments.add(fansFragment);
    blacklistFragment = UserRelationFragment.newInstance(3);
    fragments.add(blacklistFragment);

    // titles and fragments are matched by position, so both lists must keep the same length and
    // order before build is called.
    TabPagerHelper initHelper = TabPagerHelper.create(mActivity, mTabLayout, getChildFragmentManager(), mViewPager);
    initHelper.setTitles(titles);
    initHelper.setFragments(fragments);
    initHelper.setTabViewFactory((position)-> {
      View v = LinearLayout.inflate(mActivity, R.layout.tab_friend, null);
      CheckBox textView = (CheckBox) v.findViewById(R.id.checkbox);
      textView.setText(titles.get(position));
      // Only the first tab starts checked; after that the selection listener below flips the boxes
      // as tabs change.
      if(position == 0) {
        textView.setChecked(true);
      }else {
        textView.setChecked(false);
      }
      return v;
    });
    initHelper.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The CheckBox is looked up inside the custom view made by the factory above, so selecting
        // a tab checks its box while onTabUnselected clears the one before.
        if(tab != null)
          ((CheckBox)tab.getCustomView().findViewById(R.id.checkbox)).setChecked(true);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        if(tab != null)
          ((CheckBox)tab.getCustomView().findViewById(R.id.checkbox)).setChecked(false);

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    initHelper.build();

  }

  @Override protected void initEvent() {

  }

  @Override protected void loadData() {

  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every attached child fragment gets the same request and result codes and decides for itself
    // whether they concern it.
    List<Fragment> list = getChildFragmentManager().getFragments();
    for (Fragment fragment : list) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

}
