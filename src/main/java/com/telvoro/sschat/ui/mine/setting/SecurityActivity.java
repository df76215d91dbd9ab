/*
 * Sets up the user's three security questions. initData loads three candidate question lists, and
 * tapping a question label opens a single-choice popup whose pick is shown on the label and stored
 * as "id" in that question's answer map. Submitting checks all three question/answer pairs and an
 * SMS code of at least six characters, then runs two requests in order. captcha/v1/sms/token
 * trades the mobile and code for a token, and BindSafeProblemCallback sends that token as the
 * Captcha-SMS-Token header when it posts the answers to block/v1/bind_safe_problem. On success the
 * cached user is marked as having safety questions set, and the screen finishes with RESULT_OK.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.QuestionBean;
import com.telvoro.sschat.c2c.bean.SafeQuesttionBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.TokenBean;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.user.ui.new_account.BaseGetSmsActivity;
import com.telvoro.sschat.view.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SecurityActivity extends BaseGetSmsActivity {

    @BindView(R.id.question1)
    TextView question1;
    @BindView(R.id.question2)
    TextView question2;
    @BindView(R.id.question3)
    TextView question3;
    @BindView(R.id.result1)
    EditText result1;
    @BindView(R.id.result2)
    EditText result2;
    @BindView(R.id.result3)
    EditText result3;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;

    /**
     * These lists are filled only by the safe_problem request's onSuccess. Until that returns they
     * are null, and they are passed to the popups as such.
     */
    private List<QuestionBean> questionsOne;
    private List<QuestionBean> questionsTwo;
    private List<QuestionBean> questionsThree;
    /**
     * Both are read once in initData from UserSession. mobile goes into both submit requests, and
     * userInfo is the object updated and saved after binding succeeds.
     */
    UserInfoBean userInfo;
    String mobile;

    /**
     * There is one map per question, and each becomes one element of the submitted JSON array. The
     * popup puts the chosen question's "id" and submit adds the trimmed "answer". The maps live as
     * long as the activity, so a retry overwrites both keys rather than adding entries.
     */
    Map<String, String> answerMap1 = new HashMap<>();
    Map<String, String> answerMap2 = new HashMap<>();
    Map<String, String> answerMap3 = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        setTitle("设置安全问题");
    }

    @Override
    protected void initData() {
        super.initData();
        userInfo = UserSession.getInstance().getUserInfo();
        mobile = userInfo.getMobile();
        addDisposable(EasyHttp.get("block/v1/safe_problem")
                .setTag("block/v1/safe_problem")
                .execute(new HttpCallback<SafeQuesttionBean>() {
                    @Override
                    public void onSuccess(SafeQuesttionBean safeQuesttionBean) {
                        questionsOne = safeQuesttionBean.getQuestion_one();
                        questionsTwo = safeQuesttionBean.getQuestion_two();
                        questionsThree = safeQuesttionBean.getQuestion_three();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));
    }

    @SingleClick
    @OnClick({R.id.question1, R.id.question2, R.id.question3, R.id.get_verification_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three question cases differ only in the list, label and map they use. Picking
            // again replaces both the label text and the stored id.
            case R.id.question1:
                SingleSelectionPopup<QuestionBean> popup = new SingleSelectionPopup<QuestionBean>(mContext);
                popup.setItems(questionsOne, new SingleSelectionPopup.OnItemSelectedListener<QuestionBean>() {
                    @Override
                    public void onItemSelected(QuestionBean item, int position) {
                        question1.setText(item.getQuestion());
                        answerMap1.put("id", item.getId());
                    }

                    @Override
                    public void bindItemText(TextView text, QuestionBean item) {
                        text.setText(item.getQuestion());
                    }
                });
                popup.showPopupWindow(question1);
                break;
            case R.id.question2:
                SingleSelectionPopup<QuestionBean> popup2 = new SingleSelectionPopup<QuestionBean>(mContext);
                popup2.setItems(questionsTwo, new SingleSelectionPopup.OnItemSelectedListener<QuestionBean>() {
                    @Override
                    public void onItemSelected(QuestionBean item, int position) {
                        question2.setText(item.getQuestion());
                        answerMap2.put("id", item.getId());
                    }

                    @Override
                    public void bindItemText(TextView text, QuestionBean item) {
                        text.setText(item.getQuestion());
                    }
                });
                popup2.showPopupWindow(question2);
                break;
            case R.id.question3:
                SingleSelectionPopup<QuestionBean> popup3 = new SingleSelectionPopup<QuestionBean>(mContext);
                popup3.setItems(questionsThree, new SingleSelectionPopup.OnItemSelectedListener<QuestionBean>() {
                    @Override
                    public void onItemSelected(QuestionBean item, int position) {
                        question3.setText(item.getQuestion());
                        answerMap3.put("id", item.getId());
                    }

                    @Override
                    public void bindItemText(TextView text, QuestionBean item) {
                        text.setText(item.getQuestion());
                    }
                });
                popup3.showPopupWindow(question3);
                break;
            case R.id.get_verification_code:
                // Reads the mobile from the session again rather than using the mobile field. The
                // countdown is started from onSmsSent, not here.
                requestSmsCode(UserSession.getInstance().getUserInfo().getMobile(), 4);
                break;
            // The checks run in order and stop at the first failure, so the user must fix question
            // 1 before hearing about question 2. The question check looks at the label's text, not
            // the map. Answers are trimmed, so an answer made only of spaces counts as empty.
            case R.id.tv_next:
                String answer1 = result1.getText().toString().trim();
                if (TextUtils.isEmpty(question1.getText().toString()) || TextUtils.isEmpty(answer1)) {
                    ToastUtils.showWarning(mContext, "安全问题1和答案不能为空");
                    return;
                }
                String answer2 = result2.getText().toString().trim();
                if (TextUtils.isEmpty(question2.getText().toString()) || TextUtils.isEmpty(answer2)) {
                    ToastUtils.showWarning(mContext, "安全问题2和答案不能为空");
                    return;
                }
                String answer3 = result3.getText().toString().trim();
                if (TextUtils.isEmpty(question3.getText().toString()) || TextUtils.isEmpty(answer3)) {
                    ToastUtils.showWarning(mContext, "安全问题3和答案不能为空");
                    return;
                }
                String verificationCode = etVerificationCode.getText().toString().trim();
                // A code shorter than six characters, such as "12345", is rejected. Longer codes
                // pass here and are left for the server to judge.
                if (TextUtils.isEmpty(verificationCode) || verificationCode.length() < 6) {
                    ToastUtils.showWarning(mContext, "请输入验证码");
                    return;
                }
                // Builds a JSON array of the three maps in question order, for example
                // [{"id":"3","answer":"blue"}, …]. The key order inside each object follows
                // HashMap, not insertion order.
                List<Object> content = new ArrayList<>();
                answerMap1.put("answer", answer1);
                content.add(answerMap1);
                answerMap2.put("answer", answer2);
                content.add(answerMap2);
                answerMap3.put("answer", answer3);
                content.add(answerMap3);
                String contentString = new Gson().toJson(content);
                // The dialog stays up across both requests. BindSafeProblemCallback and its inner
                // callback dismiss it on every path that ends the flow.
                showLoadingDialog("");
                addDisposable(EasyHttp.post("captcha/v1/sms/token")
                        .addParam("mobile", mobile)
                        .addParam("code", verificationCode)
                        .addParam("param", "member_safety_validate")
                        .execute(new BindSafeProblemCallback(verificationCode, contentString)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSmsSent(String id) {
        super.onSmsSent(id);
        // intervalRange emits 1 to 60, the first value at once and then one per second. The label
        // starts at 59 remaining seconds and reaches 1 second after 58 s. On the value 60, about
        // 59 seconds after sending, the button is re-enabled with its original text. Every earlier
        // emission disables the button again.
        addDisposable(Observable
                .intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong == 60) {
                        getVerificationCode.setText("获取验证码");
                        getVerificationCode.setEnabled(true);
                    } else {
                        getVerificationCode.setText("剩余" + (60 - aLong) + "秒");
                        getVerificationCode.setEnabled(false);
                    }
                }));
    }

    /**
     * 绑定安全问题
     */
    private class BindSafeProblemCallback extends HttpCallback<TokenBean> {
        /**
         * Second step of the submit, run once the SMS token arrives. It holds the code and answer
         * JSON captured by the click that started it, so they match what was checked even if the
         * fields are edited meanwhile.
         */
        private final String code;
        private final String content;

        public BindSafeProblemCallback(String code, String content) {
            this.code = code;
            this.content = content;
        }

        @Override
        public void onSuccess(TokenBean tokenBean) {
            // The token from step one goes in the header, while the code is sent again as a
            // parameter along with the content and the mobile.
            addDisposable(EasyHttp.post("block/v1/bind_safe_problem")
                    .addHeader("Captcha-SMS-Token", tokenBean.getToken())
                    .addParam("code", code)
                    .addParam("content", content)
                    .addParam("mobile", mobile)
                    .execute(new HttpCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            dismissLoadingDialog();
                            // Sets the local safety flag to "1" and saves the user through
                            // UserSession. The original intent is returned as the result data.
                            userInfo.setIs_safety_set("1");
                            UserSession.getInstance().saveUserInfo(userInfo);
                            ToastUtils.showSuccess(mContext, "设置成功");
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }

                        @Override
                        public void onError(ApiException e) {
                            dismissLoadingDialog();
                            ToastUtils.showError(mContext, e.getMessage());
                        }
                    }));
        }

        @Override
        public void onError(ApiException e) {
            // A token failure ends the flow here, before any answers are sent.
            dismissLoadingDialog();
            ToastUtils.showError(mContext, e.getMessage());
        }
    }
}
