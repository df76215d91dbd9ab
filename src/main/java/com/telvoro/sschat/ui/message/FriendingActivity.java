/*
 * Hosts the two friend-adding tabs in a pager that the user switches by tapping the two header
 * labels: page 0 is AutoFriendingFragment and page 1 is GiveFriendingFragment. initData reads the
 * "isDisplay" extra into displayType, then builds the pages and selects page 0.
 * AutoFriendingFragment reads displayType through its host to decide whether purchase is allowed.
 * selectTab keeps the label styles and the current page in step.
 */
package com.telvoro.sschat.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.sobot.chat.R;
import com.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动加好友，好友中转站
 */

public class FriendingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * These ids name com.telvoro.sschat.R in full because the imported R is com.sobot.chat.R,
     * which this class uses only for iv_back.
     */
    @BindView(com.telvoro.sschat.R.id.tv_give_friending)
    TextView tvGiveFriending;
    @BindView(com.telvoro.sschat.R.id.tv_auto_friending)
    TextView tvAutoFriending;
    @BindView(com.telvoro.sschat.R.id.view_pager)
    NoScrollViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_friending);
    }

    /**
     * Set from the "isDisplay" extra with 0 as the default, so a launch without the extra counts
     * as 0. It is public because AutoFriendingFragment reads it.
     */
    public int displayType = 0;

    @Override
    protected void initData() {
        displayType = getIntent().getIntExtra("isDisplay",0);

        ivBack.setOnClickListener(v -> finish());

        tvAutoFriending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        tvGiveFriending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        fragments = new ArrayList<>();
        fragments.add(new AutoFriendingFragment());
        fragments.add(new GiveFriendingFragment());
        com.adapter.FragmentAdapter adapter = new com.adapter.FragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count (2) keeps both fragments alive while the other tab is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        selectTab(0);
    }

    /**
     * 0 自动添加好友
     * 1 系统赠送好友
     */
    public void selectTab(int position) {
        // Pass only 0 or 1: any non-zero value styles the second label as selected. The selected
        // label is bold at sp_20 and the other is plain at sp_18. getDimension returns pixels,
        // which is why the size is set with COMPLEX_UNIT_PX.
        if (position == 0) {
            tvGiveFriending.getPaint().setFakeBoldText(false);
            tvGiveFriending.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.telvoro.sschat.R.dimen.sp_18));
            tvAutoFriending.getPaint().setFakeBoldText(true);
            tvAutoFriending.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.telvoro.sschat.R.dimen.sp_20));
        } else {

            tvGiveFriending.getPaint().setFakeBoldText(true);
            tvGiveFriending.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.telvoro.sschat.R.dimen.sp_20));
            tvAutoFriending.getPaint().setFakeBoldText(false);
            tvAutoFriending.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.telvoro.sschat.R.dimen.sp_18));
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * isDisplay becomes displayType; 0 makes the auto tab's add button show a notice instead of
     * the purchase screen.
     */
    public static void start(Context context,int isDisplay) {
        Intent starter = new Intent(context, FriendingActivity.class);
        starter.putExtra("isDisplay",isDisplay);
        context.startActivity(starter);
    }
}
