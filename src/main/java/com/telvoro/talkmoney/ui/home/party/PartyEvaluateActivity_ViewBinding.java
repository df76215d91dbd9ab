/*
 * Puts the views of PartyEvaluateActivity's layout into that activity's fields, wires one click
 * handler, and undoes both on unbind. The constructor looks up each id in the given source view
 * and assigns it to the matching field on the target. The group view also gets a debouncing
 * listener that calls onGroupClicked. unbind may run only once: it clears the stored target first,
 * nulls every field it set, and detaches the listener from the view kept in groupView.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class PartyEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. It is null afterwards, which is how a
   * second unbind is detected.
   */
  private PartyEvaluateActivity target;

  /**
   * Kept apart from target.group so that unbind can still reach the view and remove its listener
   * after the target's fields have been nulled.
   */
  private View groupView;

  /**
   * Must run on the UI thread, with the inflated root as source. Each lookup throws an exception
   * naming the field if the id is absent or the view has another type. A layout change that drops
   * or retypes one of these views therefore fails here instead of leaving a null field.
   */
  @UiThread
  public PartyEvaluateActivity_ViewBinding(final PartyEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", TextView.class);
    target.startim = Utils.findRequiredViewAsType(source, R.id.startim, "field 'startim'", TextView.class);
    target.stoptime = Utils.findRequiredViewAsType(source, R.id.stoptime, "field 'stoptime'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.creditEvaluate = Utils.findRequiredViewAsType(source, R.id.credit_evaluate, "field 'creditEvaluate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.zanTv = Utils.findRequiredViewAsType(source, R.id.zan_tv, "field 'zanTv'", TextView.class);
    target.evaluateZan = Utils.findRequiredViewAsType(source, R.id.evaluate_zan, "field 'evaluateZan'", TextView.class);
    target.noPayment = Utils.findRequiredViewAsType(source, R.id.no_payment, "field 'noPayment'", TextView.class);
    target.badRecord = Utils.findRequiredViewAsType(source, R.id.bad_record, "field 'badRecord'", TextView.class);
    target.molest = Utils.findRequiredViewAsType(source, R.id.molest, "field 'molest'", TextView.class);
    target.vulgar = Utils.findRequiredViewAsType(source, R.id.vulgar, "field 'vulgar'", TextView.class);
    // The group view is looked up once and reused for the field, the saved reference and the
    // listener. Its description names both the field and the method because both depend on this
    // view.
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onGroupClicked'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", TextView.class);
    groupView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the previous one, so a quick double tap does not call onGroupClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClicked();
      }
    });
    target.zanLl = Utils.findRequiredViewAsType(source, R.id.zan_ll, "field 'zanLl'", LinearLayout.class);
    target.evaluateNoPayment = Utils.findRequiredViewAsType(source, R.id.evaluate_no_payment, "field 'evaluateNoPayment'", TextView.class);
    target.noPaymentLl = Utils.findRequiredViewAsType(source, R.id.no_payment_ll, "field 'noPaymentLl'", LinearLayout.class);
    target.evaluateBadRecord = Utils.findRequiredViewAsType(source, R.id.evaluate_bad_record, "field 'evaluateBadRecord'", TextView.class);
    target.badRecordLl = Utils.findRequiredViewAsType(source, R.id.bad_record_ll, "field 'badRecordLl'", LinearLayout.class);
    target.evaluateMolest = Utils.findRequiredViewAsType(source, R.id.evaluate_molest, "field 'evaluateMolest'", TextView.class);
    target.molestLl = Utils.findRequiredViewAsType(source, R.id.molest_ll, "field 'molestLl'", LinearLayout.class);
    target.evaluateVulgar = Utils.findRequiredViewAsType(source, R.id.evaluate_vulgar, "field 'evaluateVulgar'", TextView.class);
    target.vulgarLl = Utils.findRequiredViewAsType(source, R.id.vulgar_ll, "field 'vulgarLl'", LinearLayout.class);
    target.mPartyRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPartyRecyclerView, "field 'mPartyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyEvaluateActivity target = this.target;
    // target is cleared before the fields, so a second call hits this check and throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.table = null;
    target.address = null;
    target.lock = null;
    target.startim = null;
    target.stoptime = null;
    target.number = null;
    target.type = null;
    target.credit = null;
    target.creditEvaluate = null;
    target.mRecyclerView = null;
    target.zanTv = null;
    target.evaluateZan = null;
    target.noPayment = null;
    target.badRecord = null;
    target.molest = null;
    target.vulgar = null;
    target.group = null;
    target.zanLl = null;
    target.evaluateNoPayment = null;
    target.noPaymentLl = null;
    target.evaluateBadRecord = null;
    target.badRecordLl = null;
    target.evaluateMolest = null;
    target.molestLl = null;
    target.evaluateVulgar = null;
    target.vulgarLl = null;
    target.mPartyRecyclerView = null;

    // Detaching the listener releases the anonymous class's captured reference to the activity,
    // which would otherwise stay reachable through the view.
    groupView.setOnClickListener(null);
    groupView = null;
  }
}
