/*
 * Shows join records in four tabs backed by TuxedoRecordFragment instances created with -1, 0, 1
 * and 2, and keeps four hand-built tab headers in step with a ViewPager. Tab clicks and page
 * swipes both go through selectTab, which resets every header, moves the pager and highlights one
 * header. Counts arrive as LuckyGroupEvent posts on the main thread, and onEvent writes each total
 * into the header whose fragment was created with the same type. start opens the screen on a
 * chosen page index.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LuckyGroupEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：参团记录
 */
public class TuxedoDetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout tab1Layout;
    private TextView title1Text;
    private View line1;

    private LinearLayout tab2Layout;
    private TextView title2Text;
    private View line2;

    private LinearLayout tab3Layout;
    private TextView title3Text;
    private View line3;

    private LinearLayout tab4Layout;
    private TextView title4Text;
    private View line4;

    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * tab is the page index 0 to 3. initData reads it and passes it to setCurrentItem.
     */
    public static void start(Activity from, int tab) {
        Intent intent = new Intent(from, TuxedoDetailsActivity.class);
        intent.putExtra("tab", tab);
        from.startActivity(intent);
    }

    private void initView() {
        tab1Layout = findViewById(R.id.tab1);
        title1Text = findViewById(R.id.title1);
        line1 = findViewById(R.id.line1);
        tab2Layout = findViewById(R.id.tab2);
        title2Text = findViewById(R.id.title2);
        line2 = findViewById(R.id.line2);
        tab3Layout = findViewById(R.id.tab3);
        title3Text = findViewById(R.id.title3);
        line3 = findViewById(R.id.line3);
        tab4Layout = findViewById(R.id.tab4);
        title4Text = findViewById(R.id.title4);
        line4 = findViewById(R.id.line4);
        viewPager = findViewById(R.id.mViewPager);

        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab4Layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initView();
        registerEventBus();
        // With no extra given, the screen opens on the first tab.
        int tabId = getIntent().getIntExtra("tab", 0);
        // The fragment order fixes the mapping: page 0 uses -1, page 1 uses 0, page 2 uses 1 and
        // page 3 uses 2. onEvent uses the same mapping from event type to header.
        fragments.add(TuxedoRecordFragment.newInstance(-1));
        fragments.add(TuxedoRecordFragment.newInstance(0));
        fragments.add(TuxedoRecordFragment.newInstance(1));
        fragments.add(TuxedoRecordFragment.newInstance(2));

        final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of size minus 1, here 3, keeps all four fragments alive beside the current page,
        // so each stays created while another page is shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes restyle the headers through selectTab, whose setCurrentItem then targets
                // the page already shown.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the listener is added, so opening on a tab other than the first also
        // restyles the headers.
        viewPager.setCurrentItem(tabId);
    }

    @Override
    public void onClick(View v) {
        // Header clicks map tab1 to tab4 onto pages 0 to 3.
        switch (v.getId()) {
            case R.id.tab1:
                selectTab(0);
                break;
            case R.id.tab2:
                selectTab(1);
                break;
            case R.id.tab3:
                selectTab(2);
                break;
            case R.id.tab4:
                selectTab(3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuxedo_details);
        setTitle("参团记录");
    }

    /**
     * Unselected look for all four headers: size 13, color 0xFF9c9c9c, underline hidden.
     */
    private void resetTabStyles() {
        title1Text.setTextSize(13);
        title2Text.setTextSize(13);
        title3Text.setTextSize(13);
        title4Text.setTextSize(13);
        title1Text.setTextColor(0xFF9c9c9c);
        title2Text.setTextColor(0xFF9c9c9c);
        title3Text.setTextColor(0xFF9c9c9c);
        title4Text.setTextColor(0xFF9c9c9c);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
    }

    /**
     * Styling is reset before one header is raised to black at size 17 with its line shown. A
     * position outside 0 to 3 leaves every header unselected after the reset.
     */
    private void selectTab(int position) {
        resetTabStyles();
        viewPager.setCurrentItem(position);
        switch (position) {
            case 0:
                title1Text.setTextColor(0xFF000000);
                title1Text.setTextSize(17);
                line1.setVisibility(View.VISIBLE);
                break;
            case 1:
                title2Text.setTextColor(0xFF000000);
                title2Text.setTextSize(17);
                line2.setVisibility(View.VISIBLE);
                break;
            case 2:
                title3Text.setTextColor(0xFF000000);
                title3Text.setTextSize(17);
                line3.setVisibility(View.VISIBLE);
                break;
            case 3:
                title4Text.setTextColor(0xFF000000);
                title4Text.setTextSize(17);
                line4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs on the main thread because it writes TextViews, and takes effect only while
     * registerEventBus from initData holds. Types map to headers as -1 to 全部, 0 to 参团中, 1 to 已抢到
     * and 2 to 未抢到, so type 1 with total 5 sets 已抢到(5). Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckyGroupEvent event) {
        switch (event.getType()) {
            case 0:
                title2Text.setText(String.format("参团中(%d)", event.getTotal()));
                break;
            case 1:
                title3Text.setText(String.format("已抢到(%d)", event.getTotal()));
                break;
            case 2:
                title4Text.setText(String.format("未抢到(%d)", event.getTotal()));
                break;
            case -1:
                title1Text.setText(String.format("全部(%d)", event.getTotal()));
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
