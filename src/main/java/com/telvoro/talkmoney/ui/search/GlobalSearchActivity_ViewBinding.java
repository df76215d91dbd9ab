/*
 * Binds GlobalSearchActivity's annotated view fields and its back-button click handler to the
 * inflated layout, and releases them again. The constructor must run on the UI thread before the
 * fields are used, and unbind may run only once.
 */
package com.telvoro.talkmoney.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  private GlobalSearchActivity target;

  private View backView;

  @UiThread
  public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout
    // lacking any of these ids fails at bind time instead of later.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.qe, "field 'etSearch'", ClearWriteEditText.class);
    target.svSearchResult = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.sv_search_result, "field 'svSearchResult'", ScrollView.class);
    target.llFriendList = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_friend_list, "field 'llFriendList'", LinearLayout.class);
    target.llChatRecordList = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_chat_record_list, "field 'llChatRecordList'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    // Kept in a field so unbind can detach the listener after the other references are gone.
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing them to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchActivity target = this.target;
    // A second call throws instead of silently succeeding, because target has already been cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.svSearchResult = null;
    target.llFriendList = null;
    target.llChatRecordList = null;
    target.llNoData = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
