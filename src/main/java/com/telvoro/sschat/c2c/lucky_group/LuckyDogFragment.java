/*
 * Shows a second row of ranking tabs for one lucky-group category. The category type and its
 * sub-entries arrive as fragment arguments, and each sub-entry becomes a tab whose page is a
 * LuckyRankingFragment for that type and the entry's time type. Tabs use a custom view with a
 * title and an underline. The first tab is drawn enlarged and underlined when created, and the
 * selection listener then swaps size and underline as the user moves between tabs.
 */
package com.telvoro.sschat.c2c.lucky_group;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.RankNameBean;

import java.util.ArrayList;
import java.util.List;

public class LuckyDogFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<RankNameBean> rankNames;
    /**
     * Kept index-aligned with titles: entry i of both lists belongs to tab i.
     */
    private List<Fragment> fragments= new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * The subtitle is stored under the "type" key and passed on unchanged to every child ranking
     * page. The list must be non-null, since initView2 iterates it without a check.
     */
    public static Fragment newInstance(String subtitle,ArrayList<RankNameBean> list) {
        Fragment fragment = new LuckyDogFragment();
        Bundle args = new Bundle();
        args.putString("type",subtitle);
        args.putSerializable("data",list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView2(Bundle saveInstanceState) {
        rankNames = (ArrayList<RankNameBean>) getArguments().getSerializable("data");
        tabLayout = rootView.findViewById(R.id.mTabLayout);
        viewPager = rootView.findViewById(com.telvoro.maplib.R.id.mViewPager);
        // Clearing first keeps tabs from being appended twice if the view is set up again on the
        // same instance.
        titles.clear();
        fragments.clear();
        for (int i = 0; i < rankNames.size();i++){
            RankNameBean rankNameBean = rankNames.get(i);
            titles.add(rankNameBean.getName());
            // Every page shares the parent's type and differs only by time type. For example, a
            // two-item sub-entry list yields two pages with the same type, each with its own time
            // type.
            fragments.add(LuckyRankingFragment.newInstance(getArguments().getString("type"),rankNameBean.getTime_type()));
        }

        //初始化Tablayout
        TabLayoutBuilder builder = TabLayoutBuilder.create(activity, tabLayout, getChildFragmentManager(), viewPager);
        //页面
        builder.setFragments(fragments);
        //标题
        builder.setTitles(titles);
        //自定义TabView
        builder.setTabViewProvider(pos -> {
            View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_lucky_rank, null);
            TextView tvTitle = (TextView) tabView.findViewById(R.id.title);
            // The title is looked up by position, so the provider relies on titles and fragments
            // staying in the same order.
            tvTitle.setText(titles.get(pos));
            View line = tabView.findViewById(R.id.line);
            // Only tab 0 starts in the selected style, with the larger text and a visible
            // underline. The other tabs keep the inflated layout's defaults until the listener
            // styles them.
            if (pos == 0) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_16));
                line.setVisibility(View.VISIBLE);
            }
            return tabView;
        });
        //tab选中事件监听
        builder.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View customView = tab.getCustomView();
                    TextView textView = (TextView) customView.findViewById(R.id.title);
                    View line = (View) customView.findViewById(R.id.line);
                    // Mirrors the initial tab-0 styling so a newly selected tab looks the same as
                    // the first one did at start.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_16));
                    line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    View customView = tab.getCustomView();
                    TextView textView = (TextView) customView.findViewById(R.id.title);
                    View line = (View) customView.findViewById(R.id.line);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_14));
                    // INVISIBLE rather than GONE keeps the underline's space, so the tab does not
                    // change height when deselected.
                    line.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //字体大小
        builder.setSelectedTextSize(16);
        builder.setUnselectedTextSize(14);
        //颜色选择
        builder.setSelectedTextColor(R.color.white);
        builder.setUnselectedTextColor(R.color.white);

        //apply
        builder.apply();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_dog;
    }
}
