/*
 * Looks up TagSettingActivity's three layout fields in a source view and nulls them in unbind.
 * Each lookup fails immediately if its id is missing or has another type. unbind works once,
 * because it clears target first and throws when target is already null.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.talkmoney.R;

public class TagSettingActivity_ViewBinding implements Unbinder {
  private TagSettingActivity target;

  @UiThread
  public TagSettingActivity_ViewBinding(TagSettingActivity target, View source) {
    this.target = target;

    target.flCurrentTag = Utils.findRequiredViewAsType(source, R.id.fl_current_tag, "field 'flCurrentTag'", FlexboxLayout.class);
    target.llAllTag = Utils.findRequiredViewAsType(source, R.id.ll_all_tag, "field 'llAllTag'", LinearLayout.class);
    target.flAllTag = Utils.findRequiredViewAsType(source, R.id.fl_all_tag, "field 'flAllTag'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps access to the activity after this.target is cleared, so the fields can
    // still be nulled.
    TagSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCurrentTag = null;
    target.llAllTag = null;
    target.flAllTag = null;
  }
}
