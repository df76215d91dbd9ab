package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

/**
 * Binds the eight views that GamesEarningsActivity declares. The constructor finds each one by id
 * in the source view, casts it to its field type and stores it on the activity, and unbind
 * releases them. The lookups happen in the constructor, so the views must already be inflated in
 * source when it runs. A missing or wrongly typed view makes findRequiredViewAsType throw, with
 * the quoted field name in its message.
 */
public class GamesEarningsActivity_ViewBinding implements Unbinder {
  private GamesEarningsActivity target;

  @UiThread
  public GamesEarningsActivity_ViewBinding(GamesEarningsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.idMoneyTv = Utils.findRequiredViewAsType(source, R.id.id_money_tv, "field 'idMoneyTv'", TextView.class);
    target.idGetMoneyTv = Utils.findRequiredViewAsType(source, R.id.id_get_money_tv, "field 'idGetMoneyTv'", TextView.class);
    target.tvProfitDay = Utils.findRequiredViewAsType(source, R.id.tv_profit_day, "field 'tvProfitDay'", TextView.class);
    target.tvProfitWeek = Utils.findRequiredViewAsType(source, R.id.tv_profit_week, "field 'tvProfitWeek'", TextView.class);
    target.tvProfitAll = Utils.findRequiredViewAsType(source, R.id.tv_profit_all, "field 'tvProfitAll'", TextView.class);
    target.luckyCoupon = Utils.findRequiredViewAsType(source, R.id.luckyCoupon, "field 'luckyCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamesEarningsActivity target = this.target;
    // unbind may run only once. After it, the target is null and a second call throws, and the
    // activity's view fields are null, so code that touches them afterwards gets null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.idMoneyTv = null;
    target.idGetMoneyTv = null;
    target.tvProfitDay = null;
    target.tvProfitWeek = null;
    target.tvProfitAll = null;
    target.luckyCoupon = null;
  }
}
