/*
 * Connects CashPacketIndexActivity's annotated fields to views found by id under a root view. It
 * also sends taps from six views to the activity's onViewClicked. The constructor does all lookups
 * and attaches the listeners. unbind reverses both steps and may run only once.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.telvoro.sschat.R;

/**
 * Keeps the activity and each clicked view so unbind can clear them later.
 */
public class CashPacketIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null here means the bindings have already been
   * released.
   */
  private CashPacketIndexActivity target;

  /**
   * This and the following view fields exist only so unbind can remove their listeners. The
   * activity gets no field for the back, change, couple-packet, header or withdraw views.
   */
  private View moreView;

  private View backView;

  private View rlChangeView;

  private View rlCouplePacketView;

  private View rlHeaderView;

  private View rlWithdrawView;

  @UiThread
  public CashPacketIndexActivity_ViewBinding(final CashPacketIndexActivity target, View source) {
    this.target = target;

    View view;
    target.tvChangePrice = Utils.findRequiredViewAsType(source, R.id.tv_change_price, "field 'tvChangePrice'", TextView.class);
    target.ivGoOpening = Utils.findRequiredViewAsType(source, R.id.iv_go_opening, "field 'ivGoOpening'", ImageView.class);
    target.tvTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time_count_down, "field 'tvTimeCountDown'", TextView.class);
    target.tvTitleNotice = Utils.findRequiredViewAsType(source, R.id.tv_title_notice, "field 'tvTitleNotice'", Banner.class);
    target.ivUserHead1 = Utils.findRequiredViewAsType(source, R.id.iv_user_head1, "field 'ivUserHead1'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tv_rich_list = Utils.findRequiredViewAsType(source, R.id.tv_rich_list, "field 'tv_rich_list'", TextView.class);
    target.tvGetPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_get_price1, "field 'tvGetPrice1'", TextView.class);
    target.ivUserHead2 = Utils.findRequiredViewAsType(source, R.id.iv_user_head2, "field 'ivUserHead2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvGetPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_get_price2, "field 'tvGetPrice2'", TextView.class);
    target.ivUserHead3 = Utils.findRequiredViewAsType(source, R.id.iv_user_head3, "field 'ivUserHead3'", ImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvGetPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_get_price3, "field 'tvGetPrice3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msg1 = Utils.findRequiredViewAsType(source, R.id.msg1, "field 'msg1'", TextView.class);
    // more is both a field and a click target. It is found once, cast to TextView for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // This and the other five listeners all call the same onViewClicked, which switches on the
    // view id. They use ButterKnife's debouncing listener, which drops a click that arrives too
    // soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.luckyGroupLl = Utils.findRequiredViewAsType(source, R.id.luckyGroupLl, "field 'luckyGroupLl'", LinearLayout.class);
    // The back view is only a click target, so it is looked up and given a listener without being
    // assigned to a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'onViewClicked'");
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_couple_red_packet, "method 'onViewClicked'");
    rlCouplePacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onViewClicked'");
    rlHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdraw_list, "method 'onViewClicked'");
    rlWithdrawView = view;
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
    CashPacketIndexActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePrice = null;
    target.ivGoOpening = null;
    target.tvTimeCountDown = null;
    target.tvTitleNotice = null;
    target.ivUserHead1 = null;
    target.msg = null;
    target.tvName1 = null;
    target.tv_rich_list = null;
    target.tvGetPrice1 = null;
    target.ivUserHead2 = null;
    target.tvName2 = null;
    target.tvGetPrice2 = null;
    target.ivUserHead3 = null;
    target.tvName3 = null;
    target.tvGetPrice3 = null;
    target.recyclerView = null;
    target.title = null;
    target.msg1 = null;
    target.more = null;
    target.luckyGroupLl = null;

    // Each click view has its listener set to null and is then dropped, so no view keeps calling
    // into the activity after unbind.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    rlCouplePacketView.setOnClickListener(null);
    rlCouplePacketView = null;
    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;
    rlWithdrawView.setOnClickListener(null);
    rlWithdrawView = null;
  }
}
