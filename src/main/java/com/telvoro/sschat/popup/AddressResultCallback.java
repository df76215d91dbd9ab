/*
 * Result handler for the address picker that ShippingAddressPopup opens. An OK result with data
 * stores the returned address in the popup's selectedAddress and redraws the view. Any other
 * result leaves the popup unchanged.
 */
package com.telvoro.sschat.popup;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.base.BaseActivity;
import com.bean.RecivedAddressBean;

class AddressResultCallback implements BaseActivity.ResultCallback {
    final ShippingAddressPopup popup;

    AddressResultCallback(ShippingAddressPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onResult(int resultCode, @Nullable Intent data) {
        if (Activity.RESULT_OK == resultCode && data != null) {
            popup.selectedAddress = (RecivedAddressBean) data.getSerializableExtra("memberAddress");
            if (popup.selectedAddress != null) {
                // address_name is rebuilt by joining province, city, district and street with no
                // separator.
                popup.selectedAddress.setAddress_name(popup.selectedAddress.getProvince_name() + popup.selectedAddress.getCity_name() + popup.selectedAddress.getDistrict_name() + popup.selectedAddress.getAddress());
            } else {
                // With no address in the extra, the default is reloaded asynchronously, and the
                // update below shows the empty state until that load returns.
                popup.loadDefaultAddress();
            }

            popup.updateAddressView(popup.selectedAddress);
        }
    }
}
