/*
 * ButterKnife binding for DerivedSetingActivity. The constructor looks up each annotated view in
 * source by id, casts it and stores it on the activity. It also attaches click listeners on the
 * cover image and the group selector that forward to onViewClicked. unbind reverses this: it nulls
 * each field the constructor set and detaches both listeners, and it may be called only once.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class DerivedSetingActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; it is set to null by unbind, which is how a second unbind
     * is detected.
     */
    private DerivedSetingActivity target;

    /**
     * The two click sources are held here so unbind can still remove their listeners after the
     * activity fields are nulled.
     */
    private View viewImage;
    private View viewSelectGroup;

    @UiThread
    public DerivedSetingActivity_ViewBinding(final DerivedSetingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description when the id is absent or the
        // view has another type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", EditText.class);
        // image is both a bound field and a click source, so it is looked up once as a plain View
        // and then cast.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        viewImage = view;
        // The debouncing listener sits in front of the ClickUtils check inside onViewClicked, so
        // both gates apply.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.pubChoice = Utils.findRequiredViewAsType(source, R.id.pub_choice, "field 'pubChoice'", RadioButton.class);
        target.pwdChoice = Utils.findRequiredViewAsType(source, R.id.pwd_choice, "field 'pwdChoice'", RadioButton.class);
        target.payChoice = Utils.findRequiredViewAsType(source, R.id.pay_choice, "field 'payChoice'", RadioButton.class);
        target.pwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwdInput'", EditText.class);
        target.payInput = Utils.findRequiredViewAsType(source, R.id.pay_input, "field 'payInput'", EditText.class);
        target.autoToGroup = Utils.findRequiredViewAsType(source, R.id.auto_to_group, "field 'autoToGroup'", CheckBox.class);
        target.payInputLl = Utils.findRequiredViewAsType(source, R.id.pay_input_ll, "field 'payInputLl'", RelativeLayout.class);
        target.banDiffuse = Utils.findRequiredViewAsType(source, R.id.ban_diffuse, "field 'banDiffuse'", Switch.class);
        target.syncQjh = Utils.findRequiredViewAsType(source, R.id.sync_qjh, "field 'syncQjh'", Switch.class);
        target.privateLl = Utils.findRequiredViewAsType(source, R.id.private_ll, "field 'privateLl'", RadioGroup.class);
        // selectGroup follows the same pattern as image: one lookup, then a cast, then a
        // forwarding listener.
        view = Utils.findRequiredView(source, R.id.selectGroup, "field 'selectGroup' and method 'onViewClicked'");
        target.selectGroup = Utils.castView(view, R.id.selectGroup, "field 'selectGroup'", TextView.class);
        viewSelectGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.syncQjhLl = Utils.findRequiredViewAsType(source, R.id.sync_qjh_ll, "field 'syncQjhLl'", RelativeLayout.class);
        target.privateTv = Utils.findRequiredViewAsType(source, R.id.private_tv, "field 'privateTv'", TextView.class);
        target.banLl = Utils.findRequiredViewAsType(source, R.id.ban_ll, "field 'banLl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DerivedSetingActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.image = null;
        target.pubChoice = null;
        target.pwdChoice = null;
        target.payChoice = null;
        target.pwdInput = null;
        target.payInput = null;
        target.autoToGroup = null;
        target.payInputLl = null;
        target.banDiffuse = null;
        target.syncQjh = null;
        target.privateLl = null;
        target.selectGroup = null;
        target.syncQjhLl = null;
        target.privateTv = null;
        target.banLl = null;

        // The anonymous listeners capture the activity, so they are detached to drop that
        // reference from the views.
        viewImage.setOnClickListener(null);
        viewImage = null;
        viewSelectGroup.setOnClickListener(null);
        viewSelectGroup = null;
    }
}
