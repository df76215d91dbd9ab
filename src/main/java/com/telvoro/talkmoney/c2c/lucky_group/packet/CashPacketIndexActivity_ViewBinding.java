/*
 * Links CashPacketIndexActivity's fields to the views under a given root. Each field is looked up
 * as a required view and cast to its declared type. Six views get click listeners that forward to
 * the activity's onClick, and they are kept in fields so that unbind can detach them. unbind works
 * once: it clears the target, sets all 20 bound fields to null and removes all six listeners, and
 * a second call throws IllegalStateException.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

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
import com.telvoro.talkmoney.R;

public class CashPacketIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private CashPacketIndexActivity target;

  /**
   * This field and the five below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View moreView;

  private View backView;

  private View changeView;

  private View couplePacketView;

  private View headerView;

  private View withdrawListView;

  @UiThread
  public CashPacketIndexActivity_ViewBinding(final CashPacketIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the quoted
    // text names the field in that error.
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
    // This id comes from another module's R class, unlike most ids here.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msg1 = Utils.findRequiredViewAsType(source, R.id.msg1, "field 'msg1'", TextView.class);
    // The more view is both a field and a click target, so it is found once, then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // Each click goes through a debouncing listener and then through ClickUtils in onClick, so
    // repeat taps are filtered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.luckyGroupLl = Utils.findRequiredViewAsType(source, R.id.luckyGroupLl, "field 'luckyGroupLl'", LinearLayout.class);
    // The back view gets only a listener and no field, and its id comes from the chat library's R
    // class.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This lookup and the three below follow the same pattern: keep the view, then forward clicks
    // to onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'onClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_couple_red_packet, "method 'onClick'");
    couplePacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdraw_list, "method 'onClick'");
    withdrawListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPacketIndexActivity target = this.target;
    // The target is read and cleared first, so a second unbind fails here before it touches any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the unbound layout.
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

    // Each kept view loses its listener, which held a reference to the target, and then the view
    // is released.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    couplePacketView.setOnClickListener(null);
    couplePacketView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    withdrawListView.setOnClickListener(null);
    withdrawListView = null;
  }
}
