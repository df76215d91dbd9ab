/*
 * Connects InputSmsCodeActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id in the source view and assigns the title, code view, get-code and
 * next-step fields. It routes clicks on get-code, next-step and back to onViewClicked through
 * debouncing listeners. It keeps its own references to those three clickable views so that unbind
 * can detach their listeners and null every field it set.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.telvoro.sschat.R;

public class InputSmsCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private InputSmsCodeActivity target;

    private View tvGetCodeView;
    private View tvNextStepView;
    private View backView;

    @UiThread
    public InputSmsCodeActivity_ViewBinding(InputSmsCodeActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw if the id is absent from the layout, and they use the
        // description string in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread has finished
        // with the previous one, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        tvNextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Back has no field in the activity; the view is kept here only so its listener can be
        // removed.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InputSmsCodeActivity target = this.target;
        // A second unbind call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.codeView = null;
        target.tvGetCode = null;
        target.tvNextStep = null;

        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvNextStepView.setOnClickListener(null);
        tvNextStepView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
