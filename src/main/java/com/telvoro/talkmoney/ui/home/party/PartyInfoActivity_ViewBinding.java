/*
 * Connects the party detail screen's views to the fields of a PartyInfoActivity and wires two
 * click handlers, then undoes all of it in unbind. The constructor looks up every view by id in
 * the source view and casts it to the field's type, so a missing or wrongly typed view fails here
 * with an exception rather than later. The apply button and the group text also get debounced
 * listeners that call back into the activity. unbind clears the fields and listeners once; a
 * second call throws.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class PartyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private PartyInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View applyView;

  private View groupView;

  @UiThread
  public PartyInfoActivity_ViewBinding(PartyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.startime = Utils.findRequiredViewAsType(source, R.id.startim, "field 'startime'", TextView.class);
    target.stoptime = Utils.findRequiredViewAsType(source, R.id.stoptime, "field 'stoptime'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.registeredNumber = Utils.findRequiredViewAsType(source, R.id.registered_number, "field 'registeredNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.userDefined = Utils.findRequiredViewAsType(source, R.id.user_defined, "field 'userDefined'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.mImageRecyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
    // The description names both the field and the click method, so a lookup error shows every use
    // of this id.
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
    applyView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so onViewClicked is not run twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onGroupClicked'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", TextView.class);
    groupView = view;
    // Same pattern as apply: the view is stored for unbind and clicks are forwarded to
    // onGroupClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyInfoActivity target = this.target;
    // Guards against a second unbind, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above even if a later line
    // fails.
    this.target = null;

    target.backImage = null;
    target.table = null;
    target.address = null;
    target.share = null;
    target.startime = null;
    target.stoptime = null;
    target.number = null;
    target.type = null;
    target.credit = null;
    target.registeredNumber = null;
    target.mRecyclerView = null;
    target.userDefined = null;
    target.content = null;
    target.mImageRecyclerView = null;
    target.apply = null;
    target.group = null;
    target.title = null;
    target.toolbar = null;

    // The listeners are removed because the anonymous classes hold the activity, and otherwise the
    // views would keep it reachable.
    applyView.setOnClickListener(null);
    applyView = null;
    groupView.setOnClickListener(null);
    groupView = null;
  }
}
