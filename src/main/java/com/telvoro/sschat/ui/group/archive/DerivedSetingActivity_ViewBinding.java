/*
 * Wires the views of DerivedSetingActivity from its layout by resource id. The constructor looks
 * up each required view, casts it to the field's type and assigns it to the activity's field. It
 * also attaches click listeners to the image and the group selector that forward to onViewClicked.
 * unbind() reverses all of this and may only run once per binding.
 */
package com.telvoro.sschat.ui.group.archive;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class DerivedSetingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; set to null afterwards to mark the binding
   * as cleared.
   */
  private DerivedSetingActivity target;

  /**
   * Kept so unbind() can remove the click listener from the image view.
   */
  private View viewImage;

  private View viewSelectGroup;

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type, naming the
   * field in the message, so the layout must contain every bound view.
   */
  @UiThread
  public DerivedSetingActivity_ViewBinding(final DerivedSetingActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", EditText.class);
    // The image and selectGroup views are fetched as plain views first because both need a
    // listener as well as the typed field assignment.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pubChoice = Utils.findRequiredViewAsType(source, R.id.pub_choice, "field 'pubChoice'", RadioButton.class);
    target.pwdChoice = Utils.findRequiredViewAsType(source, R.id.pwd_choice, "field 'pwdChoice'", RadioButton.class);
    target.payChoice = Utils.findRequiredViewAsType(source, R.id.pay_choice, "field 'payChoice'", RadioButton.class);
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwdInput'", EditText.class);
    target.payInput = Utils.findRequiredViewAsType(source, R.id.pay_input, "field 'payInput'", EditText.class);
    target.autoToGroup = Utils.findRequiredViewAsType(source, R.id.auto_to_group, "field 'autoToGroup'", CheckBox.class);
    target.payInputLl = Utils.findRequiredViewAsType(source, R.id.pay_input_ll, "field 'payInputLl'", RelativeLayout.class);
    target.banDiffuse = Utils.findRequiredViewAsType(source, R.id.ban_diffuse, "field 'banDiffuse'", Switch.class);
    target.syncQjh = Utils.findRequiredViewAsType(source, R.id.sync_qjh, "field 'syncQjh'", Switch.class);
    target.privateLl = Utils.findRequiredViewAsType(source, R.id.private_ll, "field 'privateLl'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.selectGroup, "field 'selectGroup' and method 'onViewClicked'");
    target.selectGroup = Utils.castView(view, R.id.selectGroup, "field 'selectGroup'", TextView.class);
    viewSelectGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.syncQjhLl = Utils.findRequiredViewAsType(source, R.id.sync_qjh_ll, "field 'syncQjhLl'", RelativeLayout.class);
    target.privateTv = Utils.findRequiredViewAsType(source, R.id.private_tv, "field 'privateTv'", TextView.class);
    target.banLl = Utils.findRequiredViewAsType(source, R.id.ban_ll, "field 'banLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DerivedSetingActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so activity code running after unbind must not touch
    // them.
    target.titleTv = null;
    target.image = null;
    target.pubChoice = null;
    target.pwdChoice = null;
    target.payChoice = null;
    target.pwdInput = null;
    target.payInput = null;
    target.autoToGroup = null;
    target.payInputLl = null;
    target.banDiffuse = null;
    target.syncQjh = null;
    target.privateLl = null;
    target.selectGroup = null;
    target.syncQjhLl = null;
    target.privateTv = null;
    target.banLl = null;

    // Listeners are removed so the detached views no longer hold a reference back to the activity.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewSelectGroup.setOnClickListener(null);
    viewSelectGroup = null;
  }
}
