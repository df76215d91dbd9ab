// Stand-in for XToast (com.hjq.xtoast), which no registry here serves: a toast-like window made from
// a layout, shown in a PopupWindow over the activity for the given time, with clickable views and
// show/dismiss callbacks.
package com.hjq.xtoast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    public interface OnLifecycle {
        void onShow(XToast<?> toast);

        void onDismiss(XToast<?> toast);
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cancelTask = this::cancel;
    private View contentView;
    private PopupWindow window;
    private int animStyle = -1;
    private int duration;
    private int gravity = Gravity.CENTER;
    private int yOffset;
    private OnLifecycle lifecycle;

    public XToast(Context context) {
        this.activity = (Activity) context;
    }

    public X setContentView(int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId,
                (ViewGroup) activity.getWindow().getDecorView(), false);
        return (X) this;
    }

    public X setAnimStyle(int style) {
        animStyle = style;
        return (X) this;
    }

    public X setDuration(int millis) {
        duration = millis;
        return (X) this;
    }

    public X setGravity(int gravity) {
        this.gravity = gravity;
        return (X) this;
    }

    public X setYOffset(int y) {
        yOffset = y;
        return (X) this;
    }

    public X setText(int id, CharSequence text) {
        ((TextView) contentView.findViewById(id)).setText(text);
        return (X) this;
    }

    public X setImageDrawable(int id, int drawableId) {
        ((ImageView) contentView.findViewById(id)).setImageResource(drawableId);
        return (X) this;
    }

    public X setBackground(int id, int drawableId) {
        contentView.findViewById(id).setBackgroundResource(drawableId);
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int id, OnClickListener<V> listener) {
        contentView.findViewById(id).setOnClickListener(v -> listener.onClick(this, (V) v));
        return (X) this;
    }

    public X setOnToastLifecycle(OnLifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return (X) this;
    }

    public void show() {
        if (window != null && window.isShowing()) {
            return;
        }
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animStyle != -1) {
            window.setAnimationStyle(animStyle);
        }
        window.setOnDismissListener(() -> {
            handler.removeCallbacks(cancelTask);
            if (lifecycle != null) {
                lifecycle.onDismiss(this);
            }
        });
        window.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, yOffset);
        if (lifecycle != null) {
            lifecycle.onShow(this);
        }
        if (duration > 0) {
            handler.postDelayed(cancelTask, duration);
        }
    }

    public void cancel() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
