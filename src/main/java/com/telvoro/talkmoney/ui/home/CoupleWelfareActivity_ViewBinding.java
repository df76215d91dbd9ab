/*
 * Wires CoupleWelfareActivity to the views under a given root and later undoes it. The constructor
 * fills tvCertification and ivImage and routes taps on tv_certification and iv_back, through
 * DebouncingOnClickListener, into activity.onClick. unbind clears the fields and listeners and may
 * run only once.
 */
package com.telvoro.talkmoney.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class CoupleWelfareActivity_ViewBinding implements Unbinder {
    private CoupleWelfareActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View certificationView;
    private View backView;

    @UiThread
    public CoupleWelfareActivity_ViewBinding(final CoupleWelfareActivity activity, View resource) {
        target = activity;

        View view;
        // findRequiredView throws if the id is missing; the string names the field and method for
        // that error.
        view = Utils.findRequiredView(resource, R.id.tv_certification, "field 'tvCertification' and method 'onClick'");
        activity.tvCertification = Utils.castView(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
        certificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.ivImage = Utils.findRequiredViewAsType(resource, R.id.iv_image, "field 'ivImage'", ImageView.class);
        view = Utils.findRequiredView(resource, com.sobot.chat.R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoupleWelfareActivity activity = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.tvCertification = null;
        activity.ivImage = null;

        // The anonymous listeners capture the activity, so removing them drops the views' hold on
        // it.
        certificationView.setOnClickListener(null);
        certificationView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
