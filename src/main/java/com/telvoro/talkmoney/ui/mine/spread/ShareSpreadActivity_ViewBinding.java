/*
 * Butter Knife binding for ShareSpreadActivity: it looks up the activity's seven annotated view
 * fields by id in the source view and casts them to their field types, and unbind sets them all
 * back to null.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class ShareSpreadActivity_ViewBinding implements Unbinder {
  private ShareSpreadActivity target;

  @UiThread
  public ShareSpreadActivity_ViewBinding(ShareSpreadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing from the layout, and the quoted field
    // name is used in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_profit_day, "field 'tvDay'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_profit_all, "field 'tvAll'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.id_money_tv, "field 'tvMoney'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.id_get_money_tv, "field 'tvGetMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSpreadActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.tvDay = null;
    target.tvAll = null;
    target.tvMoney = null;
    target.tvGetMoney = null;
  }
}
