/*
 * Binds SearchRecordActivity's keyword EditText from its layout and clears the binding on unbind;
 * findRequiredViewAsType fails if R.id.et_keyword is absent or is not an EditText.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class SearchRecordActivity_ViewBinding implements Unbinder {
  private SearchRecordActivity target;

  @UiThread
  public SearchRecordActivity_ViewBinding(SearchRecordActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
  }
}
