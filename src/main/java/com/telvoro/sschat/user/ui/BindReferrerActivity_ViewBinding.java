/*
 * Connects BindReferrerActivity's view fields to the views found by id in a source view. It routes
 * clicks on the query and bind views to onViewClicked, which tells them apart by id. The
 * constructor fills each field, and unbind later clears them and detaches the two listeners; the
 * referrer field is never touched here.
 */
package com.telvoro.sschat.user.ui;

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
import com.telvoro.sschat.R;

public class BindReferrerActivity_ViewBinding implements Unbinder {
  private BindReferrerActivity target;

  /**
   * Kept so unbind can remove the listener from this view after the activity's own field has been
   * nulled.
   */
  private View queryView;

  private View bindView;

  @UiThread
  public BindReferrerActivity_ViewBinding(final BindReferrerActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the layout lacks the id, rather than leaving the field null;
    // the fields are package-private, so this same-package class can assign them.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.tvFourAge = Utils.findRequiredViewAsType(source, R.id.tv_four_age, "field 'tvFourAge'", RoundTextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    queryView = view;
    // Both listeners forward to the same method; the debouncing listener drops a click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onViewClicked'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userLl = Utils.findRequiredViewAsType(source, R.id.userLl, "field 'userLl'", RelativeLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindReferrerActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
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
