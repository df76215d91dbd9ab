/*
 * Connects TbkScreenFragment's view fields to the views inside the given source view and clears
 * them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws when a view is missing or has the wrong type. tabLayout takes its id from a different R
 * class than the other fields.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class TbkScreenFragment_ViewBinding implements Unbinder {
  private TbkScreenFragment target;

  @UiThread
  public TbkScreenFragment_ViewBinding(TbkScreenFragment target, View source) {
    this.target = target;

    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", RadioButton.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", RadioButton.class);
    target.price_ll = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'price_ll'", RelativeLayout.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.at2, "field 'tabLayout'", RadioGroup.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkScreenFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once it is unbound.
    target.distance = null;
    target.sales = null;
    target.price_ll = null;
    target.price_tv = null;
    target.views = null;
    target.tabLayout = null;
    target.up = null;
    target.down = null;
  }
}
