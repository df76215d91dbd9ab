/*
 * Connects TbkShareActivity's annotated fields and its click handler to views found under a given
 * root view, and undoes that in unbind. The constructor looks up every required id, casts it and
 * stores it in the activity's field. The six clickable views also get a debouncing listener that
 * forwards to onViewClicked, and they are kept in this object's own fields. After unbind clears
 * the activity's fields and these listeners, this object cannot be unbound again.
 */
package com.telvoro.sschat.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class TbkShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private TbkShareActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewCommand;

  private View viewRuleTv;

  private View viewSave;

  private View viewWx;

  private View viewFriends;

  private View viewRuleIv;

  /**
   * Must run on the main thread. Each findRequired call throws when its id is missing, using the
   * description string to name the field or method. A layout change that drops one of these ids
   * therefore fails at bind time rather than later through a null field.
   */
  @UiThread
  public TbkShareActivity_ViewBinding(final TbkShareActivity target, View source) {
    this.target = target;

    View view;
    target.rebateTopMsg = Utils.findRequiredViewAsType(source, R.id.rebate_top_msg, "field 'rebateTopMsg'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.shareInvite = Utils.findRequiredViewAsType(source, R.id.share_invite, "field 'shareInvite'", TextView.class);
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.name_img, "field 'nameImg'", ImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shopPrice'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
    target.rebate = Utils.findRequiredViewAsType(source, R.id.rebate, "field 'rebate'", TextView.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitationCode, "field 'invitationCode'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.shareMsgOne = Utils.findRequiredViewAsType(source, R.id.share_msg_one, "field 'shareMsgOne'", TextView.class);
    target.shareMsgTwo = Utils.findRequiredViewAsType(source, R.id.share_msg_two, "field 'shareMsgTwo'", TextView.class);
    target.shareUrl = Utils.findRequiredViewAsType(source, R.id.share_url, "field 'shareUrl'", ImageView.class);
    target.shareMsgThree = Utils.findRequiredViewAsType(source, R.id.share_msg_three, "field 'shareMsgThree'", TextView.class);
    target.shopPriceDesc = Utils.findRequiredViewAsType(source, R.id.shop_price_desc, "field 'shopPriceDesc'", TextView.class);
    target.marketPriceDesc = Utils.findRequiredViewAsType(source, R.id.market_price_desc, "field 'marketPriceDesc'", TextView.class);
    target.coupon_img = Utils.findRequiredViewAsType(source, R.id.coupon_img, "field 'coupon_img'", ImageView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'couponMoney'", TextView.class);
    target.connectLl = Utils.findRequiredViewAsType(source, R.id.connect_ll, "field 'connectLl'", RelativeLayout.class);
    // command is both a bound field and a click source, so one lookup serves both: it is cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.command, "field 'command' and method 'onViewClicked'");
    target.command = Utils.castView(view, R.id.command, "field 'command'", LinearLayout.class);
    viewCommand = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining five views are click sources only and have no activity field.
    view = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friends, "method 'onViewClicked'");
    viewFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_tv, "method 'onViewClicked'");
    viewRuleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_iv, "method 'onViewClicked'");
    viewRuleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkShareActivity target = this.target;
    // Nulling this.target right after the check is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views of the unbound layout.
    target.rebateTopMsg = null;
    target.avatar = null;
    target.shareInvite = null;
    target.nameImg = null;
    target.shareTitle = null;
    target.shopPrice = null;
    target.marketPrice = null;
    target.rebate = null;
    target.invitationCode = null;
    target.shareImg = null;
    target.shareMsgOne = null;
    target.shareMsgTwo = null;
    target.shareUrl = null;
    target.shareMsgThree = null;
    target.shopPriceDesc = null;
    target.marketPriceDesc = null;
    target.coupon_img = null;
    target.couponMoney = null;
    target.connectLl = null;
    target.command = null;

    // Each anonymous listener holds the activity, so removing them keeps a view that outlives the
    // activity from holding it.
    viewCommand.setOnClickListener(null);
    viewCommand = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewFriends.setOnClickListener(null);
    viewFriends = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRuleTv.setOnClickListener(null);
    viewRuleTv = null;
    viewRuleIv.setOnClickListener(null);
    viewRuleIv = null;
  }
}
