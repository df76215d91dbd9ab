/*
 * Binds SetRemarkAndTagActivity's views and click handlers in ButterKnife's binding style. The
 * constructor looks up four display fields and four clickable rows in source and sends each row's
 * clicks to target.onViewClicked. unbind reverses this and may run only once.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.sschat.R;

public class SetRemarkAndTagActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private SetRemarkAndTagActivity target;

  /**
   * The four clickable rows are kept so that unbind can detach their listeners.
   */
  private View viewNickname;

  private View viewTag;

  private View viewPhone;

  private View viewDesc;

  @UiThread
  public SetRemarkAndTagActivity_ViewBinding(final SetRemarkAndTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type, so the layout must contain all four views.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.flexTag = Utils.findRequiredViewAsType(source, R.id.flex_tag, "field 'flexTag'", FlexboxLayout.class);
    target.flexPhone = Utils.findRequiredViewAsType(source, R.id.flex_phone, "field 'flexPhone'", FlexboxLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    viewNickname = view;
    // All four rows share one handler, and onViewClicked switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag, "method 'onViewClicked'");
    viewTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_desc, "method 'onViewClicked'");
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRemarkAndTagActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.flexTag = null;
    target.flexPhone = null;
    target.tvDesc = null;

    // Removing the listeners stops the rows from calling into the activity after unbinding.
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewTag.setOnClickListener(null);
    viewTag = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
  }
}
