/*
 * Connects SetRemarkAndTagActivity's nickname, description and two chip-row views to its fields,
 * and routes taps on four row views to its onClick. The constructor looks up each view in source
 * and fails if a required one is missing. unbind clears those fields and detaches the listeners,
 * and calling it a second time throws.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.talkmoney.R;

public class SetRemarkAndTagActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null by unbind, which is how a
   * repeated call is detected.
   */
  private SetRemarkAndTagActivity target;

  /**
   * Each row view is kept only so unbind can remove its click listener.
   */
  private View rlDescView;

  private View rlNicknameView;

  private View rlPhoneView;

  private View rlTagView;

  @UiThread
  public SetRemarkAndTagActivity_ViewBinding(final SetRemarkAndTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The string
    // names the field in that error.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.flexTag = Utils.findRequiredViewAsType(source, R.id.flex_tag, "field 'flexTag'", FlexboxLayout.class);
    target.flexPhone = Utils.findRequiredViewAsType(source, R.id.flex_phone, "field 'flexPhone'", FlexboxLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    rlNicknameView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, before the
    // activity's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag, "method 'onClick'");
    rlTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_desc, "method 'onClick'");
    rlDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRemarkAndTagActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.flexTag = null;
    target.flexPhone = null;
    target.tvDesc = null;

    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlTagView.setOnClickListener(null);
    rlTagView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlDescView.setOnClickListener(null);
    rlDescView = null;
  }
}
