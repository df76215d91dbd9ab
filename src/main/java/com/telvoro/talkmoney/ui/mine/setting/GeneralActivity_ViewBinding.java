/*
 * Binds a GeneralActivity to its layout. The hear-voice switch is stored in the activity's field.
 * The chat-background and font-size rows, which have no field, get debouncing listeners that call
 * the activity's onClick. unbind clears the field and both listeners and throws if run twice.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GeneralActivity_ViewBinding implements Unbinder {
  private GeneralActivity target;

  /**
   * The two rows are held only here, because the activity keeps no field for them and unbind needs
   * them to remove the listeners.
   */
  private View viewChatBg;

  private View viewFontSize;

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    target.switchHearVoice = Utils.findRequiredViewAsType(source, R.id.switch_hear_voice, "field 'switchHearVoice'", Switch.class);
    // A missing id throws IllegalStateException during binding, quoting the description.
    view = Utils.findRequiredView(source, R.id.rl_chat_bg, "method 'onClick'");
    viewChatBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_font_size, "method 'onClick'");
    viewFontSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the member marks the binding as cleared; the local copy is still used below to reset
    // the activity's field.
    this.target = null;

    target.switchHearVoice = null;

    viewChatBg.setOnClickListener(null);
    viewChatBg = null;
    viewFontSize.setOnClickListener(null);
    viewFontSize = null;
  }
}
