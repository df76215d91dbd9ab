/*
 * Binds CloseAccount2Activity's button, checkbox and text view, forwarding debounced button clicks
 * to onViewClicked; unbind clears them once and throws IllegalStateException if called again.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;

public class CloseAccount2Activity_ViewBinding implements Unbinder {
  private CloseAccount2Activity target;

  /**
   * Held only so unbind can remove the listener; the checkbox and text view need no such reference
   * because no listener is set on them.
   */
  private View viewNextBtn;

  @UiThread
  public CloseAccount2Activity_ViewBinding(final CloseAccount2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", BLTextView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, so the layout must contain all three.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccount2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.checkbox = null;
    target.contact = null;

    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
