/*
 * Edits the user's delivery address. initData wires the confirm and region clicks and loads the
 * saved address; update fills the fields and the province, city and district values. The region
 * picker, made on the first tap, overwrites those three values, and the confirm click checks the
 * input and then sends the update with them. On success returnResult finishes with RESULT_OK and
 * the entered name, phone and address in the returned intent. A loading dialog is shown before
 * each request and dismissed in both callbacks.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.bean.RecivedAddressBean;
import com.milelia.AddressPickerPopup;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.PhoneUtils;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class ReceivedAddressActivity extends BaseActivity {
    @BindView(R.id.tv_received_name)
    EditText tvReceivedName;
    @BindView(R.id.tv_received_phone)
    EditText tvReceivedPhone;
    @BindView(R.id.tv_received_city)
    TextView tvReceivedCity;
    @BindView(R.id.tv_received_address)
    EditText tvReceivedAddress;
    @BindView(R.id.tv_received_address_sure)
    TextView btn;
    private AddressPickerPopup addressPicker;
    /**
     * Seed values for the region picker, taken from the current location when one is known.
     */
    private String savedCity = "";
    private String savedProvince = "";
    private String savedDistrict = "";
    /**
     * The region values sent to the server: null until update or the picker sets them, and the
     * confirm check reads them.
     */
    private String city;
    private String province;
    private String district;

    private void updateReceivingAddress(String nameStr, String mobileStr, String province,
                                        String city, String district, String addressStr) {
        showLoadingDialog("");
        // Built with EasyHttp.put; the six values go as named parameters.
        PostRequest postRequest = (PostRequest) EasyHttp.put("member/v1/member_address/update_receiving_address");
        postRequest.addParam("name", nameStr);
        postRequest.addParam("mobile", mobileStr);
        postRequest.addParam("province", province);
        postRequest.addParam("city", city);
        postRequest.addParam("district", district);
        postRequest.addParam("address", addressStr);
        addDisposable(postRequest.request(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object response) {
                // On success the dialog is dismissed first, then returnResult closes the screen.
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "更新地址成功");
                returnResult();
            }
        }));
    }

    /**
     * Runs when the screen opens and sends no parameters; the response prefills the form through
     * update.
     */
    public void loadReceivingAddress() {
        showLoadingDialog("");
        addDisposable(EasyHttp.post("member/v1/member_address/receiving_address")
                .request(new HttpCallback<RecivedAddressBean>() {
            @Override
            public void onSuccess(RecivedAddressBean response) {
                dismissLoadingDialog();
                update(response);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }
        }));

    }

    @Override
    protected void initData() {
        // Both ids are routed to onClick below.
        setOnClickListener(R.id.tv_received_address_sure, R.id.tv_received_city);
        loadReceivingAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_received_address_sure: {
                // Checks run in order: name, phone present, phone format, region, then address;
                // the first failure shows a warning and stops.
                String nameStr = tvReceivedName.getText().toString().trim();
                String mobileStr = tvReceivedPhone.getText().toString().trim();
                String addressStr = tvReceivedAddress.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    ToastUtils.showWarning(this.mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobileStr)) {
                    ToastUtils.showWarning(this.mContext, "请输入手机号码");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(mobileStr)) {
                    ToastUtils.showWarning(this.mContext, "请输入正确的手机号");
                    return;
                }

                // Fails only when all three region values are empty; any one set is enough to
                // pass.
                if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                    ToastUtils.showWarning(this.mContext, "请选择收货地区");
                    return;
                }
                // The detail address needs at least 6 characters after trimming, e.g. "Room 5" (6)
                // passes and "No. 5" (5) fails.
                if (TextUtils.isEmpty(addressStr) || addressStr.length() < 6) {
                    ToastUtils.showWarning(this.mContext, "请填写详细地址");
                    return;
                }
                updateReceivingAddress(nameStr, mobileStr, province, city, district, addressStr);
            }
            break;
            case R.id.tv_received_city:
                // The seeds are refreshed on every tap, but they only reach the picker when it is
                // first made.
                if (LocationManager.getInstance().getLocation() != null) {
                    savedProvince = LocationManager.getInstance().getLocation().getProvince();
                    savedCity = LocationManager.getInstance().getLocation().getCity();
                    savedDistrict = LocationManager.getInstance().getLocation().getDistrict();
                }
                // The picker is made once; later taps reopen it with its last state and the first
                // seeds.
                if (addressPicker == null) {
                    addressPicker = new AddressPickerPopup(mContext, savedProvince, savedCity, savedDistrict);
                    // The picked label becomes the shown region text, and the three picked values
                    // replace what update loaded.
                    addressPicker.setOnAddressSelectedListener((callBack, p, c, d) -> {
                        tvReceivedCity.setText(callBack);
                        province = p.getValue();
                        city = c.getValue();
                        district = d.getValue();
                    });
                }
                addressPicker.show();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_received_address);
        setTitle(R.string.received_address);
    }

    public void returnResult() {
        // Reuses the launching intent as result data, so any extras it arrived with are returned
        // too.
        Intent intent = getIntent();
        intent.putExtra("nameStr", tvReceivedName.getText().toString().trim());//姓名
        intent.putExtra("mobileStr", tvReceivedPhone.getText().toString().trim());//手机号码
        // The address sent back joins the region label and the detail address with one space.
        intent.putExtra("addressStr", tvReceivedCity.getText().toString() + " " + tvReceivedAddress.getText().toString().trim());//地址
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void update(RecivedAddressBean info) {
        // Loading the saved values here lets the user confirm without opening the picker again.
        district = info.getDistrict();
        city = info.getCity();
        province = info.getProvince();

        tvReceivedName.setText(info.getName() != null ? info.getName() : "");
        tvReceivedPhone.setText(info.getMobile() != null ? info.getMobile() + "" : "");
        // A missing name becomes an empty part, so the label always ends with a space, and with
        // all three missing it is three spaces.
        tvReceivedCity.setText((TextUtils.isEmpty(info.getProvince_name()) ? "" : info.getProvince_name())
                + " " + (TextUtils.isEmpty(info.getCity_name()) ? "" : info.getCity_name())
                + " " + (TextUtils.isEmpty(info.getDistrict_name()) ? "" : info.getDistrict_name())
                + " ");
        tvReceivedAddress.setText(info.getAddress());
    }
}
