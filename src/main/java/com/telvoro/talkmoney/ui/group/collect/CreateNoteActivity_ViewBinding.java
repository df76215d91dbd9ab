/*
 * Fills CreateNoteActivity's input field from a source view and nulls it in unbind; a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.telvoro.talkmoney.R;

public class CreateNoteActivity_ViewBinding implements Unbinder {
  private CreateNoteActivity target;

  @UiThread
  public CreateNoteActivity_ViewBinding(CreateNoteActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here at bind time rather than later as a null field.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", BLEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
  }
}
