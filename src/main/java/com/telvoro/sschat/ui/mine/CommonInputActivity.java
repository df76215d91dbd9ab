/*
 * Shows a generic text-entry screen that returns its text to the caller, and the request code
 * doubles as the input mode. Code 1002 forces a single-line numeric field. Code 1003 shows a
 * second name field and prefills both fields from the "alipay" and "alipayName" extras. The static
 * starters pack the title, code and result key into the intent, initData reads them to configure
 * the fields, and the confirm click returns the text under the caller's key with RESULT_OK.
 */
package com.telvoro.sschat.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.hjq.toast.ToastUtils;
import com.telvoro.sschat.R;

public class CommonInputActivity extends BaseActivity {
    @BindView(R.id.et_four_common_input)
    EditText input;
    @BindView(R.id.et_alipay_name)
    EditText inputName;
    private int inputType;

    /**
     * Static, so one value is shared by every instance; the extra key the result is stored under
     * is also passed in the starting intent and read from there.
     */
    private static String resultKey;

    /**
     * Starts the screen with nothing prefilled; code is both the request code the caller's
     * onActivityResult receives and the mode that initData reads.
     */
    public static void startForResult(Activity mContext, String title, int code, String
            resKey) {
        resultKey = resKey;
        Intent intent = new Intent(mContext, CommonInputActivity.class);
        intent.putExtra("COMMONTITLE", title);
        intent.putExtra("code", code);
        intent.putExtra("RESULTKEY", resKey);
        mContext.startActivityForResult(intent, code);
    }

    /**
     * Same as startForResult, but it also passes the two prefill strings, which initData applies
     * only when code is 1003.
     */
    public static void startWithAlipay(Activity mContext, String title, int code, String
            resKey, String alipay, String alipayName) {
        resultKey = resKey;
        Intent intent = new Intent(mContext, CommonInputActivity.class);
        intent.putExtra("COMMONTITLE", title);
        intent.putExtra("code", code);
        intent.putExtra("alipay", alipay);
        intent.putExtra("alipayName", alipayName);
        intent.putExtra("RESULTKEY", resKey);
        mContext.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_common_input);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("COMMONTITLE"));
        // A missing extra gives -1, which matches neither 1002 nor 1003, so the field stays in the
        // plain hint-only mode.
        inputType = getIntent().getIntExtra("code", -1);
        input.setHint(inputType == 1003 ? "请输入支付宝账户" : "请输入...");
        inputName.setVisibility(inputType == 1003 ? View.VISIBLE : View.GONE);
        if (inputType == 1002) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setSingleLine(true);
        }

        if (inputType == 1003) {
            input.setSingleLine(true);
            inputName.setSingleLine(true);
            input.setText(getIntent().getStringExtra("alipay"));
            inputName.setText(getIntent().getStringExtra("alipayName"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtv_four_common_sure:
                // The name is read in every mode but only checked for 1003, where an empty or
                // whitespace-only name shows a toast and keeps the screen open without a result.
                String trim = inputName.getText().toString().trim();
                if (inputType == 1003 && TextUtils.isEmpty(trim)) {
                    ToastUtils.show("请输入支付宝真实姓名");
                    break;
                }
                Intent intent = new Intent();
                // The key comes from the intent extra, not the static field, and the main text is
                // sent untrimmed, unlike the name.
                intent.putExtra(getIntent().getStringExtra("RESULTKEY"), input.getText().toString());
                // Modes other than 1003 always send an empty name, so the caller never sees text
                // left in the hidden field.
                intent.putExtra("alipayName", inputType == 1003 ? trim : "");
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
