/*
 * Connects a GroupInviteActivity to its layout. The constructor looks up five display views by id
 * in source and stores them in the activity's fields. It then wires three clickable views so each
 * click goes to the activity's onViewClicked. The three clickable views are also kept here so that
 * unbind can later detach their listeners and drop every reference; unbind may run only once per
 * binding.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class GroupInviteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the binding as already released.
     */
    private GroupInviteActivity target;

    /**
     * Kept only so unbind can remove the click listener; views bound purely as fields need no copy
     * here.
     */
    private View viewCopyGroupId;
    private View viewSaveToAlbum;
    private View viewShare;

    @UiThread
    public GroupInviteActivity_ViewBinding(final GroupInviteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tvGroupId'", TextView.class);
        target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.rlQrCode = Utils.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'rlQrCode'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_copy_group_id, "method 'onViewClicked'");
        viewCopyGroupId = view;
        // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so
        // a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_to_album, "method 'onViewClicked'");
        viewSaveToAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        viewShare = view;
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
        GroupInviteActivity target = this.target;
        // A second call finds target already null and fails at once instead of quietly clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupId = null;
        target.ivGroupHead = null;
        target.tvGroupName = null;
        target.ivQrCode = null;
        target.rlQrCode = null;

        // Listeners are removed because the anonymous listeners capture target, and the views
        // would otherwise keep referring to the activity.
        viewCopyGroupId.setOnClickListener(null);
        viewCopyGroupId = null;
        viewSaveToAlbum.setOnClickListener(null);
        viewSaveToAlbum = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
