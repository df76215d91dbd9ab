/*
 * Wires GeneralActivity to its layout. The constructor looks up the hear-voice switch and the two
 * clickable rows in the source view, keeps the rows in fields, and routes their clicks to
 * target.onViewClicked through debouncing listeners. unbind reverses this by clearing the target's
 * field and both listeners. It can succeed only once, because a second call finds target null and
 * throws.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class GeneralActivity_ViewBinding implements Unbinder {
  private GeneralActivity target;

  private View chatBgView;

  private View fontSizeView;

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing or the view is not a Switch, so the layout
    // must contain this switch.
    target.switchHearVoice = Utils.findRequiredViewAsType(source, R.id.switch_hear_voice, "field 'switchHearVoice'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_chat_bg, "method 'onViewClicked'");
    // The row is kept in a field only so that unbind can remove its listener later.
    chatBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_font_size, "method 'onViewClicked'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.switchHearVoice = null;

    chatBgView.setOnClickListener(null);
    chatBgView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
  }
}
