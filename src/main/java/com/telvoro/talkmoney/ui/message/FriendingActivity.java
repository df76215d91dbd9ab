/*
 * Hosts two tabs in a NoScrollViewPager: GiveFriendingFragment at index 0 and
 * AutoFriendingFragment at index 1. The "tab" extra sets selectedTab and the starting page in
 * initData, and selectTab styles the two titles and moves the pager. Tapping the auto title first
 * requires is_bio equal to "1", then refuses the switch while selectedTab is 0. selectTab never
 * writes selectedTab, so that check uses the tab the activity was opened with.
 */
package com.telvoro.talkmoney.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.sobot.chat.R;
import com.view.NoScrollViewPager;
import com.telvoro.talkmoney.popup.SureCancelPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FriendingActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(com.telvoro.talkmoney.R.id.tv_give_friending)
  TextView tvGiveFriending;
  @BindView(com.telvoro.talkmoney.R.id.tv_auto_friending)
  TextView tvAutoFriending;
  @BindView(com.telvoro.sschat.R.id.viewPager)
  NoScrollViewPager viewPager;
  private List<Fragment> fragments;

  /**
   * Stores the starting tab in the "tab" extra read by initData.
   */
  public static void start(Context context, int tab) {
    Intent intent = new Intent(context, FriendingActivity.class);
    intent.putExtra("tab", tab);
    context.startActivity(intent);
  }

  private GiveFriendingFragment giveFriendingFragment;

  /**
   * Written only in initData; selectTab and the title taps leave it unchanged.
   */
  public int selectedTab = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.telvoro.talkmoney.R.layout.activity_friending);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Uses the stored selectedTab, not the new intent's extra, and re-runs the give fragment's
    // listener setup and load; giveFriendingFragment is set only in initData.
    if (selectedTab == 0) {
      giveFriendingFragment.initListener();
      giveFriendingFragment.lazyLoad();
    }
  }

  public void selectTab(int position) {
    if (position == 0) {
      tvGiveFriending.getPaint().setFakeBoldText(true);
      // The selected title is bold at size 20, the other plain at 18.
      tvGiveFriending.setTextSize(20);
      tvAutoFriending.getPaint().setFakeBoldText(false);
      tvAutoFriending.setTextSize(18);
    } else {
      tvGiveFriending.getPaint().setFakeBoldText(false);
      tvGiveFriending.setTextSize(18);
      tvAutoFriending.getPaint().setFakeBoldText(true);
      tvAutoFriending.setTextSize(20);
    }

    viewPager.setCurrentItem(position);
  }

  @Override
  protected void initData() {
    selectedTab = getIntent().getIntExtra("tab", 0);
    ivBack.setOnClickListener(view -> {
      finish();
    });
    tvGiveFriending.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectTab(0);
      }
    });
    tvAutoFriending.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        // A null, empty or any value other than "1" counts as not verified and shows the
        // verification prompt.
        boolean isBio = !TextUtils.isEmpty(userInfoBean.getIs_bio()) && userInfoBean.getIs_bio().equals("1");
        if (!isBio) {
          SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelCallback() {
            @Override
            public void onSure() {
              readyGo(AuthenCenterActivity.class);
            }

            @Override
            public void onCancel() {

            }
          });
          popup.setTitleText("未实人认证");
          popup.setContentText("您未进行实人认证，兑换必须是实人认证成功的账号，请您先去实人认证~");
          popup.setCancelText("");
          popup.setSureText("去认证");
          popup.showPopup();
          return;
        }

        // When the screen was opened on tab 0, the auto tab cannot be reached by tapping; a notice
        // is shown instead.
        if (selectedTab == 0) {
          SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelCallback() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {

            }
          });
          popup.setTitleText("须知");
          popup.setContentText("等待系统赠送好友添加完毕，再继续自动添加好友~");
          popup.setCancelText("");
          popup.setSureText("我知道了");
          popup.showPopup();
          return;
        } else {
          selectTab(1);
        }
      }
    });

    fragments = new ArrayList<>();
    fragments.add(giveFriendingFragment = new GiveFriendingFragment());
    fragments.add(new AutoFriendingFragment());

    FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
    // A limit equal to the page count keeps both fragments alive while the user switches tabs.
    viewPager.setOffscreenPageLimit(fragments.size());
    viewPager.setAdapter(fragmentAdapter);

    selectTab(selectedTab);
  }

  @Override
  public BasePresenter initPresenter() {
    // This screen uses no presenter.
    return null;
  }

  @Override
  protected int showToolBarType() {
    return 0;
  }
}
