/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows a centered 80dp image whose
 * background is a frame animation. initView builds the image and keeps its AnimationDrawable.
 * onStateChanged starts the animation when the layout enters None or PullDownToRefresh, and
 * onFinish stops it. The other RefreshHeader callbacks are empty, so dragging, release and
 * horizontal movement change nothing in the view.
 */
package com.view.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.yuan.basemodule.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LoadingHeader extends RelativeLayout implements RefreshHeader {
    private ImageView imageView;
    /**
     * Frame animation taken from the image background; it is started and stopped only by the
     * refresh callbacks.
     */
    private AnimationDrawable animation ;

    public LoadingHeader(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both constructors run this, so headers created in code and from XML are built the same way.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // Added before the layout params are read, because addView gives the child
        // RelativeLayout.LayoutParams and the cast below works only after this call.
        addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp_80);
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_80);
        imageView.setLayoutParams(layoutParams);
        // getBackground returns this drawable, so R.drawable.refresh_header must be an
        // AnimationDrawable for the cast to succeed.
        imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.refresh_header));
        animation = (AnimationDrawable) imageView.getBackground();
    }

    public LoadingHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Starting on None as well means the animation runs again once the layout returns to
            // its idle state after a refresh; every other state leaves it unchanged.
            case None:
            case PullDownToRefresh:
                if (animation != null) {
                    animation.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int refreshHeight, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onInitialized(RefreshKernel handle, int refreshHeight, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int refreshHeight, int maxDragHeight) {

    }

    // stops the loading animation and returns a delay in milliseconds
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The isRunning check skips stopping an animation that is not playing, and the 500
        // returned is the same for success and failure.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        return 500;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle(){
        // Translate style moves the header together with the content while it is pulled.
        return SpinnerStyle.Translate;
    }

}
