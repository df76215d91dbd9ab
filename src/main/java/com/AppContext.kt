/*
 * Sets up app-wide services once and signs network requests. init stores the Application first,
 * then configures the HTTP client, the video player and toasts. initHttp installs common headers
 * and an interceptor that adds a fresh timestamp, random string and signature to each outgoing
 * request. getHeaders builds the same header set, signature included, as a plain map for code
 * outside that HTTP client. Both signing paths go through signParams and randomString.
 */
package com

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.hjq.toast.ToastUtils
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.model.HttpHeaders
import java.net.Proxy
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Random
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import unnamed.CookieManager
import unnamed.ListUtils
import unnamed.Md5Util
import unnamed.TimeUtils
import unnamed.UserAgents
import unnamed.UserPrefs

object AppContext {
    @JvmStatic
    var listener: ResultListener? = null

    private var application: Application? = null

    @JvmStatic
    val context get() = application

    @JvmStatic
    fun setCallback(listener: ResultListener?) {
        this.listener = listener
    }

    interface ResultListener {
        fun onResult(code: Int, msg: String?)
    }

    @JvmStatic
    fun init(application: Application?) {
        // The application must be stored before initHttp runs, because initHttp reads
        // AppContext.application for the user agent and version code.
        this.application = application
        initHttp(application)

        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
            .setLogEnabled(false) // 关闭日志
            .setPlayerFactory(IjkPlayerFactory.create())
            .build())

        ToastUtils.init(application)
        ToastUtils.setDebugMode(false)
    }

    fun initHttp(application: Application?) {
        // http
        EasyHttp.init(application)
        HttpHeaders.setUserAgent(UserAgents.getUserAgent(AppContext.application))

        val headers = HttpHeaders()
        headers.put("Api-OS", "1")
        headers.put("Api-Version", "" + UserAgents.getVersionCode(AppContext.application))
        headers.put("Api-Device", "${UserAgents.getDeviceBrand()} ${UserAgents.getDeviceModel()}")
        // The login token is read once here, so this common header carries the value stored at the
        // time initHttp runs.
        headers.put("Login-Token", UserPrefs.getToken())

        EasyHttp.getInstance().run {
            setReadTimeOut(10000)
            setWriteTimeOut(60000)
            setConnectTimeout(10000)
            setRetryCount(0)
            setRetryDelay(500)
            setRetryIncreaseDelay(500)
            setBaseUrl(AppUrls.baseUrl)
            setCookieStore(CookieManager())
            // 50 × 1024 × 1024 = 52,428,800 bytes of response cache.
            setCacheMaxSize(50L * 1024 * 1024)
            setCacheVersion(1)
            setCertificates()
            // 设置请求头
            addCommonHeaders(headers)
            addInterceptor(TimeUtils())
            // 添加签名验证请求头
            addInterceptor { chain -> addSignHeaders(chain) }
            debug("RxEasyHttp", false);
            // The proxy is disabled only when the base URL equals exactly this literal.
            if (AppUrls.baseUrl == "https://api.app.example") {
                EasyHttp.getInstance().setOkproxy(Proxy.NO_PROXY)
            }
        }
    }

    @JvmStatic
    fun getHeaders(context: Context?): Map<String, String> {
        // The timestamp is in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        val timestamp = (TimeUtils.currentMillis() / 1000).toString()
        val randomStr = randomString(8)

        val headers: MutableMap<String, String> = HashMap()
        headers["Api-OS"] = "1"
        headers["Api-Version"] = "" + UserAgents.getVersionCode(context)
        // The signature uses the same timestamp and random string sent in the two headers below,
        // so these three values must stay paired.
        headers["Api-Token"] = signParams(timestamp, randomStr)
        headers["Api-Timestamp"] = timestamp
        headers["Api-Random-Str"] = randomStr
        headers["Login-Token"] = UserPrefs.getToken()
        headers["User-Agent"] = UserAgents.getUserAgent(context)
        headers["Api-Device"] = "${UserAgents.getDeviceBrand()} ${UserAgents.getDeviceModel()}"
        return headers
    }

    private const val KEYS = "abcdefghijklmnopqrstuvwxyz0123456789"

    /**
     * 生成随机字符串
     */
    fun randomString(length: Int): String {
        // Each character is drawn from the 36 lowercase letters and digits in KEYS. A length of
        // zero or less skips the loop and returns an empty string.
        val random = Random()
        val sb = StringBuffer()
        if (length > 0) {
            var i = 0
            do {
                sb.append(KEYS[random.nextInt(KEYS.length)])
                i++
            } while (i < length)
        }
        return sb.toString()
    }

    private fun addSignHeaders(chain: Interceptor.Chain): Response {
        val orgRequest: Request = chain.request()

        val builder = orgRequest.newBuilder()

        // A new timestamp and random string are made for every request passing through, so no two
        // calls share a signature.
        val timestamp: String = (TimeUtils.currentMillis() / 1000).toString()
        val randomStr: String = randomString(8)
        // addHeader appends rather than replaces, so a request that already has these headers ends
        // up with two values.
        builder.addHeader("Api-Token", signParams(timestamp, randomStr))
        builder.addHeader("Api-Timestamp", timestamp)
        builder.addHeader("Api-Random-Str", randomStr)

        builder.method(orgRequest.method(), orgRequest.body())

        val request: Request = builder.build()
        return chain.proceed(request)
    }

    public fun signParams(timestamp: String, randomStr: String): String {
        // The timestamp, the random string and the app key are sorted by ListUtils.sort before
        // joining. The resulting order depends on that sort, not on the order they are added.
        val sort: MutableList<String> = ArrayList()
        sort.add(timestamp)
        sort.add(randomStr)
        val appKey = AppConstants.getSIGN()
        sort.add(appKey);
        ListUtils.sort(sort)

        val token = TextUtils.join("", sort);
        // The three sorted strings are joined with no separator and hashed, and the hex digest is
        // lowercased.
        return Md5Util.md5Hex(token).lowercase(Locale.getDefault())
    }
}
