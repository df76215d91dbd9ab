/*
 * Connects AccountSafeActivity to its layout: it fills the activity's view fields and routes
 * clicks on five rows to onViewClicked. Each clickable view is also kept in a field of its own,
 * because three of the rows have no matching activity field and unbind still needs a reference to
 * remove their listeners. A lookup throws when an id is missing or the view has a different type.
 * unbind may run once; afterwards target is null and a repeated call throws.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    private AccountSafeActivity target;

    /**
     * Held only so that unbind can detach the click listeners. These references belong to the
     * binding, not to the activity.
     */
    private View viewLoginPwd;
    private View viewZhifu;
    private View viewAuthen;
    private View viewAccount;
    private View viewSecurity;

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        // The same view serves both as the llLoginPwd field and as a click source, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.ll_login_pwd, "field 'llLoginPwd' and method 'onViewClicked'");
        target.llLoginPwd = Utils.castView(view, R.id.ll_login_pwd, "field 'llLoginPwd'", LinearLayout.class);
        viewLoginPwd = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runs on the main
        // thread, so a quick double tap starts one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
        target.tv_security = Utils.findRequiredViewAsType(source, R.id.tv_security, "field 'tv_security'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_zhifu, "field 'llZhifu' and method 'onViewClicked'");
        target.llZhifu = Utils.castView(view, R.id.ll_zhifu, "field 'llZhifu'", LinearLayout.class);
        viewZhifu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row and the next two are click-only: no activity field is set, and the local field
        // is the only reference to the view.
        view = Utils.findRequiredView(source, R.id.ll_account_safe_authen, "method 'onViewClicked'");
        viewAuthen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_safe_account, "method 'onViewClicked'");
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_security, "method 'onViewClicked'");
        viewSecurity = view;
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
        AccountSafeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogin = null;
        target.llLoginPwd = null;
        target.tvZhifu = null;
        target.tv_security = null;
        target.llZhifu = null;

        // Removing the listeners drops the target they captured, so the views stop keeping the
        // activity reachable after unbinding.
        viewLoginPwd.setOnClickListener(null);
        viewLoginPwd = null;
        viewZhifu.setOnClickListener(null);
        viewZhifu = null;
        viewAuthen.setOnClickListener(null);
        viewAuthen = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
        viewSecurity.setOnClickListener(null);
        viewSecurity = null;
    }
}
