/*
 * Binds GroupInviteActivity's group id, avatar, name, QR image and QR container views, and sends
 * clicks on the copy-id, save-to-album and share views to the activity's onClick(View). The three
 * clickable views have no activity field; they are kept here only so unbind() can remove their
 * listeners. A missing id or wrong view class throws during construction, and unbind() throws if
 * called twice.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupInviteActivity_ViewBinding implements Unbinder {
    private GroupInviteActivity target;

    private View copyIdView;
    private View saveToAlbumView;
    private View shareView;

    @UiThread
    public GroupInviteActivity_ViewBinding(final GroupInviteActivity target, View source) {
        this.target = target;

        target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tvGroupId'", TextView.class);
        target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.rlQrCode = Utils.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'rlQrCode'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_copy_group_id, "method 'onClick'");
        copyIdView = view;
        // The debouncing applies across all three buttons: after one fires, a tap on any of them
        // is dropped until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three buttons call the same onClick, so the activity tells them apart by the
                // view passed in.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_to_album, "method 'onClick'");
        saveToAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the five fields, then detaches the three listeners, whose anonymous classes hold the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        GroupInviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupId = null;
        target.ivGroupHead = null;
        target.tvGroupName = null;
        target.ivQrCode = null;
        target.rlQrCode = null;

        copyIdView.setOnClickListener(null);
        copyIdView = null;
        saveToAlbumView.setOnClickListener(null);
        saveToAlbumView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
