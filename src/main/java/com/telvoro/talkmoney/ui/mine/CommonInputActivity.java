/*
 * Shows a single-field input screen, or an account-plus-name form, and hands the typed text back
 * to the calling activity. A caller launches it through start or startWithAlipay, which put the
 * title, mode code and result key into the Intent and use the code as the request code. initData
 * reads these extras to set the hint, the input type and whether the name field is visible. A
 * click on the confirm button packs the text under the caller's key and finishes with RESULT_OK.
 */
package com.telvoro.talkmoney.ui.mine;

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
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

import unnamed.ToastUtils;

public class CommonInputActivity extends BaseActivity {

    //如果为支付宝输入框 的 code
    private int code;

    @BindView(R.id.et_four_common_input)
    EditText input;
    @BindView(R.id.et_alipay_name)
    EditText inputName;

    /**
     * Held in a static field and also carried in the Intent, which restores it when the screen is
     * recreated. That key names the result extra.
     */
    private static String resultExtraKey;

    /**
     * 这是提供类外部的键
     * 给个代表意义的值
     * 根据不同界面的意义去使用
     *
     */
    public static void start(Activity context, String titleExtraKey, int code, String resultExtraKey){
        CommonInputActivity.resultExtraKey = resultExtraKey;
        Intent intent = new Intent(context, CommonInputActivity.class);
        intent.putExtra("COMMONTITLE", titleExtraKey);
        intent.putExtra("code", code);
        intent.putExtra("resultExtraKey", resultExtraKey);
        // The code is also the request code, so the caller can match requestCode in
        // onActivityResult against the mode it asked for.
        context.startActivityForResult(intent, code);
    }

    public static void startWithAlipay(Activity context, String titleExtraKey, int code, String resultExtraKey, String alipayAccount, String alipayAccountName){
        CommonInputActivity.resultExtraKey = resultExtraKey;
        Intent intent = new Intent(context, CommonInputActivity.class);
        intent.putExtra("COMMONTITLE", titleExtraKey);
        intent.putExtra("code", code);
        intent.putExtra("alipay", alipayAccount);
        intent.putExtra("alipayName", alipayAccountName);
        intent.putExtra("resultExtraKey", resultExtraKey);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_common_input);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("COMMONTITLE"));
        code = getIntent().getIntExtra("code", -1);
        // The static key is only replaced when the Intent carries one; otherwise the value stored
        // by the last start call stays.
        if (getIntent().hasExtra("resultExtraKey")) {
            resultExtraKey = getIntent().getStringExtra("resultExtraKey");
        }
        input.setHint(code == 1003 ? "请输入支付宝账户" : "请输入...");
        inputName.setVisibility(code == 1003 ? View.VISIBLE : View.GONE);
        // Mode 1002 restricts the field to digits; mode 1003 shows the name field and prefills
        // both fields from the alipay extras.
        if (code == 1002){
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (code == 1003){
            input.setText(getIntent().getStringExtra("alipay"));
            inputName.setText(getIntent().getStringExtra("alipayName"));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rtv_four_common_sure:
                String name = inputName.getText().toString().trim();
                // The name is required only in mode 1003; in other modes the name field is hidden
                // and its text is ignored.
                if (code == 1003 && TextUtils.isEmpty(name)){
                    ToastUtils.show(this,"请输入支付宝真实姓名");
                    return;
                }
                Intent intent = new Intent();
                // The main text is returned untrimmed and may be empty; "alipayName" is always
                // set, to the trimmed name in mode 1003 and to an empty string otherwise.
                intent.putExtra(resultExtraKey, input.getText().toString());
                intent.putExtra("alipayName", code == 1003 ? name : "");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
