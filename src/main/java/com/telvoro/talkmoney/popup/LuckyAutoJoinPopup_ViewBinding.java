/*
 * Binds the popup's eight view fields to the views with matching ids inside source, and clears
 * them again on unbind. findRequiredViewAsType throws when a view is missing or has another type,
 * naming the quoted field in the message.
 */
package com.telvoro.talkmoney.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.telvoro.talkmoney.R;

public class LuckyAutoJoinPopup_ViewBinding implements Unbinder {
  private LuckyAutoJoinPopup target;

  @UiThread
  public LuckyAutoJoinPopup_ViewBinding(LuckyAutoJoinPopup target, View source) {
    // Kept so that unbind can reach the same popup later.
    this.target = target;

    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.inputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputLl'", BLRelativeLayout.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", BLTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Can run only once: target is nulled first, so a second call throws IllegalStateException
    // instead of clearing the fields twice.
    LuckyAutoJoinPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNum = null;
    target.input = null;
    target.all = null;
    target.inputLl = null;
    target.msg = null;
    target.btn = null;
    target.title = null;
    target.rule = null;
  }
}
