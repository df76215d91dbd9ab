package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

/**
 * Binds HoneyAwardActivity's ten views: title, toolbar, count, three icons, label, message,
 * balance and the list. Each one is found by id in the source view, checked for type and stored on
 * the activity. unbind nulls the same ten fields. A missing or wrongly typed view throws from
 * findRequiredViewAsType during construction, naming the field in the message.
 */
public class HoneyAwardActivity_ViewBinding implements Unbinder {
  private HoneyAwardActivity target;

  @UiThread
  public HoneyAwardActivity_ViewBinding(HoneyAwardActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.beef1 = Utils.findRequiredViewAsType(source, R.id.beef1, "field 'beef1'", ImageView.class);
    target.beef2 = Utils.findRequiredViewAsType(source, R.id.beef2, "field 'beef2'", ImageView.class);
    target.beef3 = Utils.findRequiredViewAsType(source, R.id.beef3, "field 'beef3'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // initData sets the layout manager and adapter on this reference, so it relies on this
    // assignment having been made.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoneyAwardActivity target = this.target;
    // The target is read into a local and cleared before the fields are nulled. A second call
    // therefore finds null and throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.number = null;
    target.beef1 = null;
    target.beef2 = null;
    target.beef3 = null;
    target.label = null;
    target.msg = null;
    target.balance = null;
    target.mRecyclerView = null;
  }
}
