/*
 * Connects PartyGoEvaluateActivity to its layout: the constructor looks up each bound view by id
 * in the source view, casts it to the field's type, and assigns it. The submit button and the
 * party header also get debounced click listeners that call onViewClicked and onPartyInfoClicked.
 * unbind reverses all of this and may run only once.
 */
package com.telvoro.sschat.ui.home.party;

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

import com.telvoro.sschat.R;

public class PartyGoEvaluateActivity_ViewBinding implements Unbinder {
  private PartyGoEvaluateActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View submitView;

  private View partyLlView;

  @UiThread
  public PartyGoEvaluateActivity_ViewBinding(final PartyGoEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.party_ll, "field 'partyLl' and method 'onPartyInfoClicked'");
    target.partyLl = Utils.castView(view, R.id.party_ll, "field 'partyLl'", RelativeLayout.class);
    partyLlView = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.type = null;
    target.table = null;
    target.mRecyclerView = null;
    target.submit = null;
    target.partyLl = null;

    // Removing the listeners drops the lambdas' reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    partyLlView.setOnClickListener(null);
    partyLlView = null;
  }
}
