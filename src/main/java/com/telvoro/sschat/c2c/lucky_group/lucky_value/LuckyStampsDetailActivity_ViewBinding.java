/*
 * Binds LuckyStampsDetailActivity's views in ButterKnife's style. The constructor looks up each
 * view by id, writes it into the activity's fields, and attaches a debouncing listener to the five
 * clickable ids that forwards to onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listeners. It may be called once only, because a second call finds target null and
 * throws.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class LuckyStampsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null marks the bindings as cleared.
   */
  private LuckyStampsDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View joinView;
  private View backView;
  private View historyView;
  private View shareView;
  /**
   * Holds the iv_refresh icon.
   */
  private View refreshView;

  @UiThread
  public LuckyStampsDetailActivity_ViewBinding(LuckyStampsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type. The quoted description names the
    // field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    target.tvVoucherNumber = Utils.findRequiredViewAsType(source, R.id.tv_voucher_number, "field 'tvVoucherNumber'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvJoinVoucherNum = Utils.findRequiredViewAsType(source, R.id.tv_join_voucher_number, "field 'tvJoinVoucherNum'", TextView.class);
    target.tvJoinPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_join_people_number, "field 'tvJoinPeopleNumber'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvLuckStampsHint = Utils.findRequiredViewAsType(source, R.id.tv_lucky_stamps_hint, "field 'tvLuckStampsHint'", TextView.class);
    target.tvBestOne = Utils.findRequiredViewAsType(source, R.id.tv_best_one, "field 'tvBestOne'", TextView.class);
    // tv_join is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    joinView = view;
    // The debouncing listener drops a repeated click posted before the first one is handled, so
    // one tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llJoinResult = Utils.findRequiredViewAsType(source, R.id.ll_join_result, "field 'llJoinResult'", LinearLayout.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // Stored as a plain View, so no cast is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // iv_back is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    refreshView = view;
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
    LuckyStampsDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rlHeader = null;
    target.ivRedPacket = null;
    target.tvVoucherNumber = null;
    target.seekBar = null;
    target.tvJoinVoucherNum = null;
    target.tvJoinPeopleNumber = null;
    target.ivCrown = null;
    target.tvLuckStampsHint = null;
    target.tvBestOne = null;
    target.tvJoin = null;
    target.llJoinResult = null;
    target.tvListTitle = null;
    target.tvAttention = null;
    target.vDivider = null;

    // Detaching the listeners stops the views from holding the activity through target.
    joinView.setOnClickListener(null);
    joinView = null;
    backView.setOnClickListener(null);
    backView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
