/*
 * Lets a group's join rule be changed to manager approval, no check, or paying a price. initData
 * shows the current rule from the GroupInfoBean passed in the intent, and the radio listener
 * tracks the chosen rule in allowType. The toolbar's confirm text formats and checks the price and
 * closes the screen when nothing changed. Otherwise it writes the new rule and price into
 * groupInfo and sends the bean to the server. On failure the earlier values are written back; on
 * success the updated bean is posted on the EventBus and the screen closes.
 */
package com.telvoro.sschat.ui.group;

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
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.NumberParser;
import unnamed.ToastUtils;

/**
 * 进群验证
 */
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
    // 1：管理员验证，2：无需验证，4：付费进群
    private int allowType = 1;
    // Values held before the pending update, put back if it fails.
    private int previousAllow;
    private String previousPrice;


    /**
     * The bean is read back in initData with getSerializableExtra and cast, so it must travel as a
     * Serializable extra.
     */
    public static Intent createIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupVerifyActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_verify);
        setTitle("进群验证");
        // A small text view is inflated and placed at the toolbar's right side to act as the
        // confirm button.
        View inflate = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView textView = inflate.findViewById(R.id.text);
        textView.setText("确定");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is normalized first, so an entry of 12.5 is compared as 12.50 against
                // the stored price.
                String price = formatPrice(number.getText().toString().trim());
                if (allowType == 4) {
                    //付费进群 价格必须 大于 0
                    if (NumberParser.parseDouble(price) == 0) {
                        ToastUtils.show("付费进群价格必须大于0");
                        return;
                    }
                }
                // Nothing changed: same rule and, in paid mode, the same formatted price, so the
                // screen closes without a request.
                if (allowType == groupInfo.getAllow() && (allowType != 4 || price.equals(groupInfo.getPrice()))) {
                    finish();
                    return;
                }
                // Reached only when the check above failed, which means the rule changed or, in
                // paid mode, the price did.
                if (allowType == 4 && !price.equals(groupInfo.getPrice()) || allowType != groupInfo.getAllow()) {
                    // groupInfo is edited before the request; the previous values are put back
                    // if the request fails.
                    previousAllow = groupInfo.getAllow();
                    previousPrice = groupInfo.getPrice();
                    groupInfo.setAllow(allowType);
                    if (allowType == 4) {
                        groupInfo.setPrice(price);
                    } else {
                        // Non-paid rules are sent with a price of 0.00.
                        groupInfo.setPrice("0.00");
                    }
                    updateGroup(groupInfo.objectToMap());
                    return;
                }
            }
        });
        toolbar.setRightView(inflate);
    }


    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        int allow = groupInfo.getAllow();
        // allowType starts equal to the stored rule, so an untouched form counts as unchanged on
        // confirm.
        allowType = allow;
        // Rules other than 1, 2 and 4 check no button, and allowType keeps the stored value until
        // the user picks one.
        switch (allow) {
            case 2:
                vervifyType.check(R.id.no_verify);
                number.setEnabled(false);
                break;
            case 1:
                vervifyType.check(R.id.manage_verify);
                number.setEnabled(false);
                break;
            case 4:
                vervifyType.check(R.id.pay_verify);
                number.setEnabled(true);
                // Only paid mode prefills the field with the current price.
                number.setText(groupInfo.getPrice());
                break;
        }
        // The listener is added after the initial check call, so that initial selection does not
        // pass through it; allowType was already set directly above.
        vervifyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.no_verify:
                        allowType = 2;
                        number.setEnabled(false);
                        break;
                    case R.id.manage_verify:
                        allowType = 1;
                        number.setEnabled(false);
                        break;
                    case R.id.pay_verify:
                        allowType = 4;
                        number.setEnabled(true);
                        break;
                }
            }
        });
    }

    /**
     * Pads the price to two decimals by splitting on the dot: 8 and 8. give 8.00, 8.5 gives 8.50
     * and 8.55 stays as it is, while three or more decimals, such as 8.555, or an empty input give
     * 0.00.
     */
    private String formatPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            String[] split = price.split("\\.");
            // An input made only of dots splits into an empty array, because split drops trailing
            // empty strings.
            if (split.length == 0) {
                return price + ".00";
            } else if (split.length == 1) {
                return split[0] + ".00";
            } else {
                if (split[1].length() == 1) {
                    return price + 0;
                } else if (split[1].length() == 2) {
                    return price;
                } else {
                    return "0.00";
                }
            }
        }
        return "0.00";
    }

    /**
     * Sends the whole bean as JSON. The caller has already changed groupInfo, so the error path
     * here is what restores it.
     */
    private void updateGroup(Map<String, Object> params) {
        showLoadingDialog("");
        addDisposable(EasyHttp.put("group/v1/modifyGroup")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // Writes back the rule and price saved before the edit, so the bean again
                        // holds its earlier values after a failed update.
                        GroupVerifyActivity.this.groupInfo.setAllow(previousAllow);
                        GroupVerifyActivity.this.groupInfo.setPrice(previousPrice);
                        ToastUtils.show(mContext, e.getMessage());
                    }

                    @Override

                    public void onSuccess(Object groupInfo) {
                        dismissLoadingDialog();
                        // Posts the edited bean, not the response body, so listeners receive the
                        // values this screen sent.
                        EventBus.getDefault().post(GroupVerifyActivity.this.groupInfo);
                        finish();
                    }
                }));
    }
}
