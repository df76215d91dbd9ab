/*
 * Hosts product search results across three tabs, each a TbkScreenFragment for one type, all
 * sharing one search keyword. The keyword comes first from the "key" extra; if that is empty,
 * SearchInputActivity opens at once. A keyword returned from that screen replaces the current one,
 * selects the returned tab and is passed to every fragment's search. Cancelling that first search
 * with no keyword closes this screen.
 */
package com.telvoro.talkmoney.c2c.cps;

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
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.SearchInputActivity;

import java.util.ArrayList;
import java.util.List;

public class TbkScreenActivity extends BaseActivity {

    @BindView(R.id.input)
    TextView input;

    @BindView(R.id.search)
    RoundTextView search;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<String> tabTitles = new ArrayList<>();

    private List<Fragment> fragments;

    /**
     * Index of the current pager page. It is passed to SearchInputActivity as "tab" and set again
     * from its result.
     */
    private int tabIndex = 0;

    /**
     * The current keyword; null or empty means no search has been made yet.
     */
    private String searchKey;

    @Override
    protected void initData() {
        // init runs first so that searchKey is read from the intent before it is put into input
        // and into the fragments.
        init();
        tabTitles.add("淘宝天猫");
        tabTitles.add("京东商城");
        tabTitles.add("拼多多");
        fragments = new ArrayList<>();
        input.setText(searchKey);
        // Tab order and types: index 0 uses type 2, index 1 uses type 1 and index 2 uses type 3,
        // in step with the titles added above.
        fragments.add(TbkScreenFragment.newInstance(2,searchKey));
        fragments.add(TbkScreenFragment.newInstance(1,searchKey));
        fragments.add(TbkScreenFragment.newInstance(3,searchKey));
        TabPagerHelper tabHelper = TabPagerHelper.create(mContext,mTabLayout,getSupportFragmentManager(),mViewPager);
        tabHelper.setFragments(fragments);
        tabHelper.setTitles(tabTitles);
        tabHelper.setSelectedTextSize(16);
        tabHelper.setNormalTextSize(14);
        tabHelper.setSelectedTextColor(R.color.pink500);
        tabHelper.build();

        // Only onPageSelected does anything here. It keeps tabIndex in step with the visible page,
        // so the search screen opens on that tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbk_screen);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    protected void init(){

        back.setOnClickListener(v -> {
            finish();
        });

        // search and input open the same search screen with request code 1000, type "2" and the
        // current tab.
        search.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SearchInputActivity.class);
            intent.putExtra("type","2");
            intent.putExtra("tab",tabIndex);
            startActivityForResult(intent,1000);
        });

        input.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SearchInputActivity.class);
            intent.putExtra("type","2");
            intent.putExtra("tab",tabIndex);
            startActivityForResult(intent,1000);
        });

        searchKey = getIntent().getStringExtra("key");
        // With no keyword the search screen opens immediately, and its result is handled in
        // onActivityResult.
        if(TextUtils.isEmpty(searchKey)){
            Intent intent = new Intent(mContext, SearchInputActivity.class);
            intent.putExtra("type","2");
            intent.putExtra("tab",tabIndex);
            startActivityForResult(intent,1000);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled for any request code. For example, a result with search "x" and tab
        // 2 shows "x", moves the pager to index 2 and calls search("x") on all three fragments.
        if(resultCode == RESULT_OK){
            if(data != null){
                searchKey = data.getStringExtra("search");
                input.setText(searchKey);
                tabIndex = data.getIntExtra("tab",0);
                mViewPager.setCurrentItem(tabIndex);
                // Every entry was created by TbkScreenFragment.newInstance, so the cast holds.
                for (Fragment fragment : fragments){
                    ((TbkScreenFragment)fragment).search(searchKey);
                }
            }
        }
        // Cancelling closes this screen only while no keyword exists yet. With an earlier keyword
        // the current results stay.
        if(resultCode == RESULT_CANCELED){
            //如果是第一次进入没有输入搜索关键词就返回就finish掉该页面
            if(TextUtils.isEmpty(searchKey)){
                finish();
            }

        }

    }
}
