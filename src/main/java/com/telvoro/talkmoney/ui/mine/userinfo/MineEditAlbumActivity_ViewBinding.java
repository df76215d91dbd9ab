/*
 * Connects MineEditAlbumActivity to its layout. It finds the grid and the background image in the
 * given source view, assigns them to the activity's fields, and routes taps on the background
 * image to onViewClicked through a debouncing listener. unbind undoes all of this and may run only
 * once.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MineEditAlbumActivity_ViewBinding implements Unbinder {
    private MineEditAlbumActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View backImageView;

    @UiThread
    public MineEditAlbumActivity_ViewBinding(final MineEditAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The background view is looked up once and used both as the field value and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineEditAlbumActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.backImage = null;

        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
