/*
 * Screen for viewing and editing the member's delivery address. initData loads the saved address,
 * and showAddress fills the form and the three region ids. Tapping the region text opens a picker
 * that replaces those ids. Tapping confirm validates the form and sends it with PUT; on success
 * the screen returns name, phone and combined address to the caller and closes. The region ids are
 * what the server receives, while the region names shown on screen only appear in the returned
 * address text.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.RecivedAddressBean;
import com.milelia.AddressPickerPopup;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.RentApp;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.PhoneUtil;
import unnamed.HttpCallback;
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
  private AddressPickerPopup addressPopup;
  /**
   * These region names are the picker's starting selection; they stay empty strings when no
   * current location is known.
   */
  private String cityName = "";
  private String provinceName = "";
  private String districtName = "";
  /**
   * These region codes are sent on save. They are set by the loaded address or by the picker, and
   * are null until one of those has run.
   */
  private String provinceId;
  private String cityId;
  private String districtId;

  /**
   * Both callbacks dismiss the loading dialog, and only success goes on to returnResult, which
   * closes the screen.
   */
  private void saveAddress(String nameStr,String mobileStr,String provinceStr,String cityStr,String districtStr,String addressStr) {
    showLoadingDialog("");
    addDisposable(
        EasyHttp.put("member/v1/member_address/update_receiving_address").params("name", nameStr).params("mobile", mobileStr)
            .params("province", provinceStr).params("city", cityStr).params("district", districtStr).params("address", addressStr)
            .execute(new HttpCallback<Object>() {
              @Override
              public void onSuccess(Object bean) {
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "更新地址成功");
                returnResult();
              }

              @Override
              public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
              }
            }));
  }

  /**
   * On failure the form keeps its empty fields and the region ids stay null, so the user must pick
   * a region before saving.
   */
  public void loadAddress() {
    showLoadingDialog("");
    addDisposable(
        EasyHttp.post("member/v1/member_address/receiving_address")
            .subscribe(new HttpCallback<RecivedAddressBean>() {
              @Override
              public void onSuccess(RecivedAddressBean recivedAddressBean) {
                dismissLoadingDialog();
                showAddress(recivedAddressBean);
              }

              @Override
              public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
              }
            }));
  }

  /**
   * The result is built from the fields as currently shown, not from the server reply. The
   * launching intent is reused, so its own extras go back too. For example, region text "P C D "
   * plus " " plus "Road 1" gives "P C D  Road 1".
   */
  public void returnResult(){
    Intent intent = getIntent();
    String nameStr = tvReceivedName.getText().toString().trim();
    String numberStr = tvReceivedPhone.getText().toString().trim();
    String addressStr = tvReceivedCity.getText().toString()+" "+tvReceivedAddress.getText().toString().trim();
    intent.putExtra("nameStr", nameStr);
    intent.putExtra("mobileStr", numberStr);
    intent.putExtra("addressStr", addressStr);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void initData() {
    loadAddress();
  }

  /**
   * The checks run in order and stop at the first failing one with a warning toast; only when all
   * pass is the save request sent.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_received_address_sure:
        String nameStr = tvReceivedName.getText().toString().trim();
        String numberStr = tvReceivedPhone.getText().toString().trim();
        String addressStr = tvReceivedAddress.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
          ToastUtils.showWarning(mContext, "请输入姓名");
          return;
        }
        if (TextUtils.isEmpty(numberStr)) {
          ToastUtils.showWarning(mContext,"请输入手机号码");
          return;
        }
        if(!PhoneUtil.isValidPhone(numberStr)){
          ToastUtils.showWarning(mContext,"请输入正确的手机号");
          return;
        }
        // Saving is blocked only when all three ids are empty; a set with at least one id passes.
        if (TextUtils.isEmpty(provinceId) && TextUtils.isEmpty(cityId) && TextUtils.isEmpty(districtId)) {
          ToastUtils.showWarning(mContext,"请选择收货地区");
          return;
        }
        // The trimmed detail address needs at least six characters, e.g. "Road 1" (6) passes but
        // "Rd 1" (4) is rejected.
        if (TextUtils.isEmpty(addressStr) || addressStr.length()<6) {
          ToastUtils.showWarning(mContext,"请填写详细地址");
          return;
        }
        saveAddress(nameStr,numberStr,provinceId,cityId,districtId,addressStr);

        break;
      case R.id.tv_received_city:
        // When the current location is known, it seeds the picker's initial province, city and
        // district names.
        if (RentApp.getLocation() != null) {
          provinceName = RentApp.getLocation().getProvince();
          cityName = RentApp.getLocation().getCity();
          districtName = RentApp.getLocation().getDistrict();
        }
        // The popup is built once and then reused, so location names read on later taps never
        // reach it.
        if(addressPopup==null){
          addressPopup = new AddressPickerPopup(mContext, provinceName, cityName, districtName);
          addressPopup.setOnSelectListener((text, provinceItem, cityItem, districtItem) -> {
            tvReceivedCity.setText(text);
            provinceId = provinceItem.getValue();
            cityId = cityItem.getValue();
            districtId = districtItem.getValue();
          });
        }
        addressPopup.showPopup();

        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_four_received_address);
    setTitle(R.string.received_address);
  }


  /**
   * Missing name or mobile becomes empty text. Each region name is followed by a space, so three
   * empty names display as three spaces.
   */
  public void showAddress(RecivedAddressBean bean) {
    this.districtId = bean.getDistrict();
    this.cityId = bean.getCity();
    this.provinceId = bean.getProvince();
    this.tvReceivedName.setText(bean.getName()!=null?bean.getName():"");
    this.tvReceivedPhone.setText(bean.getMobile()!=null?bean.getMobile()+"":"");
    this.tvReceivedCity.setText(
        (TextUtils.isEmpty(bean.getProvince_name()) ? "" : bean.getProvince_name()) + " "
            + (TextUtils.isEmpty(bean.getCity_name()) ? "" : bean.getCity_name()) + " "
            + (TextUtils.isEmpty(bean.getDistrict_name()) ? "" : bean.getDistrict_name()) + " ");
    this.tvReceivedAddress.setText(bean.getAddress());
  }

  @Override
  public BasePresenter initPresenter() {
    return null;
  }
}
