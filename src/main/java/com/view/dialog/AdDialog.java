package com.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A full-width ad image; a click on it goes to the listener set with setClickListener.
 */
public class AdDialog extends Dialog {
    private final ImageView imageView;

    public AdDialog(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the image at the url; cancelable tells whether a tap outside or back closes the dialog. */
    public void setImageUrl(String url, boolean cancelable) {
        setCancelable(cancelable);
        Glide.with(getContext()).load(url).into(imageView);
    }

    /** Shows a picture of the app's own. */
    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
