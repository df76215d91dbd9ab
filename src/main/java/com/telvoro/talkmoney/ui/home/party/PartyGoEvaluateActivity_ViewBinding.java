/*
 * Binds the activity's annotated view fields by id and routes clicks on the submit button and the
 * party header to their handler methods. The constructor runs against the inflated source view.
 * unbind nulls every bound field and removes both listeners so that the binding lets go of the
 * activity; a second call to unbind throws.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class PartyGoEvaluateActivity_ViewBinding implements Unbinder {
  private PartyGoEvaluateActivity target;

  /**
   * Kept so unbind can detach the click listener after the matching field on target has been
   * nulled.
   */
  private View viewSubmit;

  private View viewPartyLl;

  @UiThread
  public PartyGoEvaluateActivity_ViewBinding(final PartyGoEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or its view has another
    // type, so a layout change shows up when binding runs.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    // Clicks go through ButterKnife's debouncing listener, on top of ClickUtils.isFastClick in the
    // handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.party_ll, "field 'partyLl' and method 'onPartyInfoClicked'");
    target.partyLl = Utils.castView(view, R.id.party_ll, "field 'partyLl'", RelativeLayout.class);
    viewPartyLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyGoEvaluateActivity target = this.target;
    // target doubles as the bound flag: it is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.type = null;
    target.table = null;
    target.mRecyclerView = null;
    target.submit = null;
    target.partyLl = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPartyLl.setOnClickListener(null);
    viewPartyLl = null;
  }
}
