/*
 * Explains that closing the account goes through customer service, with a tappable blue phrase
 * that opens a chat. The user may proceed only once the checkbox is ticked. Confirming the
 * asset-loss dialog then opens a chat prefilled with a message saying the user agrees to give up
 * the related rights. This screen is started from CloseAccountActivity.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.noober.background.view.BLTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;

import unnamed.ActivityNavigator;
import unnamed.ToastUtils;

public class CloseAccount2Activity extends BaseActivity {
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.nextBtn)
    BLTextView nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account2);
        setTitle("注销用户");
    }

    @Override
    protected void initData() {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("您可在客服工作时间内联系客服进行咨询、注销");
        // characters 10..14 ("联系客服") are highlighted and open a chat when tapped
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startChat(mContext, "你好，我想咨询怎么注销账号");
            }
        }, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3aa3ff")), 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        contact.setMovementMethod(LinkMovementMethod.getInstance());
        contact.setText(spanBuilder);
    }

    @SingleClick
    @OnClick(R.id.nextBtn)
    public void onViewClicked() {
        // The checkbox gates the flow; when it is unticked, a toast is shown and no dialog opens.
        if (!checkbox.isChecked()) {
            ToastUtils.showToast("请先同意放弃相关权益并满足条件");
            return;
        }
        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
        dialog.setContent("检测到您的账户尚有余额、积分、期权、或幸运券等资产，注销账户将会清除上述资产，确定现在清除资产并申请注销账户吗？");
        dialog.setSureListener(view -> {
            dialog.dismiss();
            ActivityNavigator.startChat(mContext, "你好，我想咨询怎么注销账号，我同意放弃相关权益并满足条件。");
        });
        dialog.show();
    }
}
