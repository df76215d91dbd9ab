/*
 * Shows a received-address record in a confirmation popup and reports which button the user
 * pressed. The constructor binds the views, fills them from the bean, and wires both buttons. Each
 * button dismisses the popup and then calls the optional ConfirmListener. The handlers read the
 * listener field at click time, so a listener set through setListener after construction is still
 * used.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bean.RecivedAddressBean;
import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

public class AddressPopup extends BasePopupWindow {
    TextView nameText,phoneText,cityText,addressText;
    TextView cancelButton,confirmButton;
    ConfirmListener listener;
    public AddressPopup(Context context, RecivedAddressBean recivedAddressBean) {
        super(context);
        {
            nameText = (TextView) findViewById(R.id.tv_received_name);
            phoneText = (TextView) findViewById(R.id.tv_received_phone);
            cityText = (TextView) findViewById(R.id.tv_received_city);
            addressText = (TextView) findViewById(R.id.tv_received_address);
            cancelButton = (TextView) findViewById(R.id.cancel);
            confirmButton = (TextView) findViewById(R.id.open);
        }
        // A null name or mobile becomes an empty string. The mobile is joined with "" so that a
        // non-String value is shown as its text form.
        nameText.setText(recivedAddressBean.getName()!=null?recivedAddressBean.getName():"");
        phoneText.setText(recivedAddressBean.getMobile()!=null?""+recivedAddressBean.getMobile():"");
        // Province, city and district are joined with no separator, and each one is skipped when
        // it is null or empty; for example "A", "", "C" gives "AC".
        cityText.setText((TextUtils.isEmpty(recivedAddressBean.getProvince_name())?"":recivedAddressBean.getProvince_name())+
                (TextUtils.isEmpty(recivedAddressBean.getCity_name())?"":recivedAddressBean.getCity_name())+
                (TextUtils.isEmpty(recivedAddressBean.getDistrict_name())?"":recivedAddressBean.getDistrict_name()));
        addressText.setText(recivedAddressBean.getAddress());
        cancelButton.setOnClickListener(v -> {
            // The popup is dismissed before the listener runs, and with no listener set the click
            // only closes it.
            dismiss(false);
            if(listener!=null) listener.cancel();
        });
        confirmButton.setOnClickListener(v -> {
            dismiss(false);
            if(listener!=null) listener.confirm();
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_address);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    /**
     * Callback pair: confirm fires for the open button and cancel for the cancel button.
     */
    public interface ConfirmListener{
        void confirm();
        void cancel();
    }

}
