/*
 * Connects MineBasicsActivity to its layout. It looks up the gender, age and address TextViews,
 * binds the signature TextView both as a field and as a click target, and sends taps on all four
 * editable views to onViewClicked. unbind reverses this by clearing the fields and listeners, and
 * it may run only once.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MineBasicsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as already
     * cleared.
     */
    private MineBasicsActivity target;
    /**
     * These view references are kept only so that unbind can remove the click listeners set on
     * them.
     */
    private View abstractView;
    private View genderView;
    private View ageView;
    private View addressView;

    @UiThread
    public MineBasicsActivity_ViewBinding(MineBasicsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView, so a layout mismatch fails as soon as binding runs.
        target.tvFourDetailGender = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_gender, "field 'tvFourDetailGender'", TextView.class);
        target.tvFourDetailAge = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_age, "field 'tvFourDetailAge'", TextView.class);
        target.tvFourDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_address, "field 'tvFourDetailAddress'", TextView.class);
        // The signature view is found once and used twice: it is cast into the field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_four_detail_abstract, "field 'tvFourDetailAbstract' and method 'onViewClicked'");
        target.tvFourDetailAbstract = Utils.castView(view, R.id.tv_four_detail_abstract, "field 'tvFourDetailAbstract'", TextView.class);
        abstractView = view;
        // ButterKnife's debouncing listener drops clicks that come too close together. The
        // activity also checks ClickUtils.isFastClick on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_ll, "method 'onViewClicked'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_age_layout, "method 'onViewClicked'");
        ageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
        addressView = view;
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
        MineBasicsActivity target = this.target;
        // A second unbind throws IllegalStateException because target was already set to null by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFourDetailGender = null;
        target.tvFourDetailAge = null;
        target.tvFourDetailAddress = null;
        target.tvFourDetailAbstract = null;

        // Removing each listener ends the view's reference to the listener object, which holds the
        // captured activity.
        abstractView.setOnClickListener(null);
        abstractView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        ageView.setOnClickListener(null);
        ageView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
