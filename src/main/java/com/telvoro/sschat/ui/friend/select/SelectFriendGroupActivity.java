/*
 * Lets the user pick friends and group chats on one screen and returns both picks to the caller.
 * initData builds a two-title tab bar and a pager that holds a friend fragment and a group
 * fragment; tapping a title switches the page. The two count setters feed a shared total, and that
 * total drives the confirm button's label, enabled state and background. On confirm, the handler
 * reads the current selections straight from both fragments, puts them in the result intent and
 * finishes.
 */
package com.telvoro.sschat.ui.friend.select;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.noober.background.drawable.DrawableCreator;
import com.sobot.chat.R;
import com.view.NoScrollViewPager;
import com.telvoro.sschat.ui.widght.TitleTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickHelper;
import unnamed.KeyboardHelper;
import unnamed.TitleBarHelper;

public class SelectFriendGroupActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.sschat.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.telvoro.sschat.R.id.titleTabLayout)
    TitleTabLayout tabLayout;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Kept as fields because the confirm handler reads the selections from these exact instances.
     */
    private SelectFriendFragment friendFragment;
    private SelectGroupFragment groupFragment;

    /**
     * Per-side selection counts; only their sum is used, in updateConfirmButton.
     */
    private int friendCount;
    private int groupCount;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * Each setter stores its own side and recomputes the button, so a change on either page
     * refreshes the combined total.
     */
    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
        updateConfirmButton();
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
        updateConfirmButton();
    }

    /**
     * Shows the total in the label and enables the button only when the total is above zero. For
     * example, 2 friends and 1 group give the label 确定(3) and the enabled background, while 0 and
     * 0 give plain 确定 and a disabled button.
     */
    protected void updateConfirmButton() {
        int confirmCount = this.groupCount + this.friendCount;
        if (confirmCount != 0) {
            tvConfirm.setText("确定(" + confirmCount + ")");
        } else {
            tvConfirm.setText("确定");
        }

        Drawable drawable;
        if (confirmCount != 0) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(com.telvoro.sschat.R.dimen.dp_4))
                    .setSolidColor(0xFFFFDB06)
                    .setGradientAngle(0)
                    .build();
            tvConfirm.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(com.telvoro.sschat.R.dimen.dp_4))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            tvConfirm.setEnabled(false);
        }

        tvConfirm.setBackground(drawable);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_select_friend_group);
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        titles.add("好友");
        titles.add("群聊");

        tabLayout.setTitles(titles);
        tabLayout.setOnTabTitleClickListener(new TitleTabLayout.OnTabTitleClickListener() {
            @Override
            public void onTabTitleClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // Highlights the first title to match the pager, which starts on page 0.
        tabLayout.selectTab(0);

        List<Fragment> list = new ArrayList<>();
        friendFragment = new SelectFriendFragment();
        groupFragment = new SelectGroupFragment();
        list.add(friendFragment);
        list.add(groupFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(adapter);
        // With two pages the limit is 1, so the hidden page is kept rather than destroyed and both
        // fragments are still alive when confirm reads them.
        viewPager.setOffscreenPageLimit(list.size() - 1);

        // Sets the starting zero-count state: plain label and a disabled button.
        updateConfirmButton();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // The casts select the Serializable overload of putExtra; these keys are what the
                // caller reads from the result.
                intent.putExtra("selectedFriends", (Serializable) friendFragment.getSelectedFriends());
                intent.putExtra("selectedGroups", (Serializable) groupFragment.getCheckedGroups());
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    /**
     * The remaining overrides forward the base class callbacks to shared helpers, with this
     * activity as context.
     */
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
