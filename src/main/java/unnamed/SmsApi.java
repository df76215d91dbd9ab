package unnamed;

import android.content.Context;

import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

/**
 * Sends an SMS code. type is one of member_register, member_upd_password, member_upd_pay_password and
 * member_safety_validate; the geetest fields are the slider captcha's answer, sent as they come.
 */
public class SmsApi {

    public static Disposable sendCode(Context context, String mobile, String challenge, String validate,
                                      String seccode, String type, HttpCallback<?> callback) {
        return EasyHttp.post("captcha/v1/sms/send")
                .params("mobile", mobile)
                .params("type", type)
                .params("geetest_challenge", challenge)
                .params("geetest_validate", validate)
                .params("geetest_seccode", seccode)
                .execute(callback);
    }
}
