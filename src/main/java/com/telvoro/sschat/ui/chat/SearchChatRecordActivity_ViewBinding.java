/*
 * Binds SearchChatRecordActivity's search field, search button and list to its fields. Taps on the
 * search button and the back icon are routed to onViewClicked through debouncing listeners. unbind
 * clears the three fields and both listeners, and it throws if called a second time.
 */
package com.telvoro.sschat.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.R;
import com.view.ClearWriteEditText;

public class SearchChatRecordActivity_ViewBinding implements Unbinder {
  private SearchChatRecordActivity target;

  private View viewSearch;

  private View viewBack;

  @UiThread
  public SearchChatRecordActivity_ViewBinding(final SearchChatRecordActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    // The search button is looked up once but serves both as the tvSearch field and as a click
    // source, so castView below checks its type separately.
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.tvSearch = Utils.castView(view, com.telvoro.sschat.R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    SearchChatRecordActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails here instead
    // of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerView = null;

    // The listeners are detached before the view references are dropped, so the views no longer
    // reference the activity through them.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
