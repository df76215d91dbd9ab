/*
 * Connects the views of an inflated operating-center layout to fields of an
 * OperatingCenterActivity, routes their clicks, and later undoes those links. The constructor
 * looks up each view by id in source, casts it to the expected class and stores it in the matching
 * target field. For clickable views it also installs a debouncing listener that forwards to
 * target.onViewClicked. Every listener calls that same method, so it has to tell the views apart
 * by the View it receives. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners, and unbind can run only once, after the constructor has
 * finished.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class OperatingCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which marks the binding as
   * cleared and lets a second unbind be detected.
   */
  private OperatingCenterActivity target;

  /**
   * Each view* field holds one clickable view only so that unbind can remove its listener. Several
   * of these views, such as the promo-code and exchange ones, have no field on the target, so this
   * is the only reference kept to them.
   */
  private View viewRightTv;

  private View viewPresentJf;

  private View viewDetails;

  private View viewDetails1;

  private View viewXyqLl;

  private View viewXyzLl;

  private View viewActiveValueLl;

  private View viewYhqLl;

  private View viewRankImage;

  private View viewPromoCode;

  private View viewExchangeQq;

  private View viewExchangeJf;

  private View viewJifenRecodeLl;

  private View viewDirectAgent;

  private View viewSpreadRegister;

  private View viewYsjfLl;

  private View viewYdjlLl;

  /**
   * Must run on the main thread with source already inflated. If a listed id is missing from
   * source, or the view found is not of the requested class, the Utils calls throw and binding
   * stops partway, leaving the fields bound before it assigned.
   */
  @UiThread
  public OperatingCenterActivity_ViewBinding(final OperatingCenterActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. Each view is looked up once as a plain
    // View, then cast into the target field and kept in a binding field, so the listener, the
    // target field and the binding field all refer to the same instance.
    View view;
    // This id comes from the sschat R class and the rest from the talkmoney one. Whichever class
    // supplies an id, it has to match an id in the layout that source was inflated from, or the
    // lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string is used only to build the exception message when the view is absent,
    // so it names both the field and the click method bound here.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, com.telvoro.talkmoney.R.id.right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    // A DebouncingOnClickListener passes a click on to doClick only if no other debounced click
    // has been accepted since the main thread last ran its queued work, so a quick double tap
    // across these views yields one call; p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.nick_name, "field 'nickName'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rating, "field 'rating'", ImageView.class);
    target.deadline = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.deadline, "field 'deadline'", TextView.class);
    target.recommendNickName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.recommendNickName, "field 'recommendNickName'", TextView.class);
    target.recommendPhone = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.recommendPhone, "field 'recommendPhone'", TextView.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.present_jf, "field 'present_jf' and method 'onViewClicked'");
    target.present_jf = Utils.castView(view, com.telvoro.talkmoney.R.id.present_jf, "field 'present_jf'", TextView.class);
    viewPresentJf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qqNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.qqNum, "field 'qqNum'", TextView.class);
    target.jfNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.jfNum, "field 'jfNum'", TextView.class);
    target.ysjfNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ysjfNum, "field 'ysjfNum'", TextView.class);
    target.tvSpreadZhiShu = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_spread_zhi_shu, "field 'tvSpreadZhiShu'", TextView.class);
    target.tvSpreadTuiGuang = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_spread_tui_guang, "field 'tvSpreadTuiGuang'", TextView.class);
    target.xyqNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.xyqNum, "field 'xyqNum'", TextView.class);
    target.xyzNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.xyzNum, "field 'xyzNum'", TextView.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.details, "field 'details' and method 'onViewClicked'");
    target.details = Utils.castView(view, com.telvoro.talkmoney.R.id.details, "field 'details'", TextView.class);
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.num, "field 'num'", TextView.class);
    target.allNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.all_num, "field 'allNum'", TextView.class);
    target.balanceNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.balance_num, "field 'balanceNum'", TextView.class);
    // Bound as a field only. Unlike the neighbouring xyqLl and xyzLl layouts, it gets no click
    // listener here.
    target.xyjLl = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.xyjLl, "field 'xyjLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.details1, "field 'details1' and method 'onViewClicked'");
    target.details1 = Utils.castView(view, com.telvoro.talkmoney.R.id.details1, "field 'details1'", TextView.class);
    viewDetails1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num1 = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.num1, "field 'num1'", TextView.class);
    target.allNum1 = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.allNum1, "field 'allNum1'", TextView.class);
    target.activeValue = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.activeValue, "field 'activeValue'", TextView.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.xyqLl, "field 'xyqLl' and method 'onViewClicked'");
    target.xyqLl = Utils.castView(view, com.telvoro.talkmoney.R.id.xyqLl, "field 'xyqLl'", LinearLayout.class);
    viewXyqLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.xyzLl, "field 'xyzLl' and method 'onViewClicked'");
    target.xyzLl = Utils.castView(view, com.telvoro.talkmoney.R.id.xyzLl, "field 'xyzLl'", LinearLayout.class);
    viewXyzLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.active_value_ll, "field 'activeValueLl' and method 'onViewClicked'");
    target.activeValueLl = Utils.castView(view, com.telvoro.talkmoney.R.id.active_value_ll, "field 'activeValueLl'", LinearLayout.class);
    viewActiveValueLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yhqNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.yhqNum, "field 'yhqNum'", TextView.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.yhq_ll, "field 'yhqLl' and method 'onViewClicked'");
    target.yhqLl = Utils.castView(view, com.telvoro.talkmoney.R.id.yhq_ll, "field 'yhqLl'", LinearLayout.class);
    viewYhqLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rankImage is the only ImageView given a click listener. Its taps reach the same
    // onViewClicked as the text and layout views.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.rankImage, "field 'rankImage' and method 'onViewClicked'");
    target.rankImage = Utils.castView(view, com.telvoro.talkmoney.R.id.rankImage, "field 'rankImage'", ImageView.class);
    viewRankImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound for clicks only. The target has no field for them, so the cast
    // step is skipped and the message names just the method.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.iv_promo_code, "method 'onViewClicked'");
    viewPromoCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.exchange_qq, "method 'onViewClicked'");
    viewExchangeQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.exchange_jf, "method 'onViewClicked'");
    viewExchangeJf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.jifenRecodeLl, "method 'onViewClicked'");
    viewJifenRecodeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_direct_agent, "method 'onViewClicked'");
    viewDirectAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_spread_register, "method 'onViewClicked'");
    viewSpreadRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ysjfLL, "method 'onViewClicked'");
    viewYsjfLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ydjl_ll, "method 'onViewClicked'");
    viewYdjlLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target fields first and then detaches the listeners, dropping every reference this
   * binding created. It relies on the constructor having completed, because each stored view is
   * dereferenced without a null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    OperatingCenterActivity target = this.target;
    // A second call finds target already null and fails here, before it reaches the view fields
    // that the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Only fields that the constructor assigned are nulled, after which the activity holds no
    // reference into the bound views.
    target.refreshLayout = null;
    target.title = null;
    target.toolbar = null;
    target.rightTv = null;
    target.avatar = null;
    target.nickName = null;
    target.rating = null;
    target.deadline = null;
    target.recommendNickName = null;
    target.recommendPhone = null;
    target.present_jf = null;
    target.qqNum = null;
    target.jfNum = null;
    target.ysjfNum = null;
    target.tvSpreadZhiShu = null;
    target.tvSpreadTuiGuang = null;
    target.xyqNum = null;
    target.xyzNum = null;
    target.details = null;
    target.num = null;
    target.allNum = null;
    target.balanceNum = null;
    target.xyjLl = null;
    target.details1 = null;
    target.num1 = null;
    target.allNum1 = null;
    target.activeValue = null;
    target.xyqLl = null;
    target.xyzLl = null;
    target.activeValueLl = null;
    target.yhqNum = null;
    target.yhqLl = null;
    target.rankImage = null;

    // Setting the listener to null drops the anonymous DebouncingOnClickListener, which captures
    // target, so the view no longer points back at the activity. The binding's own reference is
    // cleared right after.
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewPresentJf.setOnClickListener(null);
    viewPresentJf = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewDetails1.setOnClickListener(null);
    viewDetails1 = null;
    viewXyqLl.setOnClickListener(null);
    viewXyqLl = null;
    viewXyzLl.setOnClickListener(null);
    viewXyzLl = null;
    viewActiveValueLl.setOnClickListener(null);
    viewActiveValueLl = null;
    viewYhqLl.setOnClickListener(null);
    viewYhqLl = null;
    viewRankImage.setOnClickListener(null);
    viewRankImage = null;
    viewPromoCode.setOnClickListener(null);
    viewPromoCode = null;
    viewExchangeQq.setOnClickListener(null);
    viewExchangeQq = null;
    viewExchangeJf.setOnClickListener(null);
    viewExchangeJf = null;
    viewJifenRecodeLl.setOnClickListener(null);
    viewJifenRecodeLl = null;
    viewDirectAgent.setOnClickListener(null);
    viewDirectAgent = null;
    viewSpreadRegister.setOnClickListener(null);
    viewSpreadRegister = null;
    viewYsjfLl.setOnClickListener(null);
    viewYsjfLl = null;
    viewYdjlLl.setOnClickListener(null);
    viewYdjlLl = null;
  }
}
