/*
 * Wires ChatInfoActivity's layout to its fields and click handler. The constructor looks up the
 * avatar, name and two switches by id and assigns them into the activity's fields. It then gives
 * each of the seven clickable rows a debouncing listener that forwards the view to onViewClicked,
 * which switches on the view id. Every clickable view is also kept in a field so that unbind can
 * detach its listener. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.telvoro.sschat.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class ChatInfoActivity_ViewBinding implements Unbinder {
  private ChatInfoActivity target;

  private View viewUser;

  private View viewCreateGroup;

  private View viewChatBackground;

  private View viewFindChatRecord;

  private View viewClearChatRecord;

  private View viewGetChatRecord;

  private View viewComplaint;

  @UiThread
  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.noDisturbing = Utils.findRequiredViewAsType(source, R.id.no_disturbing, "field 'noDisturbing'", Switch.class);
    target.messageTop = Utils.findRequiredViewAsType(source, R.id.message_top, "field 'messageTop'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewUser = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread. A fast double tap therefore reaches onViewClicked once, and the same
    // holds across all these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_group, "method 'onViewClicked'");
    viewCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_background_ll, "method 'onViewClicked'");
    viewChatBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_chat_record_ll, "method 'onViewClicked'");
    viewFindChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_chat_record_ll, "method 'onViewClicked'");
    viewClearChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_chat_record_ll, "method 'onViewClicked'");
    viewGetChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_ll, "method 'onViewClicked'");
    viewComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes the null check a
    // guard against a second unbind.
    ChatInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps the activity from holding views of a layout that
    // has been torn down.
    target.ivUserHead = null;
    target.tvUserName = null;
    target.noDisturbing = null;
    target.messageTop = null;

    // Each listener is cleared before its view reference is dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewCreateGroup.setOnClickListener(null);
    viewCreateGroup = null;
    viewChatBackground.setOnClickListener(null);
    viewChatBackground = null;
    viewFindChatRecord.setOnClickListener(null);
    viewFindChatRecord = null;
    viewClearChatRecord.setOnClickListener(null);
    viewClearChatRecord = null;
    viewGetChatRecord.setOnClickListener(null);
    viewGetChatRecord = null;
    viewComplaint.setOnClickListener(null);
    viewComplaint = null;
  }
}
