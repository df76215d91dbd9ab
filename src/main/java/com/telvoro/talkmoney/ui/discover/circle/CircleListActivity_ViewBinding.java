/*
 * Binds the views of a CircleListActivity layout into that activity's fields and routes clicks on
 * the send-comment view to the activity's onClick. The constructor must run before unbind. Unbind
 * nulls every field it set and detaches the listener. It may be called only once; a second call
 * throws.
 */
package com.telvoro.talkmoney.ui.discover.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.maplib.R;

public class CircleListActivity_ViewBinding implements Unbinder {
  private CircleListActivity target;

  /**
   * Holds the send view separately so unbind can still detach its listener after the target's
   * tvSendComment field has been nulled.
   */
  private View sendCommentView;

  @UiThread
  public CircleListActivity_ViewBinding(final CircleListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.editTextBodyLl, "field 'llComment'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.et_comment, "field 'etComment'", EditText.class);
    // One lookup serves both the field and the click binding, so the view is fetched untyped first
    // and then cast.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
    target.tvSendComment = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    sendCommentView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the activity's
    // onClick.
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
    // Clearing this.target before nulling the fields makes a second unbind throw instead of
    // running again.
    CircleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llComment = null;
    target.etComment = null;
    target.tvSendComment = null;

    // Removing the listener drops the view's reference to the anonymous listener that captures the
    // activity.
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
  }
}
