/*
 * Generated ButterKnife binding that fills EggFrenzyPopup's annotated view fields from an inflated
 * layout and routes clicks on the egg and the close view to onViewClicked. The constructor looks
 * up each view by id through ButterKnife's required-view helpers, which throw when a view is
 * missing or has the wrong type. unbind reverses the binding by nulling the fields and removing
 * the two click listeners, and it may be called only once.
 */
package com.telvoro.talkmoney.popup;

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
import com.telvoro.talkmoney.R;

public class EggFrenzyPopup_ViewBinding implements Unbinder {
  private EggFrenzyPopup target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View rlEgg1View;

  private View closeView;

  @UiThread
  public EggFrenzyPopup_ViewBinding(final EggFrenzyPopup target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_egg1, "field 'rlEgg1' and method 'onViewClicked'");
    target.rlEgg1 = Utils.castView(view, R.id.rl_egg1, "field 'rlEgg1'", RelativeLayout.class);
    rlEgg1View = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.rlEgg1 = null;
    target.close = null;
    target.tab1 = null;
    target.tab2 = null;
    target.ivOpen = null;
    target.tvResult = null;
    target.btnResult = null;

    rlEgg1View.setOnClickListener(null);
    rlEgg1View = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
