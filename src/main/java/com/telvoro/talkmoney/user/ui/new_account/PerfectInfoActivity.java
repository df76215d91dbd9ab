/*
 * Runs a four-page profile wizard in a pager that cannot be swiped, so pages change only through
 * setCurrentPage or the back button. Each page writes its answers into the public extraParams map,
 * and the last page submits that whole map. The intent extras headImg, userName, sex and type fill
 * the fields that the first page and the title read. The back button steps back one page, or
 * closes the screen on page 0. Picker results reach the first page only while it is showing, and
 * SensitiveWordUtil is set up here for the first page's nickname check.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.sobot.chat.R;
import com.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.SensitiveWordUtil;

/**
 * 完善信息
 */
public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.talkmoney.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Shared answer map that every page writes into and the last page submits. The shown keys are
     * perfectType (set here), avatar_url and nickname (page one), hobby_id (page three) and
     * behavior_type (page four); a later put under the same key replaces the earlier value.
     */
    public Map<String, Object> extraParams = new HashMap<>();
    public String headImg;
    public String userName;
    /**
     * Starts at 1 but initData always overwrites it with the result of NumberParser.parseSex on
     * the "sex" extra.
     */
    public int sex = 1;
    /**
     * Copied from the "type" extra, or 0 when the extra is absent; only 1 shows a title, any other
     * value leaves it blank.
     */
    public int perfectType = 0;

    /**
     * Kept as a field so onActivityResult can pass picker results straight to this page.
     */
    private PerfectInfoOneFrag oneFrag;

    /**
     * Pages call this to move forward; for example page one passes 1 and page three passes 3.
     */
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_perfect_info);
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Set before the pages build their views, because page one reads headImg and userName when
        // it fills its avatar and nickname.
        headImg = getIntent().getStringExtra("headImg");
        userName = getIntent().getStringExtra("userName");
        sex = NumberParser.parseSex(getIntent().getStringExtra("sex"));
        perfectType = getIntent().getIntExtra("type", 0);
        if (perfectType == 1) {
            tvTitle.setText("完善信息");
        } else {
            tvTitle.setText("");
        }
        extraParams.put("perfectType", perfectType);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap is dropped whenever ClickUtils.isFastClick returns false.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (viewPager.getCurrentItem() == 0) {
                    finish();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        oneFrag = new PerfectInfoOneFrag();
        fragments.add(oneFrag);
        fragments.add(new PerfectInfoTwoFrag());
        fragments.add(new PerfectInfoThreeFrag());
        fragments.add(new PerfectInfoFourFrag());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With four pages the limit is 3, so every page stays alive; selections and typed text
        // survive moving back and forth.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        //初始化敏感词
        SensitiveWordUtil.init(mContext);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 头像选择结果交给第一页处理
        int currentItem = viewPager.getCurrentItem();
        // A result that arrives while another page is current is not passed on.
        if (currentItem == 0) {
            oneFrag.onActivityResult(requestCode, resultCode, data);
        }
    }
}
