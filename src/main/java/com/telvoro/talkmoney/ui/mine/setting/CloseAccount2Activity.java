/*
 * Shows an account-closing screen. Tapping the next button with the consent checkbox ticked opens
 * a confirmation dialog. Confirming files the closure request as a feedback submission of problem
 * type 4. The activity has no presenter, and CloseAccount2Activity_ViewBinding routes the button
 * tap to onViewClicked.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.noober.background.view.BLTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class CloseAccount2Activity extends BaseActivity {

    @BindView(R.id.nextBtn)
    BLTextView nextBtn;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account2);
        setTitle("注销用户");
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.nextBtn)
    public void onViewClicked() {
        // The tap is dropped when ClickUtils.isFastClick(500) returns false. The binding's own
        // debouncing listener has already filtered it before this check.
        if (!ClickUtils.isFastClick(500))
            return;
        // Without the consent checkbox ticked, only a toast is shown and no dialog opens.
        if (!checkbox.isChecked()) {
            ToastUtils.show("请先同意放弃相关权益并满足条件");
            return;
        }
        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
        dialog.setContent("检测到您的账户尚有余额、积分、期权、或幸运券等资产，注销账户将会清除上述资产，确定现在清除资产并申请注销账户吗？");
        // The request is built only inside the confirm listener, so nothing is sent unless the
        // user confirms the dialog.
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoadingDialog("");
                // This reuses the endpoint FeedbackActivity posts to, with no image list and a
                // fixed description. Here problem_type is sent as the string "4", while
                // FeedbackActivity sends an int.
                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("problem_type", "4");
                bodyMap.put("desc", "申请注销账户");
                JsonRequest request = EasyHttp.post("report/v1/opinion_feedback/save");
                request.json(new Gson().toJson(bodyMap));
                // The disposable returned by execute is handed to addDisposable.
                addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                dismissLoadingDialog();
                                // On success the long toast is posted 100 ms later on a new
                                // Handler, and the loading dialog is dismissed a second time
                                // there. The activity stays open afterwards.
                                new Handler().postDelayed(() -> {
                                    ToastUtils.showLong("您的注销申请已提交审核，我们将在5个工作日内完成审核并短信通知您审核结果");
                                    dismissLoadingDialog();
                                }, 100);
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                ToastUtils.showError(e.getMessage());
                            }
                        }));
            }
        });
        dialog.show();

    }
}
