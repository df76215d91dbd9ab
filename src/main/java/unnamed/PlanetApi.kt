/*
 * Calls the planet sign-in and reward endpoints. submitLookVideo and submitSign both attach a
 * timestamp in seconds and an MD5 signature built the same way, while getPlanetRecord sends only
 * the month.
 */
package unnamed

import com.base.BaseActivity
import com.telvoro.sschat.singleton.UserSession
import com.zhouyou.http.EasyHttp
import java.util.Locale

/**
 * 星球
 */
object PlanetApi {

    /**
     * 提交观看视频
     */
    fun submitLookVideo(activity: BaseActivity, sh: HttpCallback<*>?) {
        //获取当前时间戳
        val timestamp=(System.currentTimeMillis() / 1000).toString()
        // The signature is the MD5 hex of user id, timestamp and a fixed suffix joined as text.
        // For user 7 at timestamp 12345, the input starts "712345", followed by the suffix.
        var sign=Md5Utils.encryptMD5ToString("${UserSession.getInstance().mineInfo.id}${timestamp}YOUR_SIGN_KEY")
        // Lowercasing with Locale.ROOT keeps the hex letters the same whatever the device locale.
        sign=sign.lowercase(Locale.ROOT)
        val request = EasyHttp.put("lucky/v2/luckyCoupon/lookVideo")
            .params("timestamp", timestamp)
            .params("sign", sign)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 签到
     * v2接口
     */
    fun submitSign(activity: BaseActivity, sh: HttpCallback<*>?) {
        //获取当前时间戳
        val timestamp=(System.currentTimeMillis() / 1000).toString()
        var sign=Md5Utils.encryptMD5ToString("${UserSession.getInstance().mineInfo.id}${timestamp}YOUR_SIGN_KEY")
        sign=sign.lowercase(Locale.ROOT)
        val request = EasyHttp.post("lucky_planet/v2/sign")
            .params("timestamp", timestamp)
            .params("sign", sign)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 月签到记录
     */
    fun getPlanetRecord(activity: BaseActivity, month:String?, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky_planet/v1/record")
            .params("month", month)
        activity.addDisposable(request.execute(sh))
    }

}
