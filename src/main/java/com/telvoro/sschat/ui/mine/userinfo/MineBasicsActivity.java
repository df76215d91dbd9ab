/*
 * Shows and edits the signed-in user's basic profile: gender, age, address and signature. initData
 * takes the UserInfoBean from UserSession and fills the four text views. Each row click opens a
 * picker or an edit dialog. When the new value differs from the one shown, the handler updates the
 * text view, writes the value into the bean, saves the bean through UserSession, and then calls
 * updateUserInfo with only the changed fields. The local save happens before the request is sent,
 * and a successful reply sets RESULT_OK for the caller.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.AppUrls;
import com.milelia.AddressPickerPopup;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ExecutableRequest;
import unnamed.HttpCallback;
import unnamed.OptionPicker;
import unnamed.PostRequest;
import unnamed.StringMasker;
import unnamed.ToastUtils;

/**
 * 描述：基础资料
 */

public class MineBasicsActivity extends BaseActivity {

    @BindView(R.id.tv_four_detail_gender)
    TextView    tvFourDetailGender;
    @BindView(R.id.tv_four_detail_age)
    TextView    tvFourDetailAge;
    @BindView(R.id.tv_four_detail_address)
    TextView    tvFourDetailAddress;
    @BindView(R.id.tv_four_detail_abstract)
    TextView    tvFourDetailAbstract;
    /**
     * Gender code: the picked option index plus one (1 or 2), or -1 when the stored value is empty
     * or "0".
     */
    private int sex = -1;

