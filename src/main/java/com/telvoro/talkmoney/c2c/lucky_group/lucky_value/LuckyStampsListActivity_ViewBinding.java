/*
 * Binds the views of a LuckyStampsListActivity layout onto that activity's fields and routes
 * clicks from four views to its single onClick method. The constructor looks up every view in
 * source, throwing at once if one is absent, and keeps the four clickable views so unbind can
 * detach their listeners later. unbind may run only once per binding: it clears the activity's
 * fields and the listeners, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.telvoro.talkmoney.R;

public class LuckyStampsListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a non-null value means the bindings are still live.
     */
    private LuckyStampsListActivity target;

    /**
     * The four click sources are held only so unbind can remove their listeners; the back and rule
     * views have no matching field on the activity.
     */
    private View voucherClickView;
    private View valueClickView;
    private View backView;
    private View ruleView;

    @UiThread
    public LuckyStampsListActivity_ViewBinding(final LuckyStampsListActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is not found in
        // source.
        target.ivActiveProcess = Utils.findRequiredViewAsType(source, R.id.iv_active_process, "field 'ivActiveProcess'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.title_notice, "field 'banner'", Banner.class);
        // This view is both a typed field and a click source, so it is looked up once and then
        // cast, instead of being searched twice.
        view = Utils.findRequiredView(source, R.id.ll_lucky_voucher, "field 'llLuckyVoucher' and method 'onClick'");
        target.llLuckyVoucher = Utils.castView(view, R.id.ll_lucky_voucher, "field 'llLuckyVoucher'", LinearLayout.class);
        voucherClickView = view;
        // Every listener passes the clicked view to target.onClick, which has to branch on the
        // view's id; the debouncing base class drops repeat taps that arrive before it re-enables
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lucky_value, "field 'llLuckyValue' and method 'onClick'");
        target.llLuckyValue = Utils.castView(view, R.id.ll_lucky_value, "field 'llLuckyValue'", LinearLayout.class);
        valueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        // These ids come from other modules' R classes, so the activity's layout must contain
        // views with exactly those ids or the lookup throws.
        target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyStampsListActivity target = this.target;
        // Guards against a second unbind, which would otherwise null out the fields of an activity
        // that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivActiveProcess = null;
        target.banner = null;
        target.llLuckyVoucher = null;
        target.llLuckyValue = null;
        target.tvVoucher = null;
        target.tvValue = null;
        target.viewPager = null;

        // Removing each listener drops the view's hold on the anonymous listener, and with it the
        // listener's captured reference to the activity.
        voucherClickView.setOnClickListener(null);
        voucherClickView = null;
        valueClickView.setOnClickListener(null);
        valueClickView = null;
        backView.setOnClickListener(null);
        backView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
    }
}
