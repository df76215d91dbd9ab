/*
 * Binds VipCentreActivity's view fields and click handlers to its layout, and later undoes both.
 * The constructor assigns eighteen fields by id and attaches click listeners to five views. Two of
 * those, llGoAuth and tvGetCard, are also fields; back, tv_get_active_value and iv_share get only
 * a listener. Every listener forwards the clicked view to target.onViewClicked. The five clickable
 * views are kept in their own fields so unbind can remove their listeners after nulling the
 * target's fields.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class VipCentreActivity_ViewBinding implements Unbinder {
  private VipCentreActivity target;

  /**
   * Each of these five fields holds a view that carries a listener, so that unbind can detach it.
   */
  private View viewGoAuth;

  private View viewGetCard;

  private View viewBack;

  private View viewGetActiveValue;

  private View viewShare;

  @UiThread
  public VipCentreActivity_ViewBinding(final VipCentreActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: the view is found, cast into a target field where
    // one exists, stored here, then given a listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    target.tvActiveValue = Utils.findRequiredViewAsType(source, R.id.tv_active_value, "field 'tvActiveValue'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.number_1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.number_2, "field 'tvNumber2'", TextView.class);
    target.tvNumber3 = Utils.findRequiredViewAsType(source, R.id.number_3, "field 'tvNumber3'", TextView.class);
    target.tvNumber4 = Utils.findRequiredViewAsType(source, R.id.number_4, "field 'tvNumber4'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.rlCoupleAuth = Utils.findRequiredViewAsType(source, R.id.ll_couple_auth, "field 'rlCoupleAuth'", RelativeLayout.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    // The message passed to findRequiredView names both the field and the method, so a missing id
    // reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.ll_go_auth, "field 'llGoAuth' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before the field takes it.
    target.llGoAuth = Utils.castView(view, R.id.ll_go_auth, "field 'llGoAuth'", LinearLayout.class);
    viewGoAuth = view;
    // After a click, DebouncingOnClickListener ignores clicks on any debounced view until a
    // re-enable it posts to the main thread has run. A quick double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExchangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_exchange_title, "field 'tvExchangeTitle'", TextView.class);
    target.tvExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_expired_time, "field 'tvExpiredTime'", TextView.class);
    target.rcvVipCard = Utils.findRequiredViewAsType(source, R.id.rcv_vip_card, "field 'rcvVipCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_card, "field 'tvGetCard' and method 'onViewClicked'");
    target.tvGetCard = Utils.castView(view, R.id.tv_get_card, "field 'tvGetCard'", TextView.class);
    viewGetCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_active_value, "method 'onViewClicked'");
    viewGetActiveValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCentreActivity target = this.target;
    // The same one-shot guard as the other bindings: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds the layout's views once unbound.
    target.refreshLayout = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvIdentify = null;
    target.tvActiveValue = null;
    target.progress = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.ivImage1 = null;
    target.rlCoupleAuth = null;
    target.ivImage2 = null;
    target.llGoAuth = null;
    target.tvExchangeTitle = null;
    target.tvExpiredTime = null;
    target.rcvVipCard = null;
    target.tvGetCard = null;

    // Each listener captured target, so removing it from its view drops that reference as well as
    // the stored view.
    viewGoAuth.setOnClickListener(null);
    viewGoAuth = null;
    viewGetCard.setOnClickListener(null);
    viewGetCard = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetActiveValue.setOnClickListener(null);
    viewGetActiveValue = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
