/*
 * ButterKnife binding for ShareSpreadActivity. The constructor finds each bound view under source
 * and assigns it into the activity's fields; findRequiredViewAsType throws when an id is missing
 * or the view has the wrong type. unbind clears the fields and can run only once.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class ShareSpreadActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind.
   */
  private ShareSpreadActivity target;

  @UiThread
  public ShareSpreadActivity_ViewBinding(ShareSpreadActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only this id comes from com.telvoro.maplib.R, matching the @BindView in the activity. Every
    // other id comes from the app's R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_profit_day, "field 'tvDay'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_profit_all, "field 'tvAll'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.id_money_tv, "field 'tvMoney'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.id_get_money_tv, "field 'tvGetMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSpreadActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbinding.
    target.title = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.tvDay = null;
    target.tvAll = null;
    target.tvMoney = null;
    target.tvGetMoney = null;
  }
}
