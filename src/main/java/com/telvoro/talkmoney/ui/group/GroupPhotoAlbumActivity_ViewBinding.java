/*
 * Binds GroupPhotoAlbumActivity's four view fields and the clicks of its four bottom-menu views,
 * then undoes all of it in unbind. The constructor finds each view in the source by id, writes the
 * fields straight onto the target, and gives each menu view a debouncing listener that forwards to
 * target.onClick. unbind clears the fields and listeners and can run only once.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupPhotoAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; set to null there so a second unbind can be detected.
     */
    private GroupPhotoAlbumActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View viewForwarding;
    private View viewSave;
    private View viewOutput;
    private View viewDelete;

    @UiThread
    public GroupPhotoAlbumActivity_ViewBinding(final GroupPhotoAlbumActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing or the view is of the wrong type,
        // naming the field or method in the message.
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
        target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_forwarding, "method 'onClick'");
        viewForwarding = view;
        // Debounced listeners limit repeated taps before ClickUtils is checked in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_output, "method 'onClick'");
        viewOutput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
        viewDelete = view;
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
        GroupPhotoAlbumActivity target = this.target;
        // target is cleared on the first call, so a second call throws here instead of touching
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNoData = null;
        target.recyclerView = null;
        target.vBottomLine = null;
        target.llBottomMenu = null;

        // Removing each listener drops the view's reference back to the activity.
        viewForwarding.setOnClickListener(null);
        viewForwarding = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewOutput.setOnClickListener(null);
        viewOutput = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
