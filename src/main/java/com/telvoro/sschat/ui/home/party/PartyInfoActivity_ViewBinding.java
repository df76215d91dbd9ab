/*
 * Connects PartyInfoActivity to its layout by looking up each bound view by id in the source view,
 * casting it to the field's type, and assigning it to the activity. Apart from views, the bindings
 * include two list views, the title text, and the toolbar. Two views also get click handlers: the
 * apply button calls onViewClicked and the group text calls onGroupClicked, both through debounced
 * listeners. unbind clears every field and both listeners, and a second call throws because target
 * has already been set to null.
 */
package com.telvoro.sschat.ui.home.party;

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

import com.telvoro.sschat.R;

public class PartyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null after the first unbind.
   */
  private PartyInfoActivity target;

  /**
   * Kept only so unbind can take the listener off the apply button.
   */
  private View applyView;

  /**
   * Kept only so unbind can take the listener off the group text.
   */
  private View groupView;

  @UiThread
  public PartyInfoActivity_ViewBinding(final PartyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // The field named startime is bound to the view whose id is startim.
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
    // Apply is looked up once and used both as the Button field and as the source of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Group is a TextView that also acts as a button, calling onGroupClicked.
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onGroupClicked'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", TextView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClicked();
      }
    });
    // Each lookup is independent, so binding title and toolbar after the click wiring changes
    // nothing.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyInfoActivity target = this.target;
    // Guards against a double unbind by checking the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed after the fields are nulled, so the two click lambdas no longer hold
    // the activity.
    applyView.setOnClickListener(null);
    applyView = null;
    groupView.setOnClickListener(null);
    groupView = null;
  }
}
