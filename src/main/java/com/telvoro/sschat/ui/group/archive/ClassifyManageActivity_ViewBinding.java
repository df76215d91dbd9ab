/*
 * Butter Knife binding for ClassifyManageActivity. The constructor finds the required views and
 * assigns newClassify and tip. It also gives newClassify a debouncing click listener that calls
 * onViewClicked. unbind clears both fields and removes that listener.
 */
package com.telvoro.sschat.ui.group.archive;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class ClassifyManageActivity_ViewBinding implements Unbinder {
  private ClassifyManageActivity target;

  private View sourceView;

  @UiThread
  public ClassifyManageActivity_ViewBinding(ClassifyManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.newClassify, "field 'newClassify' and method 'onViewClicked'");
    target.newClassify = Utils.castView(view, R.id.newClassify, "field 'newClassify'", Button.class);
    // Kept so that unbind can remove the click listener from this view.
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyManageActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newClassify = null;
    target.tip = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