    /**
     * Created lazily on the first address click and reused afterwards, so its starting province,
     * city and district come from that first opening.
     */
    private AddressPickerPopup addressPicker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_basics);
        setTitle("基本资料");
    }

    /**
     * The handlers change this bean and save it back through UserSession, so the cached profile
     * matches what was last shown.
     */
    private UserInfoBean userInfo;

    @Override
    protected void initData() {
        // showUserInfo reads fields from this bean right away, so the session must hold a user
        // here.
        userInfo = UserSession.getInstance().getUserInfo();
        showUserInfo(userInfo);

    }

    @SingleClick
    @OnClick({R.id.tv_four_detail_abstract, R.id.gender_ll, R.id.id_age_layout, R.id.address_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gender_ll:
                List<String> typeList = new ArrayList<>();
                typeList.add("男");
                typeList.add("女");
                // Default index 0 is "男", which gives sex 1; index 1 is "女", which gives sex 2.
                OptionPicker.show(typeList, mContext, 0, false, "性别", (position, responseData) -> {
                    if (responseData instanceof String) {
                        // sex is set before the comparison below, so picking the value already
                        // shown still updates the field but sends no request.
                        sex = position + 1;
                        if (tvFourDetailGender.getText().toString().equals(responseData.toString())) {
                            return;
                        }
                        tvFourDetailGender.setText(responseData.toString());
                        Map<String, String> data = new HashMap<>();
                        data.put("sex", sex + "");
                        userInfo.setSex(sex + "");
                        UserSession.getInstance().saveUserInfo(userInfo);
                        updateUserInfo(data);
                    }

                });

                break;
            case R.id.id_age_layout:
                List<String> mAges = new ArrayList<>();
                // Ages run from 14 to 99, which is 86 entries; the default index 10 preselects
                // "24".
                for (int i = 14; i < 100; i++) {
                    mAges.add(i + "");
                }
                OptionPicker.show(mAges, mContext, 10, "年龄", (position, responseData) -> {

                    if (responseData instanceof String) {
                        if (tvFourDetailAge.getText().toString().equals(responseData.toString())) {
                            return;
                        }
                        tvFourDetailAge.setText(responseData.toString());
                        Map<String, String> data = new HashMap<>();
                        data.put("age", responseData.toString());
                        userInfo.setAge(responseData.toString());
                        UserSession.getInstance().saveUserInfo(userInfo);
                        updateUserInfo(data);
                    }

                });
                break;
            case R.id.tv_four_detail_abstract:
                RxDialogEditSureCancel sc = new RxDialogEditSureCancel(mContext);
                // Limits the signature to 25 characters while typing.
                sc.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                sc.setTitle("个性签名");

                sc.setSureListener(stuId14 -> {
                    String trimStr = sc.getEditText().getText().toString().trim();
                    // A sensitive word keeps the dialog open so the user can edit the text, and
                    // nothing is saved.
                    if (StringMasker.containsSensitiveWord(trimStr)) {
                        ToastUtils.showWarning(mContext, "当前输入了敏感词,请重新编辑");
                        return;
                    }
                    // An unchanged signature just closes the dialog without a request.
                    if (tvFourDetailAbstract.getText().toString().equals(trimStr)) {
                        sc.dismiss();
                        return;
                    }
                    Map<String, String> data = new HashMap<>();
                    data.put("signature", trimStr);
                    userInfo.setSignature(trimStr);
                    UserSession.getInstance().saveUserInfo(userInfo);

                    tvFourDetailAbstract.setText(trimStr);
                    sc.dismiss();
                    updateUserInfo(data);
                });
                sc.setCancelListener(stuId13 -> sc.dismiss());
                sc.show();
                break;
            case R.id.address_ll:
                if (userInfo == null) {
                    return;
                }
                String province = userInfo.getProvince();
                String city = userInfo.getCity();
                String district = userInfo.getDistrict();
                // The device location is used as the picker's starting point only when the profile
                // has no province and a location is available.
                if (TextUtils.isEmpty(province) && LocationManager.getInstance().getLocation() != null) {
                    province = LocationManager.getInstance().getLocation().getProvince();
                    city = LocationManager.getInstance().getLocation().getCity();
                    district = LocationManager.getInstance().getLocation().getDistrict();
                }
                if (addressPicker == null) {
                    addressPicker = new AddressPickerPopup(mContext, province, city, district);
                    // The server receives each level's value, while the cached bean stores its
                    // label. The district is optional, so a two-level pick sends only province and
                    // city.
                    addressPicker.setOnAddressSelectedListener((address, p, c, d) -> {
                        if (tvFourDetailAddress.getText().toString().equals(address.trim())) {
                            return;
                        }
                        tvFourDetailAddress.setText(address.trim());
                        Map<String, String> data = new HashMap<>();
                        data.put("province", p.getValue());
                        data.put("city", c.getValue());
                        userInfo.setProvince(p.getLabel());
                        userInfo.setCity(c.getLabel());
                        if (d != null) {
                            data.put("district", d.getValue());
                            userInfo.setDistrict(d.getLabel());
                        }
                        UserSession.getInstance().saveUserInfo(userInfo);
                        updateUserInfo(data);
                    });
                }
                addressPicker.show();
                break;
        }
    }


    /**
     * Sends the changed fields as a JSON body in a PUT to the modify-info path, for example
     * {"sex":"2"}. The call is registered through addDisposable, and a loading dialog stays up
     * until either callback runs.
     */
    private void updateUserInfo(Map<String, String> data) {
        showLoadingDialog("更新中..");
        PostRequest postRequest = EasyHttp.put(AppUrls.ApiPath.modifyInfoPlusPath);
        String s = new Gson().toJson(data);
        postRequest.setJsonBody(s);
        addDisposable(((ExecutableRequest) postRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object objectApiResponse) {
                dismissLoadingDialog();
                // Tells the caller that the profile changed so it can refresh.
                setResult(RESULT_OK);

            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Fills the four rows from a bean and derives sex; a blank address or signature is passed
     * through ActivityNavigator.orDefault.
     */
    public void showUserInfo(UserInfoBean data) {
        tvFourDetailGender.setText(ActivityNavigator.orDefault(ActivityNavigator.genderText(data.getSex())));
        tvFourDetailAge.setText(ActivityNavigator.orDefault(data.getAge()));
        // Any other value goes through Integer.parseInt, so a non-numeric sex would throw
        // NumberFormatException.
        sex = TextUtils.isEmpty(data.getSex()) || "0".equals(data.getSex()) ? -1 : Integer.parseInt(data.getSex());
        String province = data.getProvince();
        String city = data.getCity();
        String district = data.getDistrict();
        // Parts that are empty or the literal text "null" are skipped. For example, province "广东",
        // city "深圳" and no district give "广东 深圳 ", with a trailing space.
        String local = "";
        if (TextUtils.isEmpty(province) || "null".equals(province)) {
        } else {
            local = province + " ";
        }
        if (TextUtils.isEmpty(city) || "null".equals(city)) {
        } else {
            local = local + city + " ";
        }
        if (TextUtils.isEmpty(district) || "null".equals(district)) {
        } else {
            local = local + district;
        }
        tvFourDetailAddress.setText(ActivityNavigator.orDefault(local));
        tvFourDetailAbstract.setText(ActivityNavigator.orDefault(data.getSignature()));
    }
}
