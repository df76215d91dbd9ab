/*
 * Shows the user's signature, gender, age and address, and lets each one be edited through its own
 * dialog or picker. initData takes the cached UserInfoBean from RentApp and renders it with
 * showUserInfo. The ButterKnife-bound onViewClicked then handles the four taps. Every accepted
 * edit follows the same order: update the TextView, change the shared userInfo object, save it
 * through UserManager, then send only the changed key with updateUserInfo.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.google.gson.Gson;
import com.milelia.AddressPickerPopup;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.SensitiveWordUtils;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.PickerDialog;
import unnamed.ClickUtils;
import unnamed.JsonRequest;

public class MineBasicsActivity extends BaseActivity {


    @BindView(R.id.tv_four_detail_abstract)
    TextView tvFourDetailAbstract;
    @BindView(R.id.tv_four_detail_gender)
    TextView tvFourDetailGender;
    @BindView(R.id.tv_four_detail_age)
    TextView tvFourDetailAge;
    @BindView(R.id.tv_four_detail_address)
    TextView tvFourDetailAddress;
    /**
     * Shared by all edit handlers. Each handler changes this object before saving it, so the
     * locally saved profile carries every edit made on this screen.
     */
    private UserInfoBean userInfo;
    /**
     * Holds the sex code. It is 1 or 2 after a gender pick, the parsed stored value after
     * showUserInfo, or -1 when no sex is set or the stored value is "0".
     */
    private int selectedGender = -1;
    /**
     * Created on the first address tap and then reused, so its starting province, city and
     * district come only from that first open.
     */
    private AddressPickerPopup addressPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_basics);
        setTitle("基本资料");
    }

    @Override
    protected void initData() {
        userInfo = RentApp.getUserInfo();
        showUserInfo(userInfo);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.address_ll, R.id.tv_four_detail_abstract, R.id.gender_ll, R.id.id_age_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                // Each branch continues only when ClickUtils.isFastClick returns true.
                // ButterKnife's debouncing listener has already filtered taps before this method
                // runs.
                if (!ClickUtils.isFastClick()) return;
                if (userInfo == null) return;
                String province = userInfo.getProvince();
                String city = userInfo.getCity();
                String district = userInfo.getDistrict();
                // When the profile has no province, the picker starts from RentApp's location
                // instead, taking all three parts from it.
                if (TextUtils.isEmpty(province) && RentApp.getLocation() != null) {
                    province = RentApp.getLocation().getProvince();
                    city = RentApp.getLocation().getCity();
                    district = RentApp.getLocation().getDistrict();
                }
                if (addressPicker == null) {
                    addressPicker = new AddressPickerPopup(mContext, province, city, district);
                    addressPicker.setOnAddressSelectedListener((address, provinceBean, cityBean, districtBean) -> {
                        // Picking the address that is already shown returns early, so nothing is
                        // saved or sent.
                        if (TextUtils.equals(tvFourDetailAddress.getText().toString(), address.trim())) {
                            return;
                        }
                        tvFourDetailAddress.setText(address.trim());
                        Map<String, String> params = new HashMap<>();
                        // The server receives the picker values, while the local profile stores
                        // the labels. District is sent and stored only when the picker supplies
                        // one.
                        params.put("province", provinceBean.getValue());
                        params.put("city", cityBean.getValue());
                        userInfo.setProvince(provinceBean.getLabel());
                        userInfo.setCity(cityBean.getLabel());
                        if (districtBean != null) {
                            params.put("district", districtBean.getValue());
                            userInfo.setDistrict(districtBean.getLabel());
                        }
                        /**
                         * 保存到本地
                         */
                        UserManager.getInstance().saveUserInfo(userInfo);
                        /**
                         * 更新服务器
                         */
                        updateUserInfo(params);
                    });
                }
                addressPicker.showPopup();
                break;
            case R.id.tv_four_detail_abstract:
                if (!ClickUtils.isFastClick()) return;
                RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(mContext);
                // A LengthFilter of 25 caps the signature while it is typed. The text is trimmed
                // when confirmed.
                InputFilter[] filters = {new InputFilter.LengthFilter(25)};
                dialog.getEditText().setFilters(filters);
                dialog.setDialogTitle("个性签名");
                dialog.setSureListener(v -> {
                    String signature = dialog.getEditText().getText().toString().trim();
                    // A signature containing a sensitive word is rejected with a toast, and the
                    // dialog stays open for further editing.
                    if (SensitiveWordUtils.containsSensitiveWord(signature)) {
                        ToastUtils.show(mContext, "当前输入了敏感词,请重新编辑");
                        return;
                    }
                    // An unchanged signature just closes the dialog, with no save and no request.
                    if (tvFourDetailAbstract.getText().toString().equals(signature)) {
                        dialog.dismiss();
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("signature", signature);
                    userInfo.setSignature(signature);
                    /**
                     * 保存到本地
                     */
                    UserManager.getInstance().saveUserInfo(userInfo);
                    tvFourDetailAbstract.setText(signature);
                    dialog.dismiss();
                    /**
                     * 更新服务器
                     */
                    updateUserInfo(params);
                });
                dialog.setOnCancelClickListener(v -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.gender_ll:
                if (!ClickUtils.isFastClick()) return;
                List<String> genders = new ArrayList<>();
                genders.add("男");
                genders.add("女");
                // The option index plus one gives the sex code, so picking the second entry sends
                // sex "2". selectedGender is set before the unchanged-text check, so it follows
                // the last pick even when nothing is sent.
                PickerDialog.showOptionPicker(genders, mContext, 0, false, "性别", (position, o) -> {
                    if (o instanceof String) {
                        selectedGender = position + 1;
                        if (tvFourDetailGender.getText().toString().equals(o.toString()))
                            return;
                        tvFourDetailGender.setText(o.toString());
                        Map<String, String> params = new HashMap<>();
                        params.put("sex", selectedGender + "");
                        userInfo.setSex(selectedGender + "");
                        /**
                         * 保存到本地
                         */
                        UserManager.getInstance().saveUserInfo(userInfo);
                        /**
                         * 更新服务器
                         */
                        updateUserInfo(params);
                    }
                });
                break;
            case R.id.id_age_layout:
                if (!ClickUtils.isFastClick()) return;
                List<String> ages = new ArrayList<>();
                // Builds the ages 14 through 99 as strings, 86 entries in all, because the loop
                // stops before 100.
                for (int i = 14; i < 100; i++) {
                    ages.add("" + i);
                }
                PickerDialog.showListPicker(ages, mContext, 10, "年龄", (position, o) -> {
                    if (o instanceof String) {
                        // Choosing the age already displayed returns without saving or sending
                        // anything.
                        if (tvFourDetailAge.getText().toString().equals(o.toString())) return;
                        tvFourDetailAge.setText(o.toString());
                        Map<String, String> params = new HashMap<>();
                        params.put("age", o.toString());
                        userInfo.setAge(o.toString());
                        /**
                         * 保存到本地
                         */
                        UserManager.getInstance().saveUserInfo(userInfo);
                        /**
                         * 更新服务器
                         */
                        updateUserInfo(params);
                    }
                });
                break;
        }
    }

    /**
     * Sends the map as a JSON body with PUT to UPDATE_USER_INFO while a loading dialog is shown.
     * On success the result code is set to -1, which is Activity.RESULT_OK. On failure only the
     * message is toasted, and the profile change already saved locally is kept.
     */
    private void updateUserInfo(Map<String, String> map) {
        showLoadingDialog("更新中..");
        JsonRequest request = EasyHttp.put(ImageUrlUtils.ApiUrls.UPDATE_USER_INFO);
        request.setJsonBody(new Gson().toJson(map));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                setResult(-1);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Fills the four views from a profile, passing each value through ActivityNavigator.orDefault.
     * The address joins province, city and district, skipping empty parts and the literal text
     * "null". Province "A", empty city and district "C" give "A C", while "A", "B" and an empty
     * district give "A B " with a trailing space. A non-empty sex other than "0" must be numeric,
     * or Integer.parseInt throws.
     */
    public void showUserInfo(UserInfoBean dataBean) {
        tvFourDetailGender.setText(ActivityNavigator.orDefault(ActivityNavigator.genderText(dataBean.getSex())));
        tvFourDetailAge.setText(ActivityNavigator.orDefault(dataBean.getAge()));
        selectedGender = !TextUtils.isEmpty(dataBean.getSex()) && !"0".equals(dataBean.getSex()) ? Integer.parseInt(dataBean.getSex()) : -1;
        String province = dataBean.getProvince();
        String city = dataBean.getCity();
        String district = dataBean.getDistrict();
        String address = "";
        if (!TextUtils.isEmpty(province) && !"null".equals(province)) {
            address += province + " ";
        }
        if (!TextUtils.isEmpty(city) && !"null".equals(city)) {
            address += city + " ";
        }
        if (!TextUtils.isEmpty(district) && !"null".equals(district)) {
            address += district;
        }
        tvFourDetailAddress.setText(ActivityNavigator.orDefault(address));
        tvFourDetailAbstract.setText(ActivityNavigator.orDefault(dataBean.getSignature()));
    }
}
