/*
 * Butter Knife binding for TransferIntegralActivity. It looks up the activity's sixteen annotated
 * view fields by id and casts them to their field types. It also finds the search view and routes
 * its clicks to onViewClicked through a DebouncingOnClickListener. unbind clears every field,
 * removes that click listener and drops both references, and it can run only once.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;

public class TransferIntegralActivity_ViewBinding implements Unbinder {
  private TransferIntegralActivity target;

  /**
   * The search view is held here so unbind can remove its click listener later; the activity has
   * no field for it.
   */
  private View sourceView;

  @UiThread
  public TransferIntegralActivity_ViewBinding(TransferIntegralActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    target.tvPersonalAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvPersonalAge'", RoundTextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", RoundTextView.class);
    target.icRenzhengIdcard = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_idcard, "field 'icRenzhengIdcard'", ImageView.class);
    target.icRenzhengPhone = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_phone, "field 'icRenzhengPhone'", ImageView.class);
    target.icRenzhengWechat = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_wechat, "field 'icRenzhengWechat'", ImageView.class);
    target.icRenzhengJineng = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_jineng, "field 'icRenzhengJineng'", ImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.referrer = Utils.findRequiredViewAsType(source, R.id.referrer, "field 'referrer'", TextView.class);
    target.inputIntegral = Utils.findRequiredViewAsType(source, R.id.inputIntegral, "field 'inputIntegral'", ClearWriteEditText.class);
    target.myIntegral = Utils.findRequiredViewAsType(source, R.id.myIntegral, "field 'myIntegral'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    // findRequiredView throws if the search id is missing from the layout, naming the method it
    // was meant to trigger.
    sourceView = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap does not start onViewClicked twice.
    sourceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferIntegralActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields and listener, so a repeated call fails at the
    // check above.
    this.target = null;

    target.toolbar = null;
    target.avatar = null;
    target.nickName = null;
    target.signature = null;
    target.tvPersonalAge = null;
    target.level = null;
    target.icRenzhengIdcard = null;
    target.icRenzhengPhone = null;
    target.icRenzhengWechat = null;
    target.icRenzhengJineng = null;
    target.account = null;
    target.referrer = null;
    target.inputIntegral = null;
    target.myIntegral = null;
    target.title = null;
    target.title2 = null;

    // Removing the listener drops the click handler that refers to the activity, so the search
    // view no longer calls back into it after unbind.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
