/*
 * The user picks at least one of five reasons before being sent on to CloseAccount2Activity.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;

import unnamed.ToastUtils;

public class CloseAccountActivity extends BaseActivity {

    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox4)
    CheckBox checkbox4;
    @BindView(R.id.checkbox5)
    CheckBox checkbox5;
    @BindView(R.id.nextBtn)
    BLTextView nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account);
        setTitle("注销账户");
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @OnClick(R.id.nextBtn)
    public void onViewClicked() {
        // Any single ticked box is enough; with none ticked, a toast asks for a reason and nothing
        // is opened. The chosen reasons are not passed on to the next screen.
        if (!(checkbox1.isChecked() || checkbox2.isChecked() || checkbox3.isChecked() || checkbox4.isChecked() || checkbox5.isChecked())) {
            ToastUtils.showToast("请选择注销原因");
            return;
        }
        startActivity(CloseAccount2Activity.class);
    }
}
