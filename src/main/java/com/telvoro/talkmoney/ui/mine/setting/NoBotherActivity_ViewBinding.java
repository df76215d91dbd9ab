/*
 * Binds NoBotherActivity's switch and both time labels for ButterKnife and routes taps on both
 * hour rows to target.onClick. unbind undoes all of this and may run only once.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class NoBotherActivity_ViewBinding implements Unbinder {
  private NoBotherActivity target;

  /**
   * The two rows are kept so that unbind can remove their click listeners.
   */
  private View startTimeView;

  private View endTimeView;

  @UiThread
  public NoBotherActivity_ViewBinding(final NoBotherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field in that failure.
    target.switchVoiceTip = Utils.findRequiredViewAsType(source, R.id.switch_voice_tip, "field 'switchVoiceTip'", Switch.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    startTimeView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession. onClick still
    // applies its own ClickUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoBotherActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchVoiceTip = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
