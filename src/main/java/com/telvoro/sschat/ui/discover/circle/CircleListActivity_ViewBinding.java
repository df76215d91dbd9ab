/*
 * Connects the circle list screen's views to activity fields: the title bar, the refresh layout,
 * the list, the comment bar with its input, and the send button. A click on the send button goes
 * to the activity's onClick. unbind nulls those fields and detaches the send listener, and a
 * second call throws.
 */
package com.telvoro.sschat.ui.discover.circle;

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

public class CircleListActivity_ViewBinding implements Unbinder {
    private CircleListActivity target;
    private View viewSendComment;

    @UiThread
    public CircleListActivity_ViewBinding(final CircleListActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The list id comes from the easeui library's resources rather than the app's, so the
        // layout has to use that library id.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llComment = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.editTextBodyLl, "field 'llComment'", LinearLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.et_comment, "field 'etComment'", EditText.class);
        // A layout that lacks this view fails here with an error naming both the field and the
        // click method.
        View view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
        target.tvSendComment = Utils.castView(view, com.telvoro.sschat.R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        this.viewSendComment = view;
        // Taps are debounced, so a quick second tap on send before the main thread re-enables
        // clicks is dropped rather than reaching onClick again.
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
        CircleListActivity target = this.target;
        // Because target is cleared on the first call, a repeated unbind is reported here instead
        // of failing on the listener below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.llComment = null;
        target.etComment = null;
        target.tvSendComment = null;
        // Detaching the listener drops the handler's reference to the activity.
        this.viewSendComment.setOnClickListener(null);
        this.viewSendComment = null;
    }
}
