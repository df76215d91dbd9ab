package unnamed;

import android.content.Context;

import com.zhouyou.http.EasyHttp;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The profile filled in after sign-up, and the logged-in user's info (a LoginBean) read back.
 */
public class ProfileApi {

    public static Disposable submitProfile(Context context, Map<String, ?> params, HttpCallback<?> callback) {
        return EasyHttp.post("member/v1/member/perfect_info")
                .params(params)
                .execute(callback);
    }

    public static Disposable fetchUserInfo(Context context, HttpCallback<?> callback) {
        return EasyHttp.get("member/v1/member/info")
                .execute(callback);
    }
}
