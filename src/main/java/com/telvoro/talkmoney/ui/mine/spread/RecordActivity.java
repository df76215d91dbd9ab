/*
 * Shows two tabs of records, points and options, each a RecordFragment in a ViewPager under a
 * TabLayout. start passes the tab to open. initData reads that tab back, wires the back icon and
 * hands fragments and titles to TabPagerHelper before build.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {

  @BindView(R.id.id_title_back)
  ImageView idTitleBack;
  @BindView(R.id.mTabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.connect)
  ViewPager connect;
  private List<String> titles = new ArrayList<>();
  private List<Fragment> fragments;

  private int tabIndex = 0;

  /**
   * tabIndex is the pager position shown first: 0 for points, 1 for options.
   */
  public static void start(Context context,int tabIndex){
    Intent intent = new Intent(context,RecordActivity.class);
    intent.putExtra("tab",tabIndex);
    context.startActivity(intent);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record);
  }

  @Override
  public BasePresenter initPresenter() {
    return null;
  }

  @Override
  protected void initData() {
    // When the extra is absent, the first tab opens.
    tabIndex = getIntent().getIntExtra("tab",0);
    idTitleBack.setOnClickListener(
        (view) -> finish()
    );
    titles.add("积分记录");
    titles.add("期权记录");
    fragments = new ArrayList<>();
    // Tab positions 0 and 1 map to fragment types 0 and 2, the values RecordFragment uses to
    // request the points and options lists.
    fragments.add(RecordFragment.newInstance(0));
    fragments.add(RecordFragment.newInstance(2));
    TabPagerHelper tabHelper = TabPagerHelper.create(mContext,mTabLayout,getSupportFragmentManager(),connect);
    tabHelper.setFragments(fragments);
    tabHelper.setTitles(titles);
    tabHelper.setCurrentTab(tabIndex);
    tabHelper.setTabTextSize(16);
    tabHelper.setSelectedTextSize(14);
    tabHelper.build();
  }

  @Override
  protected int showToolBarType() {
    return 0;
  }
}
