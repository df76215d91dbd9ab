/*
 * Builds a second row of tabs for one ranking type. Each RankNameBean passed in "data" becomes a
 * tab whose title is its name, and whose page is a LuckyRankingFragment made from the parent
 * "type" and the bean's time_type. Tab views come from a custom factory that puts a title and an
 * underline in each tab. A selection listener switches between a 16 size with a visible underline
 * and a 14 size with a hidden one. The fragment should be built through newInstance, because
 * initView loops over the "data" list without checking for null.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.RankNameBean;

import java.util.ArrayList;
import java.util.List;

public class LuckyDogFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * fragments and titles are parallel lists: entry i in each belongs to the same RankNameBean,
     * and TabPagerHelper pairs them by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ArrayList<RankNameBean> rankNames = null;


    public static Fragment newInstance(String type, ArrayList<RankNameBean> rankNameBeans) {
        Fragment fragment = new LuckyDogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("data", rankNameBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_dog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        rankNames = (ArrayList<RankNameBean>) getArguments().getSerializable("data");
        tabLayout = (TabLayout) rootView.findViewById(R.id.mTabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
        // Both lists are cleared before they are refilled, so running initView again, for example
        // after the view is recreated, does not add duplicate tabs.
        titles.clear();
        fragments.clear();
        for (RankNameBean bean : rankNames) {
            titles.add(bean.getName());
            fragments.add(LuckyRankingFragment.newInstance(getArguments().getString("type"), bean.getTime_type()));
        }

        TabPagerHelper tabHelper = TabPagerHelper.create(mActivity, tabLayout, getChildFragmentManager(), viewPager);
        tabHelper.setFragments(fragments);
        tabHelper.setTitles(titles);
        // The factory is called once per tab index. Only index 0 gets the selected look at
        // creation, matching the styling the listener gives a selected tab, so the first tab looks
        // selected before any tab is chosen.
        tabHelper.setTabViewFactory((i -> {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_lucky_rank, null);
            TextView textView = view.findViewById(R.id.title);
            textView.setText(titles.get(i));
            View line = view.findViewById(R.id.line);

            // The first tab starts out selected
            if (i == 0) {
                textView.setTextSize(16);
                line.setVisibility(View.VISIBLE);
            }

            return view;
        }));

        tabHelper.setOnTabSelectedListener((new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // getCustomView is expected to return a view made by the factory above. The
                    // title and line lookups rely on that layout.
                    View view = tab.getCustomView();
                    TextView textView = view.findViewById(R.id.title);
                    View line = view.findViewById(R.id.line);

                    textView.setTextSize(16);
                    line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab != null) {
                    View view = tab.getCustomView();
                    TextView textView = view.findViewById(R.id.title);
                    View line = view.findViewById(R.id.line);
                    textView.setTextSize(14);
                    // INVISIBLE, not GONE, keeps the underline's space, so the tab's height does
                    // not change when it loses selection.
                    line.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        }));
        // These sizes match the 16 and 14 the listener applies. Both colours are white, so size
        // and underline are the only visible marks of selection.
        tabHelper.setSelectedTextSize(16);
        tabHelper.setNormalTextSize(14);
        tabHelper.setSelectedTextColor(R.color.white);
        tabHelper.setNormalTextColor(R.color.white);

        tabHelper.build();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
