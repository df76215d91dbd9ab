/*
 * Attaches the views of AccountActivity's layout to its annotated fields and detaches them again.
 * The constructor looks up each id under the given root and casts the view to the declared type. A
 * missing view or a wrong type throws instead of leaving a field null. unbind must follow the
 * constructor exactly once: it clears target first, so a second call fails, and then nulls each
 * field so the activity no longer holds its views.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        // Kept so that unbind can reach the same fields later.
        this.target = target;

        target.tvFourAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_four_account_phone, "field 'tvFourAccountPhone'", TextView.class);
        target.tvFourAccountWechat = Utils.findRequiredViewAsType(source, R.id.tv_four_account_wechat, "field 'tvFourAccountWechat'", TextView.class);
        target.tvFourAccountQq = Utils.findRequiredViewAsType(source, R.id.tv_four_account_qq, "field 'tvFourAccountQq'", TextView.class);
        target.tvFourAccountAlipay = Utils.findRequiredViewAsType(source, R.id.tv_four_account_alipay, "field 'tvFourAccountAlipay'", TextView.class);
        target.tvFourAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_four_account_bank, "field 'tvFourAccountBank'", TextView.class);
        target.qqLl = Utils.findRequiredViewAsType(source, R.id.qq_ll, "field 'qqLl'", LinearLayout.class);
        target.alipayLl = Utils.findRequiredViewAsType(source, R.id.alipay_ll, "field 'alipayLl'", LinearLayout.class);
        target.bankLl = Utils.findRequiredViewAsType(source, R.id.bank_ll, "field 'bankLl'", LinearLayout.class);
        target.wechatLl = Utils.findRequiredViewAsType(source, R.id.wechat_ll, "field 'wechatLl'", LinearLayout.class);
        target.closeAccountLl = Utils.findRequiredViewAsType(source, R.id.close_account_ll, "field 'closeAccountLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFourAccountPhone = null;
        target.tvFourAccountWechat = null;
        target.tvFourAccountQq = null;
        target.tvFourAccountAlipay = null;
        target.tvFourAccountBank = null;
        target.qqLl = null;
        target.alipayLl = null;
        target.bankLl = null;
        target.wechatLl = null;
        target.closeAccountLl = null;
    }
}
