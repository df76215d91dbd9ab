/*
 * Connects BindReferrerActivity's annotated fields to views in the given source and routes clicks
 * on the query and bind views to its onViewClicked. The constructor looks up each view by id,
 * casts it to the field's type, and wires both click listeners through a debouncing listener.
 * unbind reverses this by nulling every field and removing both listeners. It can succeed only
 * once per binding.
 */
package com.telvoro.talkmoney.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;

public class BindReferrerActivity_ViewBinding implements Unbinder {
  private BindReferrerActivity target;

  /**
   * The query and bind views are kept here so unbind can still detach their listeners after the
   * target's fields have been cleared.
   */
  private View queryView;

  private View bindView;

  @UiThread
  public BindReferrerActivity_ViewBinding(final BindReferrerActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.tvFourAge = Utils.findRequiredViewAsType(source, R.id.tv_four_age, "field 'tvFourAge'", RoundTextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, with this field and method
    // named in the message. A layout without the query view therefore fails at bind time rather
    // than on click.
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    queryView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on query or
    // bind does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onViewClicked'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userLl = Utils.findRequiredViewAsType(source, R.id.userLl, "field 'userLl'", RelativeLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindReferrerActivity target = this.target;
    // target is set to null as the first step, so a second unbind call hits this check and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickName = null;
    target.tvFourAge = null;
    target.signature = null;
    target.query = null;
    target.bind = null;
    target.userLl = null;
    target.input = null;

    queryView.setOnClickListener(null);
    queryView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
