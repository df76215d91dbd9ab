/*
 * Shows the state of one cash red packet and lets the user grab it, view who received it or share
 * it. initData takes the packet id from a deep-link URI (requiring a logged-in session, else it
 * redirects to the launcher) or from an intent extra, then loadPacketDetail fetches the details.
 * The network callback stores the result in packetDetail and renderPacketState sets labels by
 * status: 0 waits for the start with a one-second countdown, 1 is open, 2 is over. Clicks read the
 * same packetDetail and do nothing until it has loaded; a successful grab in the popup triggers
 * reloadDetail, which fetches and renders again.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.LauncherActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.packet.CashPacketDetailBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.view.popup.OpenPacketPopup;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdCallbacks;
import unnamed.DateUtils3;
import unnamed.ShareHelper;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.PostRequest;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class CashPacketDetailActivity extends BaseActivity {

  @BindView(R.id.rl_bg)
  RelativeLayout rlBg;
  @BindView(R.id.tv_share)
  TextView tvShare;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.tv_open_state)
  TextView tvOpenState;
  @BindView(R.id.tv_has_gone)
  TextView tvHasGone;
  @BindView(R.id.tv_go_open)
  TextView tvGoOpen;
  @BindView(R.id.tv_open_time)
  TextView tvOpenTime;

  /**
   * Null until the first successful load; written by the network callback and by the countdown's
   * onFinish.
   */
  private CashPacketDetailBean packetDetail;
  private DecimalFormat decimalFormat;
  /**
   * Only created when a status-0 packet has positive time left; cancelled in onDestroy.
   */
  private CountDownTimer timer;

  /**
   * Taken from the URI query parameter "id" or the "packetId" extra; if neither is present it
   * stays null and the request is sent with it anyway.
   */
  private String packetId;

  /**
   * Builds the explicit launch path; deep links instead arrive with a data URI and go through the
   * login check in initData.
   */
  public static Intent createIntent(Context context, String packetId) {
    Intent intent = new Intent(context, CashPacketDetailActivity.class);
    intent.putExtra("packetId", packetId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cash_packet_detail);

  }

  @Override
  protected int showToolBarType() {
    return 0;
  }

  @Override
  protected void initData() {
    Uri data = getIntent().getData();
    if (data != null) {
      // A deep link may open this screen without a session, so missing user info or an empty token
      // sends the user to LauncherActivity, and the return skips the fetch, ad and padding below.
      if (UserSession.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserPrefs.getToken())) {
        startActivity(new Intent(this, LauncherActivity.class));
        finish();
        return;
      } else {
        packetId = data.getQueryParameter("id");
      }
    } else {
      packetId = getIntent().getStringExtra("packetId");
    }

    loadPacketDetail();
    showBannerAd();
    setStatusBarPadding(rlTitle);
  }

  private void loadPacketDetail() {
    // The loading dialog is dismissed in both the success and the error callback, so it cannot
    // stay up after the request ends.
    showLoadingDialog("");
    PostRequest httpRequest = EasyHttp.get("cashpacket/v1/cash_packet_details");
    httpRequest.params("id", packetId);
    // The returned disposable is handed to the base activity through addDisposable.
    addDisposable(((GetRequest) httpRequest).execute(new HttpCallback<CashPacketDetailBean>() {
      @Override
      public void onSuccess(CashPacketDetailBean data) {
        dismissLoadingDialog();
        // The field is replaced before rendering, so a reload re-renders from fresh data.
        packetDetail = data;
        renderPacketState();
      }

      @Override
      public void onError(ApiException e) {
        dismissLoadingDialog();
        ToastUtils.showToast(mContext,e.getMessage());
      }
    }));
  }

  private void startCountdown(long countDownTime) {
    // Non-positive gaps start no timer, leaving tvOpenState with its existing text.
    if (countDownTime > 0) {
      // The gap is in seconds, so it is scaled to milliseconds, with a tick every second.
      timer = new CountDownTimer(countDownTime * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
          }
          // Example: 3725 seconds left gives h = 3725/3600 = 1, m = 3725/60 % 60 = 2, s = 3725 %
          // 60 = 5, shown as "01:02:05" through the "00" format.
          long time = millisUntilFinished / 1000;
          String h = decimalFormat.format(time / 3600);
          String m = decimalFormat.format(time / 60 % 60);
          String s = decimalFormat.format(time % 60);
          tvOpenState.setText(h + ":" + m + ":" + s);
        }

        @Override
        public void onFinish() {
          tvOpenState.setText("开抢中");
          tvGoOpen.setText("去开抢");
          // Only the local copy changes to status 1, so later clicks take the open path without a
          // new request.
          packetDetail.setStatus(1);
        }
      };
      timer.start();
    }
  }

  private void renderPacketState() {
    switch (packetDetail.getStatus()) {
      case 0: {
        // Both times are in seconds, matching the *1000 scaling in startCountdown and in the
        // start-time formatting below.
        long countDownTime = packetDetail.getStart_time() - packetDetail.getServer_time();
        startCountdown(countDownTime);
        tvGoOpen.setText("待开抢");
        break;
      }
      case 1: {
        // A receive_status of 0 means this user has not received the packet yet, so the grab
        // labels are shown; otherwise the received amount is shown.
        if (packetDetail.getReceive_status() == 0) {
          tvOpenState.setText("开抢中");
          tvGoOpen.setText("去开抢");
        } else {
          tvOpenState.setText(packetDetail.getReceive_price()+"元");
          tvGoOpen.setText("去看看");
        }
        break;
      }
      case 2: {
        if (packetDetail.getReceive_status() == 0) {
          tvOpenState.setText("来晚了");
          tvGoOpen.setText("看看大家的手气");
        } else {
          tvOpenState.setText(packetDetail.getReceive_price()+"元");
          tvGoOpen.setText("去看看");
        }
        // The tvHasGone marker is made visible only for status 2.
        tvHasGone.setVisibility(View.VISIBLE);
        break;
      }
    }
    // start_time is scaled from seconds to milliseconds before formatting as yyyy-MM-dd HH:mm.
    String start = DateUtils3.formatWith(new Date(packetDetail.getStart_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
    tvOpenTime.setText("红包于" + start + "点开抢");
    // The share button is hidden without share info or with an empty share URL; otherwise the
    // share info is posted as a sticky event so a subscriber that registers later still receives
    // it.
    if (packetDetail.getShare_info() == null || TextUtils.isEmpty(packetDetail.getShare_info().getShare_url())) {
      tvShare.setVisibility(View.GONE);
    } else {
      tvShare.setVisibility(View.VISIBLE);
      EventBus.getDefault().postSticky(packetDetail.getShare_info());
    }
  }

  private void showBannerAd() {
    // The banner is loaded into the flContainer frame of this layout.
    FrameLayout adContainer = (FrameLayout) this.findViewById(R.id.flContainer);
    AdCallbacks.getInstance().loadBanner(this, adContainer, "YOUR_AD_SLOT_ID");
  }

  @SingleClick
  @OnClick({R.id.iv_back, R.id.rl_bg, R.id.tv_share, R.id.tv_go_open})
  public void onViewClicked(View v) {
    // Back, the background and the go button are bound here, with SingleClick additionally
    // guarding against repeated taps.
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_bg:
      case R.id.tv_go_open: {
        // Clicks before the first successful load are ignored.
        if (packetDetail == null) {
          return;
        }
        switch (packetDetail.getStatus()) {
          case 0: {
            ToastUtils.show(mContext,"还未开始");
            break;
          }
          case 1: {
            if (packetDetail.getReceive_status() == 0) {
              // 去开抢
              if (packetDetail.getIs_couple() == 1) {
                new OpenPacketPopup(mContext, packetDetail.getId(), () -> {
                  reloadDetail();
                }).show();
              } else {
                ToastUtils.show(mContext,"您不是新人，无法领取新人红包");
              }
            } else {
              // 已经领了
              startActivity(CashPacketReceiveDetailActivity.createIntentByPacketId(mContext, packetDetail.getId()));
            }
            break;
          }
          case 2: {
            // Status 2 opens the receive detail whether or not this user received anything.
            startActivity(CashPacketReceiveDetailActivity.createIntentByPacketId(mContext, packetDetail.getId()));
            break;
          }
        }
        break;
      }
      case R.id.tv_share: {
        if (packetDetail == null) {
          return;
        }
        // All four share fields come from the share info posted during rendering.
        ShareHelper.share(mContext, packetDetail.getShare_info().getShare_title(), packetDetail.getShare_info().getShare_desc(),
          packetDetail.getShare_info().getShare_img(), packetDetail.getShare_info().getShare_url());
        break;
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // the count stops with the screen, whose views are unbound
    if (timer != null) timer.cancel();
  }

  /**
   * Public entry used by the popup callback to fetch and render the packet again.
   */
  public void reloadDetail() {
    loadPacketDetail();
  }
}
