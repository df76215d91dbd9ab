/*
 * Butter Knife binding for AddMineWayActivity. The constructor looks up the four switches in the
 * source view by id and writes them into the activity's fields. Utils.findRequiredViewAsType fails
 * if a view is missing or has the wrong type. unbind clears the fields and may succeed only once.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class AddMineWayActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the binding as already released.
     */
    private AddMineWayActivity target;

    @UiThread
    public AddMineWayActivity_ViewBinding(AddMineWayActivity target, View source) {
        this.target = target;

        target.switchWayPhone = Utils.findRequiredViewAsType(source, R.id.switch_way_phone, "field 'switchWayPhone'", Switch.class);
        target.switchWayChatId = Utils.findRequiredViewAsType(source, R.id.switch_way_chat_id, "field 'switchWayChatId'", Switch.class);
        target.switchWayQrCode = Utils.findRequiredViewAsType(source, R.id.switch_way_qr_code, "field 'switchWayQrCode'", Switch.class);
        target.switchWayGroup = Utils.findRequiredViewAsType(source, R.id.switch_way_group, "field 'switchWayGroup'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMineWayActivity target = this.target;
        // A second unbind call lands here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchWayPhone = null;
        target.switchWayChatId = null;
        target.switchWayQrCode = null;
        target.switchWayGroup = null;
    }
}
