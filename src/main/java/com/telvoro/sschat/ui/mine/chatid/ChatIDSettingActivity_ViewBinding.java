/*
 * Butter Knife binding for ChatIDSettingActivity: the constructor finds three required views in
 * the source view and assigns them to the activity's fields. unbind nulls those fields and drops
 * the target, so a second call throws. doneText is not handled here.
 */
package com.telvoro.sschat.ui.mine.chatid;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class ChatIDSettingActivity_ViewBinding implements Unbinder {
  private ChatIDSettingActivity target;

  @UiThread
  public ChatIDSettingActivity_ViewBinding(ChatIDSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of the wrong type; the quoted field
    // name is used in that message.
    target.etChatId = Utils.findRequiredViewAsType(source, R.id.et_chat_id, "field 'etChatId'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatIDSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.etChatId = null;
    target.ivClear = null;
    target.tip = null;
  }
}
