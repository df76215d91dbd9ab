/*
 * Lets the user change how a group admits new members and, for paid entry, the price. initData
 * maps the group's allow value onto the radio group: 1, 2 and 4 select manage_verify, no_verify
 * and pay_verify. The toolbar's confirm button normalizes and checks the price. It then either
 * closes with nothing changed or writes the new values into the shared GroupInfoBean and sends
 * them through modifyGroup. The bean is changed before the request and restored from prevAllow and
 * prevPrice if the request fails.
 */
package com.telvoro.talkmoney.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class GroupVerifyActivity extends BaseActivity {
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.vervify_type)
    RadioGroup vervifyType;
    @BindView(R.id.no_verify)
    RadioButton noVerify;
    @BindView(R.id.manage_verify)
    RadioButton manageVerify;
    @BindView(R.id.pay_verify)
    RadioButton payVerify;

    private GroupInfoBean groupInfo;
    /**
     * Current choice, held in the same codes as GroupInfoBean.getAllow(): 1, 2 or 4.
     */
    private int verifyType = 1;
    /**
     * Values from before the last edit; modifyGroup's error path uses them to undo the change on
     * groupInfo.
     */
    private int prevAllow;
    private String prevPrice;

    /**
     * Sends the whole bean map as a JSON PUT body. On success the already-updated groupInfo is
     * posted on the EventBus and the screen closes. On failure the bean is rolled back to its last
     * saved values and the screen stays open.
     */
    private void modifyGroup(Map<String, Object> params) {
        showLoadingDialog("");
        addDisposable(EasyHttp.put("group/v1/modifyGroup")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissLoadingDialog();
                        EventBus.getDefault().post(groupInfo);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        groupInfo.setAllow(prevAllow);
                        groupInfo.setPrice(prevPrice);
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }

    public static Intent newIntent(Context mContext, GroupInfoBean groupInfo) {
        Intent intent = new Intent(mContext, GroupVerifyActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    /**
     * Pads to two decimals by splitting on the dot: "5" gives "5.00", "5.5" gives "5.50", and
     * "5.25" is returned unchanged. Empty input, and a fraction of three or more digits such as
     * "5.255", both give "0.00".
     */
    private String formatPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            String[] s1 = price.split("\\.");
            if (s1.length == 0) {
                return price + ".00";
            } else if (s1.length == 1) {
                return s1[0] + ".00";
            } else if (s1[1].length() == 1) {
                return price + "0";
            } else if (s1[1].length() == 2) {
                return price;
            }
        }
        return "0.00";
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        // An allow value other than 1, 2 or 4 leaves no button checked and keeps that value in
        // verifyType.
        verifyType = groupInfo.getAllow();
        switch (verifyType) {
            case 1:
                vervifyType.check(R.id.manage_verify);
                number.setEnabled(false);
                break;
            case 2:
                vervifyType.check(R.id.no_verify);
                number.setEnabled(false);
                break;
            case 4:
                vervifyType.check(R.id.pay_verify);
                number.setEnabled(true);
                number.setText(groupInfo.getPrice());
                break;
        }
        // The listener is attached after the initial check, so the programmatic selection above
        // does not trigger it.
        vervifyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.manage_verify:
                        verifyType = 1;
                        number.setEnabled(false);
                        break;
                    case R.id.no_verify:
                        verifyType = 2;
                        number.setEnabled(false);
                        break;
                    case R.id.pay_verify:
                        verifyType = 4;
                        number.setEnabled(true);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_verify);
        setTitle("进群验证");

        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText("确定");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = formatPrice(number.getText().toString().trim());
                // Through formatPrice, a blank field or a price like "5.255" becomes "0.00", and
                // paid entry rejects it here.
                if (verifyType == 4 && NumberParser.parseDouble(price) == 0) {
                    ToastUtils.showToast("付费进群价格必须大于0");
                    return;
                }
                // Prices are compared as strings, so a stored "5" against the formatted "5.00"
                // counts as a change and triggers a request. For types other than 4 the price is
                // not compared.
                if (verifyType == groupInfo.getAllow() && (verifyType != 4 || price.equals(groupInfo.getPrice()))) {
                    finish();
                } else {
                    prevAllow = groupInfo.getAllow();
                    prevPrice = groupInfo.getPrice();
                    groupInfo.setAllow(verifyType);
                    if (verifyType == 4) {
                        groupInfo.setPrice(price);
                    } else {
                        // Non-paid types always store "0.00" as the price.
                        groupInfo.setPrice("0.00");
                    }
                    modifyGroup(groupInfo.objectToMap());
                }
            }
        });
        toolbar.setRightView(view);
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; this screen makes its network call directly.
        return null;
    }
}
