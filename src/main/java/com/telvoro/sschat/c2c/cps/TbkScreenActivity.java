/*
 * Shows search results in three tabs, each a TbkScreenFragment built with its own numeric code and
 * the current keyword. initData runs init first, which wires back, the search button and the input
 * field. Both search controls open SearchInputActivity with request code 1000 and the current tab.
 * If no "key" extra was passed, init opens that input screen at once. A page listener keeps
 * selectedTab in step with the pager. onActivityResult applies the returned keyword and tab to the
 * pager and to every fragment, and cancelling before any keyword exists closes this screen.
 */
package com.telvoro.sschat.c2c.cps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.view.roundview.RoundTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.SearchInputActivity;

import java.util.ArrayList;
import java.util.List;

public class TbkScreenActivity extends BaseActivity {
  @BindView(R.id.back) ImageView back;
  @BindView(R.id.search) RoundTextView search;
  @BindView(R.id.mTabLayout) TabLayout mTabLayout;
  @BindView(com.telvoro.maplib.R.id.mViewPager) ViewPager mViewPager;
  @BindView(R.id.input) TextView input;

  private List<String> tabTitles = new ArrayList<>();
  private List<Fragment> fragments;
  /**
   * Written by the pager listener and by returned search results, and sent with every search
   * request.
   */
  private int selectedTab = 0;
  private String keyword;

  @Override protected int showToolBarType() {
    return 0;
  }

  protected void init() {
    back.setOnClickListener(v -> {
      finish();
    });
    // The search button and the input field start the same request; keep their extras in step with
    // the automatic launch in init.
    search.setOnClickListener(v -> {
      Intent intent = new Intent(mContext, SearchInputActivity.class);
      intent.putExtra("type", "2");
      intent.putExtra("tab", selectedTab);
      startActivityForResult(intent, 1000);
    });
    input.setOnClickListener(v -> {
      Intent intent = new Intent(mContext, SearchInputActivity.class);
      intent.putExtra("type", "2");
      intent.putExtra("tab", selectedTab);
      startActivityForResult(intent, 1000);
    });
    keyword = getIntent().getStringExtra("key");
    input.setText(keyword);
    // With no keyword the input screen opens straight away; cancelling it then finishes this
    // activity in onActivityResult.
    if (TextUtils.isEmpty(keyword)) {
      Intent intent = new Intent(mContext, SearchInputActivity.class);
      intent.putExtra("type", "2");
      intent.putExtra("tab", selectedTab);
      startActivityForResult(intent, 1000);
    }
  }

  @Override protected void initData() {
    init();
    // Titles match fragments by position: tab 0 gets code 2, tab 1 gets code 1 and tab 2 gets code
    // 3.
    tabTitles.add("淘宝天猫");
    tabTitles.add("京东商城");
    tabTitles.add("拼多多");
    fragments = new ArrayList<>();
    // The keyword may still be null here; the fragments then receive one later through search.
    fragments.add(TbkScreenFragment.newInstance(2, keyword));
    fragments.add(TbkScreenFragment.newInstance(1, keyword));
    fragments.add(TbkScreenFragment.newInstance(3, keyword));
    TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
    builder.setFragments(fragments);
    builder.setTitles(tabTitles);
    builder.setSelectedTextSize(16);
    builder.setUnselectedTextSize(14);
    builder.setSelectedTextColor(R.color.pink500);
    builder.apply();
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Only page selection matters here; it records the tab to send with the next search.
      @Override public void onPageSelected(int position) {
        selectedTab = position;
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A returned tab defaults to 0 when the result omits it, and the pager switches before the
    // fragments are searched.
    if (resultCode == RESULT_OK && data != null) {
      keyword = data.getStringExtra("search");
      input.setText(keyword);
      selectedTab = data.getIntExtra("tab", 0);
      mViewPager.setCurrentItem(selectedTab);
      // Every fragment receives the new keyword, not only the visible one, so switching tabs later
      // shows matching results.
      for (Fragment fragment : fragments) {
        ((TbkScreenFragment) fragment).search(keyword);
      }
    }
    // A cancelled search keeps the current results if a keyword exists; without one there is
    // nothing to show, so the screen closes.
    if (resultCode == RESULT_CANCELED && TextUtils.isEmpty(keyword)) {
      finish();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tbk_screen);
  }
}
