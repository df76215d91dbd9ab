/*
 * Connects CloseAccount2Activity's fields to its layout. The constructor looks up the next button
 * and the checkbox, and wires the button to onViewClicked through a debouncing listener. unbind
 * reverses this.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.talkmoney.R;

public class CloseAccount2Activity_ViewBinding implements Unbinder {
  private CloseAccount2Activity target;

  private View nextBtnView;

  @UiThread
  public CloseAccount2Activity_ViewBinding(final CloseAccount2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout has no
    // R.id.nextBtn.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", BLTextView.class);
    // The view is kept so that unbind can detach its listener after the target's field has been
    // cleared.
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccount2Activity target = this.target;
    // A binding can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.checkbox = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
