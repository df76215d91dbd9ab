/*
 * Lets the user pick friends and group chats on two tabs, then returns both picks to the caller. A
 * tab tap switches the pager, which holds a SelectFriendFragment and a SelectGroupFragment. The
 * fragments report their counts through setFriendCount and setGroupCount, and each report redraws
 * the confirm button. Confirm puts the selected friends and groups into the result intent with
 * RESULT_OK and closes the screen.
 */
package com.telvoro.talkmoney.ui.friend.select;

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
import com.base.BasePresenter;
import com.noober.background.drawable.DrawableCreator;
import com.sobot.chat.R;
import com.view.NoScrollViewPager;
import com.telvoro.talkmoney.ui.widght.TitleTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class SelectFriendGroupActivity extends BaseActivity {

    private SelectFriendFragment friendFragment;
    private int friendCount;
    private int groupCount;
    private SelectGroupFragment groupFragment;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.talkmoney.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.telvoro.talkmoney.R.id.titleTabLayout)
    TitleTabLayout tabLayout;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_select_friend_group);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("好友");
        tabTitles.add("群聊");
        tabLayout.setTitles(tabTitles);
        tabLayout.setOnTabTitleClickListener(new TitleTabLayout.OnTabTitleClickListener() {
            @Override
            public void onTabClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        tabLayout.selectTab(0);
        List<Fragment> fragments = new ArrayList<>();

        // Built with the plain constructor, so the friend tab allows one friend at a time and has
        // no preselection.
        friendFragment = new SelectFriendFragment();
        groupFragment = new SelectGroupFragment();
        fragments.add(friendFragment);
        fragments.add(groupFragment);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the other page alive. That way both fragments'
        // selections still exist when confirm reads them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Draws the button for a total of zero before any fragment reports, so the button starts
        // disabled.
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
                Intent data = new Intent();
                // getSelectedFriends returns an ArrayList, which is why this cast to Serializable
                // holds.
                data.putExtra("selectedFriends", (Serializable) friendFragment.getSelectedFriends());
                data.putExtra("selectedGroups", (Serializable) groupFragment.getCheckedGroups());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    protected void updateConfirmButton() {
        // Adds the counts from both tabs: two friends and one group give "确定(3)" and an enabled
        // button. A total of zero shows the bare label and disables the button, and each state
        // gets its own background.
        int selectedCount = friendCount + groupCount;
        Drawable drawable;
        if (0 != selectedCount)
            tvConfirm.setText("确定(" + selectedCount + ")");
        else
            tvConfirm.setText("确定");

        if (0 != selectedCount) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4))
                    .setSolidColor(0xFFFFDB06)
                    .setGradientAngle(0)
                    .build();
            tvConfirm.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            tvConfirm.setEnabled(false);
        }

        tvConfirm.setBackground(drawable);
    }

    /**
     * SelectFriendFragment calls this each time its count changes.
     */
    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
        updateConfirmButton();
    }

    /**
     * Does the same as setFriendCount, for the group tab.
     */
    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
        updateConfirmButton();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
