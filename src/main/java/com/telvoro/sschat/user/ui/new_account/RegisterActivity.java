/*
 * Collects a password plus an optional invite phone and activation code, then registers the
 * account with the phone number and SMS token passed in the starting intent. Clicks go through
 * onClick, which wraps the real body, handleConfirmClick, in a RegisterClick closure and passes it
 * to SingleClickAspect. The body runs only when the aspect lets the call proceed. On a valid
 * password the activity shows a loading dialog and posts the registration, and
 * RegisterLoginCallback handles the reply. A text watcher on the password field restyles the
 * confirm button as the user types.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.noober.background.drawable.DrawableCreator;
import com.view.ClearWriteEditText;
import com.view.ShowPassworkEditText;
import com.telvoro.sschat.R;
import com.zhouyou.http.EasyHttp;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.PostRequest;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ToastUtils;

public class RegisterActivity extends BaseActivity implements TextWatcher {
    /**
     * Built once in the static initializer and shared by every instance; onClick reads it to build
     * each join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Filled on the first click and reused afterwards, so the reflective lookup runs once.
     */
    private static Annotation clickAnnotation;

    /**
     * Both are read from intent extras in initData and are null if the caller omitted them; they
     * are sent as they are with the registration request.
     */
    private String phone;
    private String smsToken;

    private ShowPassworkEditText passwordEdit;
    private ClearWriteEditText invitePhoneEdit;
    private ClearWriteEditText activeCodeEdit;
    private TextView confirmView;

    static {
        initJoinPoints();
    }

    // Describes the onClick execution that the single-click aspect wraps.
    private static void initJoinPoints() {
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.telvoro.sschat.user.ui.new_account.RegisterActivity",
                        "android.view.View", "v", "", "void"), 72);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initData() {
        // Must run before the listener setup below, which dereferences passwordEdit.
        initView();
        phone = getIntent().getStringExtra("phone");
        smsToken = getIntent().getStringExtra("sms_token");
        // The activity is its own TextWatcher, so each edit reaches afterTextChanged and refreshes
        // the button style.
        passwordEdit.addTextChangedListener(this);
        passwordEdit.setNumbersOrletters(true);
    }

    private void initView() {
        passwordEdit = findViewById(R.id.et_login_pwd);
        invitePhoneEdit = findViewById(R.id.et_invite_phone);
        activeCodeEdit = findViewById(R.id.et_active_code);
        confirmView = findViewById(R.id.tv_confirm);
        // These two ids are the only cases handleConfirmClick branches on; any other id does
        // nothing there.
        setOnClickListener(com.sobot.chat.R.id.iv_back, R.id.tv_confirm);
    }

    // Hands the click to the single-click aspect, which runs handleConfirmClick when allowed.
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order matters: RegisterClick.run casts element 0 to the activity,
            // element 1 to the view and element 2 to the join point.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RegisterClick(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = RegisterActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            // Whether handleConfirmClick runs for this click is decided inside aroundJoinPoint.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the body, checked or not, propagates as it is
            // instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    // Body of onClick, run through the aspect.
    static final void handleConfirmClick(RegisterActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == com.sobot.chat.R.id.iv_back) {
            activity.finish();
        } else if (id == R.id.tv_confirm) {
            String password = activity.passwordEdit.getText().toString().trim();
            String inviteMobile = activity.invitePhoneEdit.getText().toString().trim();
            String activeCode = activity.activeCodeEdit.getText().toString().trim();
            // Checks run on the trimmed text, so "  abc12  " has length 5 and fails the under-6
            // check; the invite phone and activation code are sent even when empty.
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(activity.mContext, "密码不能为空");
                return;
            } else if (password.length() < 6) {
                ToastUtils.showToast(activity.mContext, "密码不能少于6位");
                return;
            }
            // RegisterLoginCallback dismisses this dialog on both success and failure.
            activity.showLoadingDialog("");
            // Each builder call returns a wider type, hence the repeated casts; the SMS token goes
            // in a header and the rest go in as request parameters.
            PostRequest register = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) EasyHttp.post("member/v2/member/average_register")
                    .headers("Captcha-SMS-Token", activity.smsToken))
                    .params("mobile", activity.phone))
                    .params("password", password))
                    .params("recommend_mobile", inviteMobile))
                    .params("active_code", activeCode);
            activity.addDisposable(register.execute(new RegisterLoginCallback(activity)));
        }
    }

    /**
     * Chooses between two color pairs depending on whether the trimmed password is empty. Only the
     * colors change and the button stays clickable, so the empty check in handleConfirmClick is
     * still needed.
     */
    private void updateConfirmButton() {
        String confirmString = passwordEdit.getText().toString().trim();
        Drawable confirmBg;
        if (!TextUtils.isEmpty(confirmString)) {
            confirmBg = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(Color.parseColor("#FFDB06")).build();
            confirmView.setTextColor(Color.parseColor("#363636"));
        } else {
            confirmBg = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(Color.parseColor("#E5E5E5")).build();
            confirmView.setTextColor(Color.parseColor("#9C9C9C"));
        }
        confirmView.setBackground(confirmBg);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateConfirmButton();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
