/*
 * Links the activity's keyword field to the layout view with id et_keyword when constructed,
 * failing if the view is missing or of another type, and clears that link on unbind.
 */
package com.telvoro.sschat.ui.group.archive;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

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
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
  }
}
