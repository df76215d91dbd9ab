package unnamed;

import android.content.Context;

import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

/**
 * Logs in with phone and password; the answer is the LoginBean (token and member).
 */
public class LoginHelper {

    public static Disposable login(Context context, String mobile, String password, HttpCallback<?> callback) {
        return EasyHttp.post("member/v1/member/login")
                .params("mobile", mobile)
                .params("password", password)
                .execute(callback);
    }
}
