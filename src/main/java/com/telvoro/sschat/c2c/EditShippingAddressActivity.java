/*
 * Creates a new shipping address or edits an existing one. initData reads an optional address from
 * the "memberAddress" intent extra: null means add mode, and non-null means edit mode with a
 * delete action in the toolbar. initView then binds the form and, in edit mode, fills it from that
 * address, including the province, city and district AreaBeans. Tapping the region row opens a
 * picker that replaces those three beans. Saving checks the inputs one at a time, builds a
 * parameter map and calls update (with the id) or add on AddressRepository; on success it returns
 * RESULT_OK and finishes.
 */
package com.telvoro.sschat.c2c;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bean.AreaBean;
import com.bean.RecivedAddressBean;
import com.milelia.AddressPickerPopup;
import com.view.LimitCountEditTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AddressRepository;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.PhoneUtils;
import unnamed.ToastUtils;

/**
 * 编辑收货地址
 */
public class EditShippingAddressActivity extends BaseActivity {

    private EditText nameEdit, phoneEdit;
    private LinearLayout citySelectLayout;
    private TextView saveText;
    private LimitCountEditTextView detailAddressEdit;
    private Switch defaultSwitch;
    /**
     * Null selects add mode; non-null enables delete and adds "id" to the save request.
     */
    private RecivedAddressBean address;
    //省、市、区
    AreaBean provinceArea, cityArea, districtArea;
    /**
     * Shows the region as one string, from the stored names or from the picker's text.
     */
    TextView cityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shipping_address);
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is absent, which is how add mode is
        // chosen.
        address = (RecivedAddressBean) getIntent().getSerializableExtra("memberAddress");
        // The delete view is built on every launch but only attached to the toolbar in edit mode,
        // so its handler can rely on address being non-null.
        View view = LinearLayout.inflate(mContext, R.layout.layout_right_view, null);
        ImageView rightImg = view.findViewById(R.id.iv_right_img);
        TextView rightTv = view.findViewById(R.id.tv_right_text);
        rightImg.setImageResource(R.drawable.ic_delete3);
        rightTv.setText("删除");
        rightTv.setTextColor(0xFFED1E1E);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                dialog.setTitle("提示");
                dialog.setContent("确定删除这个地址吗？");
                dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The numeric id is turned into a String by concatenating it with "".
                        AddressRepository.INSTANCE.delete(mContext, address.getId() + "", new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                ToastUtils.showError(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object data) {
                                // RESULT_OK with an empty intent tells the caller that the list
                                // changed.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        });
                    }
                });
                dialog.show();
            }
        });

        if (address ==null){
            setTitle("新增地址");
        }else{
            setTitle("编辑地址");
            toolbar.setRightView(view);
        }
        // initView runs after address has been read, because the pre-fill depends on it.
        initView();
    }

    private void initView() {
        nameEdit = findViewById(R.id.et_shipping_name);
        phoneEdit = findViewById(R.id.et_shipping_phone);
        citySelectLayout = findViewById(R.id.ll_select_city);
        cityText = findViewById(R.id.tv_shipping_city);
        detailAddressEdit = findViewById(R.id.et_detail_address);
        defaultSwitch = findViewById(R.id.switch_default_address);
        saveText = findViewById(R.id.tv_save);
        // Both views are routed to this activity's onClick.
        setOnClickListener(citySelectLayout, saveText);

        if (address != null) {
            nameEdit.setText(address.getName());
            phoneEdit.setText(address.getMobile());

            // Rebuilds the area beans from the stored ids and names, so saving without reopening
            // the picker still sends the province, city and district values.
            provinceArea = new AreaBean();
            provinceArea.setValue("" + address.getProvince());
            provinceArea.setLabel(address.getProvince_name());
            cityArea = new AreaBean();
            cityArea.setValue("" + address.getCity());
            cityArea.setLabel(address.getCity_name());
            districtArea = new AreaBean();
            // An empty district id becomes "0". This matches the default that save sends when
            // districtArea is null.
            districtArea.setValue(TextUtils.isEmpty(address.getDistrict()) ? "0" : address.getDistrict());
            districtArea.setLabel(address.getDistrict_name());

            // The three names are joined with no separator, e.g. "A" + "B" + "C" gives "ABC".
            cityText.setText(address.getProvince_name() + address.getCity_name() + address.getDistrict_name());
            detailAddressEdit.setText(address.getAddress());
            // Only an is_default of 1 turns the switch on; any other value leaves it off.
            defaultSwitch.setChecked(address.getIs_default() == 1);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Hides the keyboard before either action runs.
        hideKeyboard(phoneEdit);
        if (view.getId() == R.id.ll_select_city) {
            //选择城市区域
            AddressPickerPopup addressPickerPopup = new AddressPickerPopup(mContext);
            addressPickerPopup.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(String address, AreaBean province, AreaBean city, AreaBean area) {
                    cityText.setText(address);
                    provinceArea = province;
                    cityArea = city;
                    districtArea = area;
                }
            });
            addressPickerPopup.show();
        } else if (view.getId() == R.id.tv_save) {
            // Values are trimmed, so input that is only whitespace counts as empty.
            String name = nameEdit.getText().toString().trim();
            String mobile = phoneEdit.getText().toString().trim();
            String detailAddress = detailAddressEdit.getText().toString().trim();
            // Checks run in a fixed order, and the first failure warns and returns, so only one
            // message shows per tap.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showWarning("请填写收货人姓名");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showWarning("请填写收货人手机号码");
                return;
            }
            if (!PhoneUtils.isMobileNumber(mobile)) {
                ToastUtils.showWarning("请填写正确的手机号码");
                return;
            }
            // Only provinceArea is checked here. It is always assigned together with cityArea and
            // districtArea, either in initView or by the picker.
            if (provinceArea == null) {
                ToastUtils.showWarning("请选择所在地区");
                return;
            }
            if (TextUtils.isEmpty(detailAddress)) {
                ToastUtils.showWarning("请填写详细地址");
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("province", provinceArea.getValue());
            params.put("city", cityArea.getValue());
            // Sends "0" for the district when none has been picked.
            params.put("district", districtArea == null ? "0" : districtArea.getValue());
            params.put("address", detailAddress);
            // The switch state is sent as 1 or 0.
            params.put("is_default", defaultSwitch.isChecked() ? 1 : 0);

            // The loading dialog is dismissed in both onSuccess and onError.
            showLoadingDialog("");
            HttpCallback<Object> callback = new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    dismissLoadingDialog();
                    ToastUtils.showSuccess("操作成功");
                    // getIntent() hands the launching intent, with its extras, back as the result
                    // data.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showError(e.getMessage());
                    dismissLoadingDialog();
                }
            };
            // In edit mode the id is added and update is called; otherwise add creates a new
            // address.
            if (address != null) {
                params.put("id", address.getId());
                AddressRepository.INSTANCE.update(mContext, params, callback);
            } else {
                AddressRepository.INSTANCE.add(mContext, params, callback);
            }
        }
    }
}
