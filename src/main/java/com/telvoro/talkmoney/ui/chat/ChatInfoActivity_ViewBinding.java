/*
 * Connects ChatInfoActivity's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each required view and assigns the four field views directly
 * onto the target. It wraps seven clickable views in debouncing listeners that all forward to
 * target.onViewClicked, which tells them apart by view id. Each clickable view is also kept in a
 * field so that unbind can later detach its listener and drop every reference; unbind may run only
 * once per binding.
 */
package com.telvoro.talkmoney.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class ChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ChatInfoActivity target;

  /**
   * Kept only so unbind can remove the listener; the other view fields below serve the same
   * purpose.
   */
  private View viewLlUser;

  private View viewIvCreateGroup;

  private View viewChatBackgroundLl;

  private View viewFindChatRecordLl;

  private View viewClearChatRecordLl;

  private View viewGetChatRecordLl;

  private View viewComplaintLl;

  @UiThread
  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has another type, so a layout mismatch shows up at bind time.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.noDisturbing = Utils.findRequiredViewAsType(source, R.id.no_disturbing, "field 'noDisturbing'", Switch.class);
    target.messageTop = Utils.findRequiredViewAsType(source, R.id.message_top, "field 'messageTop'", Switch.class);
    // The description names the method rather than a field, because this view is used only as a
    // click source.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewLlUser = view;
    // DebouncingOnClickListener drops a click that follows too quickly after another.
    // onViewClicked then applies ClickUtils.isFastClick as a second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_group, "method 'onViewClicked'");
    viewIvCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_background_ll, "method 'onViewClicked'");
    viewChatBackgroundLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_chat_record_ll, "method 'onViewClicked'");
    viewFindChatRecordLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_chat_record_ll, "method 'onViewClicked'");
    viewClearChatRecordLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_chat_record_ll, "method 'onViewClicked'");
    viewGetChatRecordLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_ll, "method 'onViewClicked'");
    viewComplaintLl = view;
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
    ChatInfoActivity target = this.target;
    // The target reference is cleared right after this check, so any later call to unbind reaches
    // the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the layout even if the
    // activity outlives them.
    target.ivUserHead = null;
    target.tvUserName = null;
    target.noDisturbing = null;
    target.messageTop = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // into the activity.
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewIvCreateGroup.setOnClickListener(null);
    viewIvCreateGroup = null;
    viewChatBackgroundLl.setOnClickListener(null);
    viewChatBackgroundLl = null;
    viewFindChatRecordLl.setOnClickListener(null);
    viewFindChatRecordLl = null;
    viewClearChatRecordLl.setOnClickListener(null);
    viewClearChatRecordLl = null;
    viewGetChatRecordLl.setOnClickListener(null);
    viewGetChatRecordLl = null;
    viewComplaintLl.setOnClickListener(null);
    viewComplaintLl = null;
  }
}
