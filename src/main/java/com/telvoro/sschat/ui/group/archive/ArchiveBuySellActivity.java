/*
 * Shows the current user's paid-course records in two tabs, each an ArchiveBuySellFragment: type 0
 * lists what the user bought and type 1 what they sold. onCreate sets the layout, and initData
 * looks up the tab strip and pager in it, so initData only works after that layout is in place.
 * initData also turns the toolbar's right text into a link to MyWalletActivity. It then gives both
 * fragments and their titles to TabLayoutBuilder. The keyboard and click overrides pass straight
 * through to helper classes.
 */
package com.telvoro.sschat.ui.group.archive;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.mine.wallet.MyWalletActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickHelper;
import unnamed.ClickUtils;
import unnamed.KeyboardHelper;
import unnamed.TitleBarHelper;

public class ArchiveBuySellActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;
    /**
     * Filled in initData in the same order as fragments, so title i sits beside fragment i: the
     * first is the bought list and the second the sold list.
     */
    private List<String> titles = new ArrayList<>();

    private void initView() {
        tabLayout = findViewById(R.id.mTabLayout);
        // The pager id comes from another module's R class, so the layout must hold a view with
        // that id.
        viewPager = findViewById(com.telvoro.maplib.R.id.mViewPager);
    }

    @Override
    protected void initData() {
        setTitle("付费课程");
        toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        toolbar.getRightTextView().setText("收支");
        toolbar.getRightTextView().setOnClickListener(v -> {
            // Taps that ClickUtils.isFastClick() rejects do nothing, so rapid taps do not open the
            // wallet repeatedly.
            if (!ClickUtils.isFastClick()) return;

            startActivity(MyWalletActivity.class);
        });
        // Must run before the builder is created, or tabLayout and viewPager would still be null
        // when passed to it.
        initView();
        titles.add("我付费的");
        titles.add("我售出的");
        fragments = new ArrayList<>();
        // The type picks the endpoint in the fragment: 0 requests "group/v1/buy" and 1 requests
        // "group/v1/sell".
        fragments.add(ArchiveBuySellFragment.newInstance(0));
        fragments.add(ArchiveBuySellFragment.newInstance(1));
        TabLayoutBuilder builder = TabLayoutBuilder.create(mContext,
                tabLayout,
                getSupportFragmentManager(),
                viewPager);
        builder.setFragments(fragments);
        builder.setTitles(titles);
        builder.setSelectedTextSize(18);
        builder.setUnselectedTextSize(18);
        builder.setSelectedTextColor(R.color.grey850);
        builder.setUnselectedTextColor(R.color.grey580);
        // Opens on the first tab, the bought list.
        builder.setSelectedPosition(0);
        // Called after every setter, so the tabs are built with the fragments, titles, sizes and
        // colours set above.
        builder.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView's findViewById calls in initData depend on this layout being set first.
        setContentView(R.layout.activity_archive_buy_sell);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(this, view);
    }

    @Override
    public void onClick(View view) {
        ClickHelper.onClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }
}
