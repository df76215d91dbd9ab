/*
 * Shows a single-page search result for the "speed zone" list, opened from
 * SubsidySpeedGoodsActivity with a "search" query and a "type" extra. initData fills the input box
 * and builds one product fragment with type 2 through TabLayoutHelper. The tab strip stays hidden
 * because there is only one page. The search button posts a SearchEvent with the current input
 * text on the default EventBus, and back finishes the screen.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutHelper;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.event.SearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;

public class SubsidySearchActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.search)
    RoundTextView search;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initData() {
        String search = getIntent().getStringExtra("search");
        // If the extra is absent the value defaults to 3; SubsidySpeedGoodsActivity sends 2.
        int type = getIntent().getIntExtra("type", 3);
        input.setText(search);
        // Moves the cursor to the end of the pre-filled query.
        input.setSelection(input.length());
        // With a single page a tab strip is not needed, but the helper still gets it so it can
        // wire the pager.
        mTabLayout.setVisibility(View.GONE);
        titles.add("加速专区");

        fragments = new ArrayList<>();
        // The one page is the product list, given type 2 and the incoming query.
        fragments.add(SubsidyFragement.newInstance(2,search));
        TabLayoutHelper tabLayoutHelper = TabLayoutHelper.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
        tabLayoutHelper.setFragments(fragments);
        tabLayoutHelper.setTitles(titles);
        tabLayoutHelper.setSelectedTextSize(18);
        tabLayoutHelper.setTextSize(14);
        tabLayoutHelper.setSelectedTextColor(R.color.grey1000);
        tabLayoutHelper.setTextColor(R.color.grey600);
        // Selects the page given by the type extra before build() applies the settings.
        tabLayoutHelper.setCurrentItem(type);
        tabLayoutHelper.build();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subsidy_search);
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        // Returns early whenever ClickUtils.isFastClick() is false, so a rapid repeat tap does
        // nothing.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // The raw field text is posted, untrimmed and possibly empty.
                EventBus.getDefault().post(new SearchEvent(input.getText().toString()));
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
