/*
 * Lets the signed-in user choose three security questions, answer them and save them after SMS
 * verification. initData loads three candidate question lists from the server, and tapping a
 * question label opens a single-choice popup over the matching list that records the chosen id in
 * that slot's params map. Save validates the inputs, adds each trimmed answer to its map,
 * serialises the three maps to JSON and runs two requests in sequence: the SMS code is exchanged
 * for a token, which is then sent as a header on the bind request. On success the stored user info
 * is marked as having security questions set and the activity finishes with RESULT_OK.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.QuestionBean;
import com.telvoro.talkmoney.c2c.bean.SafeQuesttionBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.TokenBean;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.user.ui.new_account.BaseGetSmsActivity;
import com.telvoro.talkmoney.view.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 设置安全问题
 */
public class SecurityActivity extends BaseGetSmsActivity {
  @BindView(R.id.get_verification_code)
  TextView getVerificationCode;
  @BindView(R.id.et_verification_code)
  EditText etVerificationCode;
  @BindView(R.id.question1)
  TextView question1;
  @BindView(R.id.result1)
  EditText result1;
  @BindView(R.id.question2)
  TextView question2;
  @BindView(R.id.result2)
  EditText result2;
  @BindView(R.id.question3)
  TextView question3;
  @BindView(R.id.result3)
  EditText result3;
  private UserInfoBean userInfo;
  private String mobile;
  /**
   * Per-slot request entries: each gains "id" when a question is picked and "answer" on save, and
   * they are reused across save attempts, so a later pick or answer overwrites the earlier value.
   */
  private Map<String, String> question1Params = new HashMap<>();
  private Map<String, String> question2Params = new HashMap<>();
  private Map<String, String> question3Params = new HashMap<>();
  /**
   * Candidate lists for each slot, filled only when the safe_problem request succeeds and
   * otherwise left unset.
   */
  private List<QuestionBean> question1List;
  private List<QuestionBean> question2List;
  private List<QuestionBean> question3List;

  @Override
  public void onSmsSent(String tag) {
    super.onSmsSent(tag);
    // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first at once and then one per
    // second. Values 1 to 59 show the remaining seconds (1 shows 59, 59 shows 1) and keep the
    // button disabled; 60 restores the original label and re-enables it. The subscription is
    // handed to addDisposable.
    addDisposable(Observable
      .intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(it -> {
        if (it == 60) {
          getVerificationCode.setText("获取验证码");
          getVerificationCode.setEnabled(true);
        } else {
          getVerificationCode.setText("剩余" + (60 - it) + "秒");
          getVerificationCode.setEnabled(false);
        }
      }));
  }

