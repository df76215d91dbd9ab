/*
 * Binds NewsDetailsActivity's views and clicks for ButterKnife. The constructor looks up the
 * required views in source, stores them in the activity's fields, and attaches debouncing
 * listeners that call onViewClicked; unbind reverses all of it. The three clickable views are also
 * kept here, so unbind can still detach their listeners after the activity's fields are cleared.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    private View viewCommentTv;
    private View viewBack;
    private View viewShareIv;

    @UiThread
    public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
        // comment_tv is stored as commentTv, cast to RoundTextView, and also wired to
        // onViewClicked; back and share_iv only get the listener.
        view = Utils.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'onViewClicked'");
        target.commentTv = Utils.castView(view, R.id.comment_tv, "field 'commentTv'", RoundTextView.class);
        viewCommentTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
        viewShareIv = view;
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
        NewsDetailsActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity's view fields are null, so any code that uses them afterwards
        // gets null.
        target.mTabLayout = null;
        target.commentEdit = null;
        target.commentTv = null;

        viewCommentTv.setOnClickListener(null);
        viewCommentTv = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShareIv.setOnClickListener(null);
        viewShareIv = null;
    }
}
