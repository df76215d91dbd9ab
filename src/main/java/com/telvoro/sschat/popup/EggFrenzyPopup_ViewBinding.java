/*
 * Connects EggFrenzyPopup's annotated view fields and click handler to the views of its layout
 * when ButterKnife.bind is called, and undoes that in unbind. Each lookup is required: a missing
 * id or wrong view type throws, and the quoted field name appears in the message. Both clickable
 * views pass their clicks to onViewClicked, which tells them apart by view id.
 */
package com.telvoro.sschat.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;

public class EggFrenzyPopup_ViewBinding implements Unbinder {
  private EggFrenzyPopup target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the popup's fields are
   * cleared.
   */
  private View viewRlEgg1;

  private View viewClose;

  @UiThread
  public EggFrenzyPopup_ViewBinding(EggFrenzyPopup target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_egg1, "field 'rlEgg1' and method 'onViewClicked'");
    target.rlEgg1 = Utils.castView(view, R.id.rl_egg1, "field 'rlEgg1'", RelativeLayout.class);
    viewRlEgg1 = view;
    // Wrapped in DebouncingOnClickListener, which filters rapid repeated clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RelativeLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.btnResult = Utils.findRequiredViewAsType(source, R.id.btn_result, "field 'btnResult'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggFrenzyPopup target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivTitle = null;
    target.rlEgg1 = null;
    target.close = null;
    target.tab1 = null;
    target.tab2 = null;
    target.ivOpen = null;
    target.tvResult = null;
    target.btnResult = null;

    // Listeners are removed only from the two views that received one; the other fields were never
    // given listeners here.
    viewRlEgg1.setOnClickListener(null);
    viewRlEgg1 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