  @Override
  protected void initData() {
    super.initData();
    userInfo = UserManager.getInstance().getUserInfo();
    // The mobile number is captured once here and reused by both save requests.
    mobile = userInfo.getMobile();
    // The question popups read the lists this callback fills, so what they offer depends on this
    // request having completed.
    addDisposable(EasyHttp.get("block/v1/safe_problem")
      .cacheKey("block/v1/safe_problem")
      .execute(new HttpCallback<SafeQuesttionBean>() {
        @Override
        public void onSuccess(SafeQuesttionBean safeQuesttionBean) {
          question1List = safeQuesttionBean.getQuestion_one();
          question2List = safeQuesttionBean.getQuestion_two();
          question3List = safeQuesttionBean.getQuestion_three();
        }

        @Override
        public void onError(ApiException ft) {
          ToastUtils.showError(mContext, ft.getMessage());
        }
      }));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_security);
    setTitle("设置安全问题");
  }

  @OnClick({R.id.get_verification_code, R.id.question2, R.id.question3, R.id.save, R.id.question1})
  public void onViewClicked(View view) {
    // When ClickUtils.isFastClick(300) returns false the tap is ignored, so no popup or request
    // starts.
    if (!ClickUtils.isFastClick(300)) return;
    switch (view.getId()) {
      case R.id.get_verification_code:
        // Requests the SMS for the mobile read fresh from UserManager rather than the cached
        // mobile field.
        sendSmsCode(UserManager.getInstance().getUserInfo().getMobile(), 4);
        break;
      case R.id.question1:
        // Choosing an item shows its text on the label and stores its id; the label text is what
        // the save branch later checks for emptiness.
        SingleSelectionPopup<QuestionBean> popup1 = new SingleSelectionPopup(mContext);
        popup1.setItems(question1List, new SingleSelectionPopup.ItemListener<QuestionBean>() {
          @Override
          public void onSelect(QuestionBean questionBean, int position) {
            question1.setText(questionBean.getQuestion());
            question1Params.put("id", questionBean.getId());
          }

          @Override
          public void bindText(TextView tv, QuestionBean questionBean) {
            tv.setText(questionBean.getQuestion());
          }
        });
        popup1.show(question1);
        break;
      case R.id.question2:
        // Same as the first slot, writing to the second label and question2Params.
        SingleSelectionPopup<QuestionBean> popup2 = new SingleSelectionPopup(mContext);
        popup2.setItems(question2List, new SingleSelectionPopup.ItemListener<QuestionBean>() {
          @Override
          public void onSelect(QuestionBean questionBean, int position) {
            question2.setText(questionBean.getQuestion());
            question2Params.put("id", questionBean.getId());
          }

          @Override
          public void bindText(TextView tv, QuestionBean questionBean) {
            tv.setText(questionBean.getQuestion());
          }
        });
        popup2.show(question2);
        break;
      case R.id.question3:
        // Same as the first slot, writing to the third label and question3Params.
        SingleSelectionPopup<QuestionBean> popup3 = new SingleSelectionPopup(mContext);
        popup3.setItems(question3List, new SingleSelectionPopup.ItemListener<QuestionBean>() {
          @Override
          public void onSelect(QuestionBean questionBean, int position) {
            question3.setText(questionBean.getQuestion());
            question3Params.put("id", questionBean.getId());
          }

          @Override
          public void bindText(TextView tv, QuestionBean questionBean) {
            tv.setText(questionBean.getQuestion());
          }
        });
        popup3.show(question3);
        break;
      case R.id.save:
        // Checks run in slot order and stop at the first failure, so one tap shows at most one
        // warning; answers are trimmed, so a whitespace-only answer counts as empty.
        String r1 = result1.getText().toString().trim();
        if (TextUtils.isEmpty(question1.getText().toString()) || TextUtils.isEmpty(r1)) {
          ToastUtils.showWarning(mContext, "安全问题1和答案不能为空");
          return;
        }
        String r2 = result2.getText().toString().trim();
        if (TextUtils.isEmpty(question2.getText().toString()) || TextUtils.isEmpty(r2)) {
          ToastUtils.showWarning(mContext, "安全问题2和答案不能为空");
          return;
        }
        String r3 = result3.getText().toString().trim();
        if (TextUtils.isEmpty(question3.getText().toString()) || TextUtils.isEmpty(r3)) {
          ToastUtils.showWarning(mContext, "安全问题3和答案不能为空");
          return;
        }
        String code = etVerificationCode.getText().toString().trim();
        // Requires at least six characters; a longer code passes this check and is left to the
        // server to judge.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
          ToastUtils.showWarning(mContext, "请输入验证码");
          return;
        }
        // Example: ids 3, 5 and 8 with answers a, b and c give a JSON array of three objects, each
        // holding one id and its answer; key order inside an object follows HashMap iteration.
        List<Map<String, String>> list = new ArrayList<>();
        question1Params.put("answer", r1);
        list.add(question1Params);
        question2Params.put("answer", r2);
        list.add(question2Params);
        question3Params.put("answer", r3);
        list.add(question3Params);
        String content = new Gson().toJson(list);
        // The dialog is dismissed on each of the three ending paths below: the error of either
        // request, or success of the bind request.
        showLoadingDialog("");
        // Exchange the SMS code for a token, then bind the answers with that token
        addDisposable(EasyHttp.post("captcha/v1/sms/token")
          .addParam("mobile", mobile)
          .addParam("code", code)
          .addParam("param", "member_safety_validate")
          .execute(new HttpCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean token) {
              // The bind call is made only after the token arrives, and it sends the code and
              // mobile again alongside the token header.
              addDisposable(EasyHttp.post("block/v1/bind_safe_problem")
                .addHeader("Captcha-SMS-Token", token.getToken())
                .addParam("code", code)
                .addParam("content", content)
                .addParam("mobile", mobile)
                .execute(new HttpCallback<Object>() {
                  @Override
                  public void onSuccess(Object o) {
                    dismissLoadingDialog();
                    // Setting "1" and saving through UserManager updates the locally held user
                    // record, so later reads of getUserInfo see the questions as set.
                    userInfo.setIs_safety_set("1");
                    UserManager.getInstance().saveUserInfo(userInfo);
                    ToastUtils.showToast(mContext, "设置成功");
                    // Returns the launching intent with RESULT_OK so the caller can detect that
                    // setup completed.
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                  }

                  @Override
                  public void onError(ApiException ft) {
                    dismissLoadingDialog();
                    ToastUtils.showError(mContext, ft.getMessage());
                  }
                }));
            }

            @Override
            public void onError(ApiException ft) {
              dismissLoadingDialog();
              ToastUtils.showError(mContext, ft.getMessage());
            }
          }));
        break;
      default:
        break;
    }
  }
}
