/*
 * Connects TbkShareActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's field, and attaches click listeners to six views that all forward to
 * onViewClicked. unbind reverses this by nulling every field and detaching the listeners, and it
 * may be called only once. The private view references exist only so that unbind can remove their
 * listeners.
 */
package com.telvoro.talkmoney.c2c.cps;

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

import com.telvoro.talkmoney.R;

public class TbkShareActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign it was already
     * called.
     */
    private TbkShareActivity target;

    private View commandView;
    private View wxView;
    private View friendsView;
    private View saveView;
    private View ruleView;
    private View ruleIvView;

    /**
     * Must run on the UI thread. Each required lookup throws if the id is absent from source or
     * the view has the wrong type, and the quoted string names the field or method in that error.
     */
    @UiThread
    public TbkShareActivity_ViewBinding(TbkShareActivity target, View source) {
        this.target = target;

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
        // The command view is both a bound field and a click source. It is found once, cast to
        // LinearLayout for the field, and kept so its listener can be removed later.
        View commandView = Utils.findRequiredView(source, R.id.command, "field 'command' and method 'onViewClicked'");
        target.command = Utils.castView(commandView, R.id.command, "field 'command'", LinearLayout.class);
        this.commandView = commandView;
        // ButterKnife's debouncing listener ignores a click that follows another within the same
        // frame, across all such listeners, so a double tap does not run onViewClicked twice.
        commandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views have no field and are bound only for clicks. Each listener passes
        // the clicked view so that onViewClicked can switch on its id.
        View wxView = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
        this.wxView = wxView;
        wxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View friendsView = Utils.findRequiredView(source, R.id.friends, "method 'onViewClicked'");
        this.friendsView = friendsView;
        friendsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View saveView = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        this.saveView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rule and rule_iv get separate listeners but reach the same case in onViewClicked.
        View ruleView = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
        this.ruleView = ruleView;
        ruleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ruleIvView = Utils.findRequiredView(source, R.id.rule_iv, "method 'onViewClicked'");
        this.ruleIvView = ruleIvView;
        ruleIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TbkShareActivity target = this.target;
        // target is cleared before anything else, so a repeated call fails at once with
        // IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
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

        // Each listener is removed before its reference is dropped, because the listener holds the
        // target. Clearing it stops further clicks from reaching the activity.
        commandView.setOnClickListener(null);
        commandView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        friendsView.setOnClickListener(null);
        friendsView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        ruleIvView.setOnClickListener(null);
        ruleIvView = null;
    }
}
