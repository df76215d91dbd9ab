/*
 * Fills a material TabLayout with one tab per title and ties it either to fragments swapped inside
 * a container view or to a ViewPager driven by a state pager adapter. If a fragment provider is
 * set, it takes precedence over the ViewPager. Setters only record options. apply() checks the
 * required references and runs setupTabs, which builds the tabs, gives each one a custom view
 * whose title TextView is styled as selected or unselected, and attaches a single selection
 * listener. That listener restyles titles as the selection changes, forwards events to an optional
 * client listener and, in provider mode, shows the chosen fragment. setData replaces fragments and
 * titles and rebuilds the tabs straight away.
 */
package com.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.yuan.basemodule.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the title type, and only its toString() is used, both for tab text and for page titles.
 */
public class TabLayoutBuilder<T> {

    /**
     * Supplies the custom view for a tab position; when none is set, setupTabs installs a default
     * provider before building the tabs.
     */
    public interface TabViewProvider {
        View getTabView(int position);
    }

    /**
     * When set, tabs switch fragments inside the container with show/hide instead of paging.
     * getFragment is asked once per position, and the result is then reused from the cache.
     */
    public interface FragmentProvider {

        @IdRes
        int getContainerId();

        Fragment getFragment(int position);
    }

    private Activity activity;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;

    private Bundle savedState;
    private TabLayout tabLayout;

    private List<T> titles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    private FragmentProvider fragmentProvider;
    /**
     * Maps a position to a fragment already added to the container; showFragment creates it lazily
     * on first use.
     */
    private Map<Integer,Fragment>                fragmentCache;
    private TabViewProvider tabViewProvider;
    private OnTabSelectedListener tabSelectedListener;

    /**
     * When true, the default provider inflates the title_page layout for each tab; otherwise it
     * reuses the view the tab already carries.
     */
    private boolean useDefaultTabView = true;
    /**
     * Sizes are in sp, since they are applied with COMPLEX_UNIT_SP.
     */
    private int selectedTextSize = 18;
    private int unselectedTextSize = 14;
    /**
     * These hold color resource ids, not color values; they are resolved through getColor each
     * time a title is styled.
     */
    private int selectedTextColor = R.color.backgroundBlack; // 选中颜色
    private int unselectedTextColor = R.color.grey500; // 未选中颜色
    /**
     * Read on every setupTabs as the initially selected tab, the pager's current item and the
     * first fragment shown.
     */
    private int selectedPosition = 0;

    private int tabMinWidth; // tab的最小宽度
    /**
     * Keeps repeated setupTabs runs, for example through setData, from stacking a second listener
     * on the same TabLayout.
     */
    private boolean tabListenerAdded;

    /**
     * Private; instances come from create().
     */
    private TabLayoutBuilder(Activity activity,TabLayout tabLayout,FragmentManager fragmentManager,ViewPager viewPager){
        this.tabLayout = tabLayout;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.viewPager= viewPager;
    }

    private View createTabView(int position){
        return tabViewProvider.getTabView(position);
    }

    /**
     * Hides every cached fragment within the caller's transaction, so the caller can then show
     * exactly one.
     */
    private void hideFragments(FragmentTransaction ft){
        if (fragmentCache != null && fragmentCache.size() > 0){
            Collection<Fragment> values = fragmentCache.values();
            for (Fragment fragment : values) {
                ft.hide(fragment);
            }
        }
    }

