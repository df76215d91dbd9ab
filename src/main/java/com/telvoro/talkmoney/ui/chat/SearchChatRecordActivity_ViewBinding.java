/*
 * Binds SearchChatRecordActivity's search field, search button and result list to its layout, and
 * routes both the search button and the back button to target.onClick. unbind detaches the two
 * listeners and clears the fields, and it throws if called a second time.
 */
package com.telvoro.talkmoney.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;

public class SearchChatRecordActivity_ViewBinding implements Unbinder {
  private SearchChatRecordActivity target;

  private View view2131297227;

  private View view2131299466;

  @UiThread
  public SearchChatRecordActivity_ViewBinding(final SearchChatRecordActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.qe, "field 'etSearch'", ClearWriteEditText.class);
    // This view is both the tvSearch field and a click source, so it is looked up once and cast to
    // TextView with castView.
    view = Utils.findRequiredView(source, R.id.b5p, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.b5p, "field 'tvSearch'", TextView.class);
    view2131299466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ais, "field 'recyclerView'", RecyclerView.class);
    // The back button's id comes from another library's R class. The view is kept only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatRecordActivity target = this.target;
    // this.target is cleared just below, so a repeated unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerView = null;

    view2131299466.setOnClickListener(null);
    view2131299466 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
