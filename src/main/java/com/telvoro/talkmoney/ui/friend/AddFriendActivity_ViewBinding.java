/*
 * Connects AddFriendActivity to its layout for ButterKnife. The constructor looks up tv_chat_id
 * and the five clickable views in source and stores the clickable ones. It gives each one a
 * DebouncingOnClickListener that calls target.onClick with the clicked view. unbind undoes this:
 * it drops target, nulls the activity field and removes every listener. It can run only once per
 * binding, because a second call finds target null and throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is set to null in unbind, and that null is how a repeated unbind
   * is detected.
   */
  private AddFriendActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener later without looking the view
   * up again.
   */
  private View viewBack;

  private View viewSearch;

  private View viewShareQrCode;

  private View viewBuildGroup;

  private View viewScan;

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has the wrong type. The
    // quoted text names the field in that error.
    target.tvChatId = Utils.findRequiredViewAsType(source, R.id.tv_chat_id, "field 'tvChatId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The anonymous listener captures the final target, so this view holds a reference to the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_my_qr_code, "method 'onClick'");
    viewShareQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_build_group, "method 'onClick'");
    viewBuildGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onClick'");
    viewScan = view;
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
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields so that a later unbind fails at the null check
    // above.
    this.target = null;

    target.tvChatId = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener captured.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewShareQrCode.setOnClickListener(null);
    viewShareQrCode = null;
    viewBuildGroup.setOnClickListener(null);
    viewBuildGroup = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