    private void setupTabs() {
        if (tabViewProvider == null){
            tabViewProvider = position -> {
                    // 自定义view
                View tabView;
                if (useDefaultTabView){
                    tabView = LayoutInflater.from(activity).inflate(R.layout.title_page,null);
                    if (tabMinWidth > 0){
                        tabView.setMinimumWidth(tabMinWidth);
                    }
                    TextView textView = tabView.findViewById(R.id.title);
                    if (textView != null){
                        textView.setText(titles.get(position).toString());
                    }
                }else{
                    tabView = tabLayout.getTabAt(position).getCustomView();
                    if (tabMinWidth > 0){
                        tabView.setMinimumWidth(tabMinWidth);
                    }
                }

               return tabView;
            };
         }
        // Clearing first means a rebuild through setData does not append duplicate tabs.
        tabLayout.removeAllTabs();
        if (fragmentProvider != null){
            for (int i = 0 ;i < titles.size();i++){
                tabLayout.addTab(tabLayout.newTab());
            }
            // On the first run the listener is not attached yet, so the initial fragment has to be
            // shown here directly.
            showFragment(selectedPosition);
        }else if (viewPager != null){
            if (fragments != null){
                for (int i = 0 ;i < titles.size();i++){
                    tabLayout.addTab(tabLayout.newTab());
                }
                if (pagerAdapter == null){
                    // On the first run the adapter is created. An offscreen limit of size minus
                    // one keeps every page alive; for example, four fragments give a limit of
                    // three. setupWithViewPager then lets the TabLayout rebuild its tabs from the
                    // adapter's page count and titles.
                    pagerAdapter = new TabPagerAdapter(fragmentManager,fragments,titles);
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setOffscreenPageLimit(fragments.size() - 1);
                    viewPager.setCurrentItem(selectedPosition);
                    tabLayout.setupWithViewPager(viewPager);
                }else {
                    // Later runs swap the data in the existing adapter rather than creating a
                    // second one.
                    pagerAdapter.updateData(titles,fragments);
                }
            }else{
                // ViewPager mode cannot work without a fragment list.
                throw  new NullPointerException("fragments is null");
            }
        }
        // 填充tabView
        for (int i = 0; i < titles.size(); i++) {
            // 绑定到可视化item
            TabLayout.Tab item = tabLayout.getTabAt(i);
            // If neither a provider nor a ViewPager is set, no tabs exist after the removal above,
            // so every lookup here is null and nothing is styled.
            if (item != null) {
                item.setCustomView(createTabView(i));
                if (item.getCustomView() != null) {
                    TextView title = item.getCustomView().findViewById(R.id.title);
                    if (title != null){
                        title.setText(titles.get(i).toString());
                        if (i == selectedPosition) {
                            // On the first run no listener is attached yet, so the selected
                            // styling is applied by hand just below. On rebuilds the listener is
                            // attached, so select() also fires onTabSelected, which in provider
                            // mode shows the fragment again.
                            item.select();
                            title.setTextColor(activity.getResources().getColor(selectedTextColor));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,selectedTextSize);
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            title.postInvalidate();
                        }else {
                            title.setTextColor(activity.getResources().getColor(unselectedTextColor));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,unselectedTextSize);
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            title.postInvalidate();
                        }
                    }
                }
            }
        }
        // Attached after the loop so that the initial select() calls above are not routed through
        // it on the first build.
        addTabListener();
    }

    private void addTabListener() {
        if (tabListenerAdded) {
            return;
        }
        tabListenerAdded = true;
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null){
                    tabSelectedListener.onTabReselected(tab);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab item) {
                if (item != null) {
                    // 选中状态的设置
                    if (item.getCustomView() != null) {
                        TextView title = item.getCustomView().findViewById(R.id.title);
                        if (title != null){
                            title.setTextColor(activity.getResources().getColor(selectedTextColor));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,selectedTextSize);
                            // Bold here comes from fake-bold paint, whereas setupTabs sets a bold
                            // typeface; onTabUnselected clears both.
                            title.getPaint().setFakeBoldText(true);
                        }
                    }
                    if (tabSelectedListener != null){
                        tabSelectedListener.onTabSelected(item);
                    }
                    if (fragmentProvider != null){
                        // Only provider mode switches content here; in ViewPager mode,
                        // setupWithViewPager already links tab selection to paging.
                        showFragment(item.getPosition());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab item) {
                if (item != null) {
                    // 未选中状态的设置
                    if (item.getCustomView() != null) {
                        TextView title = item.getCustomView().findViewById(R.id.title);
                        if (title != null){
                            title.setTextColor(activity.getResources().getColor(unselectedTextColor));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,unselectedTextSize);
                            title.getPaint().setFakeBoldText(false);
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                    if (tabSelectedListener != null){
                        tabSelectedListener.onTabUnselected(item);
                    }
                }
            }
        });
    }

    /**
     * Returns the raw type, so T is unchecked at call sites.
     */
    public static TabLayoutBuilder create(Activity activity,TabLayout tabLayout,FragmentManager fragmentManager,ViewPager viewPager){
        return new TabLayoutBuilder(activity,tabLayout,fragmentManager,viewPager);
    }


    /**
     * One transaction hides all cached fragments and then shows the one for this position, first
     * adding it if it is new, tagged with its class's simple name. Example: select 0 adds A;
     * select 1 hides A and adds B; select 0 again hides A and B and shows the cached A.
     */
    private void showFragment(int position){
        // 隐藏其他Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // 显示position对应的Fragment
        if (fragmentProvider != null){
            if (fragmentCache == null){
                fragmentCache = new HashMap<>();
            }
            if (fragmentCache.get(position) != null){
                // 显示保存的fragment
                transaction.show(fragmentCache.get(position));
            }else {
                Fragment fragment = fragmentProvider.getFragment(position);
                if (fragment != null) {
                    if (savedState != null) {
                        Fragment exist = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName()); // 如果已存在这个tag的Fragment则移除
                        if (exist != null) {
                            transaction.remove(exist);
                        }
                    }
                    // 对应的位置还没有add的时候才添加fragment
                    if (fragmentCache.get(position) == null) {
                        fragmentCache.put(position, fragment);
                        transaction.add(fragmentProvider.getContainerId(), fragment, fragment.getClass().getSimpleName());
                        transaction.show(fragment);
                    }
                }
            }
        }
        // Commits even after the activity state is saved, which means this change can be lost on
        // restore instead of throwing.
        transaction.commitAllowingStateLoss(); // allowing虽然会丢失但是防止抛出异常crash程序
    }

    // 开始绑定
    public void apply() {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (fragmentManager == null) {
            throw new NullPointerException("fragmentManager is null");
        }
        if (titles == null) {
            throw new NullPointerException("titles is null");
        }
        setupTabs();
    }


    public TabLayoutBuilder setUnselectedTextSize(int unselectedTextSize) {
        this.unselectedTextSize = unselectedTextSize;
        return this;
    }

    public TabLayoutBuilder setTitles(List<T> titles) {
        this.titles = titles;
        return this;
    }

    /**
     * Unlike the setters, this rebuilds immediately and needs apply() to have run first, because
     * setupTabs uses the activity and fragment manager.
     */
    public void setData(List<Fragment> fragments,List<T> titles){
        this.fragments = fragments;
        this.titles = titles;
        setupTabs();
    }

    public TabLayoutBuilder setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public TabLayoutBuilder setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
        return this;
    }

    public TabLayoutBuilder setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    public TabLayoutBuilder setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        return this;
    }

    public TabLayoutBuilder setFragmentProvider(FragmentProvider fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
        return this;
    }

    public TabLayoutBuilder setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        return this;
    }

    public TabLayoutBuilder setUnselectedTextColor(int unselectedTextColor) {
        this.unselectedTextColor = unselectedTextColor;
        return this;
    }

    public TabLayoutBuilder setTabViewProvider(TabViewProvider tabViewProvider) {
        this.tabViewProvider = tabViewProvider;
        return this;
    }

    /**
     * Pages come from the shared fragment list, and page titles come from the titles list by the
     * same index.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<T> titles;
        public TabPagerAdapter(FragmentManager fm,List<Fragment> fragments,List<T> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        /**
         * Old fragments are removed from the manager synchronously, using commit plus
         * executePendingTransactions, before the list is swapped. This way the state adapter does
         * not restore stale instances into the new pages.
         */
        public void updateData(List<T> titles,List<Fragment> fragments){
            this.titles = titles;
           if (this.fragments != null){
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               for (Fragment fragment : this.fragments) {
                   transaction.remove(fragment);
               }
               transaction.commit();
               fragmentManager.executePendingTransactions();
           }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count follows the fragments, so the titles list must be at least as long
            // for getPageTitle to succeed.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).toString();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate all pages from the
            // new list.
            return POSITION_NONE;
        }
    }
}
