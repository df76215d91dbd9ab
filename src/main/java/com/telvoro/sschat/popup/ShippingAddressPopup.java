/*
 * Lets the user confirm a shipping address before paying. The constructor wires the views and
 * loads the default address through AddressRepository. Tapping the address row opens
 * ShippingAddressActivity, and AddressResultCallback writes its result into selectedAddress before
 * calling updateAddressView. The pay button needs an address with a non-empty name, hands it to
 * AddressSelectListener and closes the popup. selectedAddress is package-private so that callback
 * can set it.
 */
package com.telvoro.sschat.popup;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.bean.RecivedAddressBean;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShippingAddressActivity;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AddressRepository;
import unnamed.ApiException;
import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class ShippingAddressPopup extends BasePopupWindow {

    /**
     * Null until the default load or a picker result sets it. The pay button reads it.
     */
    RecivedAddressBean selectedAddress;

    RelativeLayout addressLayout;
    TextView shippingNameText,
            cancelText,
            goPayText,
            defaultAddressText,
            userPhoneText, shippingAddressText;

    public ShippingAddressPopup(BaseActivity activity, AddressSelectListener listener) {
        super(activity);
        setContentView(R.layout.shop_address_popup);

        addressLayout = findViewById(R.id.rl_address);
        shippingNameText = findViewById(R.id.tv_shipping_name);
        userPhoneText = findViewById(R.id.tv_user_name_phone);
        defaultAddressText = findViewById(R.id.tv_default_address);
        shippingAddressText = findViewById(R.id.tv_shipping_address);
        cancelText = findViewById(R.id.cancel);
        goPayText = findViewById(R.id.go_pay);

        // Taps are filtered by ClickUtils.isFastClick(300L). The picker is opened with true as its
        // second argument.
        addressLayout.setOnClickListener(v -> {
            if(!ClickUtils.isFastClick(300L)) return;
            // The picker's result goes to a new AddressResultCallback bound to this popup.
            activity.startActivityForResult(ShippingAddressActivity.newIntent(activity,true), new AddressResultCallback(this));
        });

        cancelText.setOnClickListener(v -> dismiss());

        goPayText.setOnClickListener(v -> {
            if(!ClickUtils.isFastClick(300L)) return;
            // With no address, or one with an empty name, a toast is shown and nothing is sent to
            // the listener.
            if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.getName())) {
                ToastUtils.show(getContext(), "请选择收货地址");
                return;
            }

            // The listener receives the address before dismiss runs.
            listener.onAddressSelected(selectedAddress);
            dismiss();
        });

        // Runs asynchronously. Until it returns, the address views stay as laid out in XML,
        // because updateAddressView has not run yet.
        loadDefaultAddress();
    }

    /**
     * Picks the first address whose is_default equals 1 and shows it. If no address is marked
     * default, selectedAddress and the view stay as they were. An error only shows a toast.
     */
    void loadDefaultAddress() {
        // getContext() is cast to BaseActivity, matching the activity the constructor receives.
        AddressRepository.INSTANCE.list((BaseActivity) getContext(), CacheMode.CACHEANDREMOTEDISTINCT,new HttpCallback<List<RecivedAddressBean>>() {
            @Override
            public void onSuccess(List<RecivedAddressBean> body) {
                for (RecivedAddressBean addressBean : body) {
                    if (addressBean.getIs_default() == 1) {
                        selectedAddress = addressBean;
                        updateAddressView(selectedAddress);
                        break;
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }

    void updateAddressView(RecivedAddressBean addressBean) {
        // A null or nameless address gives the unselected style, with only the placeholder text
        // visible.
        if (addressBean == null || TextUtils.isEmpty(addressBean.getName())) {
            addressLayout.setSelected(false);
            goPayText.setSelected(false);
            shippingNameText.setVisibility(View.VISIBLE);
            userPhoneText.setVisibility(View.GONE);
            defaultAddressText.setVisibility(View.GONE);
            shippingAddressText.setVisibility(View.GONE);
            return;
        }

        addressLayout.setSelected(true);
        goPayText.setSelected(true);

        shippingNameText.setVisibility(View.GONE);
        userPhoneText.setVisibility(View.VISIBLE);
        defaultAddressText.setVisibility(View.VISIBLE);
        shippingAddressText.setVisibility(View.VISIBLE);

        userPhoneText.setText(addressBean.getName() + " " + addressBean.getMobile());
        // Overrides the VISIBLE set just above, so the default tag shows only when is_default is
        // 1.
        if (addressBean.getIs_default() == 1) {
            defaultAddressText.setVisibility(View.VISIBLE);
        } else {
            defaultAddressText.setVisibility(View.GONE);
        }
        // Example: province "A", city "B", district "C" and street "D" give the text 收货地址：ABCD.
        String contentAddress = addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name() + addressBean.getAddress();
        shippingAddressText.setText("收货地址：" + contentAddress);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.FADE);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.FADE);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

    /**
     * Called from the pay button with the current selectedAddress, just before dismiss.
     */
    public interface AddressSelectListener {

        /**
         * 选中地址
         *
         * @param addressBean address
         */
        void onAddressSelected(RecivedAddressBean addressBean);

    }
}
