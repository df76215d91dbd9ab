// Stand-in for RxEasyHttp (com.zhouyou.http.EasyHttp, a modified fork), which no registry here serves. It holds what
// the app configures once (base URL, timeouts, retries, common headers, interceptors, cookies, proxy, cache) and
// starts the requests; the requests (unnamed.HttpRequest and the names below it) do the real HTTP through OkHttp.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zhouyou.http.model.HttpHeaders;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import unnamed.ExecutableRequest;
import unnamed.HttpRequest;

public final class EasyHttp {
    private static Application context;
    private static EasyHttp instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private String baseUrl;
    private int retryCount;
    private long retryDelay;
    private long retryIncreaseDelay;
    private long cacheMaxSize;
    private int cacheVersion;
    private String logTag;

    /** Keeps the application. */
    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public static ExecutableRequest get(String url) {
        return new ExecutableRequest("GET", url);
    }

    @SafeVarargs
    public static <R extends HttpRequest> R get(String url, R... type) {
        return request("GET", url);
    }

    public static ExecutableRequest post(String url) {
        return new ExecutableRequest("POST", url);
    }

    @SafeVarargs
    public static <R extends HttpRequest> R post(String url, R... type) {
        return request("POST", url);
    }

    public static ExecutableRequest put(String url) {
        return new ExecutableRequest("PUT", url);
    }

    @SafeVarargs
    public static <R extends HttpRequest> R put(String url, R... type) {
        return request("PUT", url);
    }

    public static ExecutableRequest delete(String url) {
        return new ExecutableRequest("DELETE", url);
    }

    @SafeVarargs
    public static <R extends HttpRequest> R delete(String url, R... type) {
        return request("DELETE", url);
    }

    /**
     * Some Kotlin callers name the request type (EasyHttp.get<GetRequest>(url)) while others let it be
     * (EasyHttp.get(url).setCacheKey(..)); Kotlin cannot infer an unnamed type argument, so the typed form is this
     * overload (its empty varargs only carry R). Every request is an ExecutableRequest, which is each of those types.
     */
    @SuppressWarnings("unchecked")
    private static <R extends HttpRequest> R request(String method, String url) {
        return (R) new ExecutableRequest(method, url);
    }

    /** Forgets what the cache holds under this key. */
    public static void removeCache(String key) {
        File file = getInstance().cacheFile(key);
        if (file != null) {
            file.delete();
        }
    }

    /** Forgets everything the cache holds. */
    public static void clearCache() {
        File dir = getInstance().cacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The read timeout in ms. */
    public EasyHttp setReadTimeOut(long ms) {
        builder.readTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** The write timeout in ms. */
    public EasyHttp setWriteTimeOut(long ms) {
        builder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** The connect timeout in ms. */
    public EasyHttp setConnectTimeout(long ms) {
        builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** How often a request that failed on the network is tried again. */
    public EasyHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /** The wait before the first retry, in ms. */
    public EasyHttp setRetryDelay(long ms) {
        retryDelay = ms;
        return this;
    }

    /** What each further retry waits longer, in ms. */
    public EasyHttp setRetryIncreaseDelay(long ms) {
        retryIncreaseDelay = ms;
        return this;
    }

    /** The base URL that relative request paths are joined to. */
    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    /** The cookie store. */
    public EasyHttp setCookieStore(CookieJar cookieJar) {
        builder.cookieJar(cookieJar);
        client = null;
        return this;
    }

    /** The cache size, in bytes; the oldest answers go first when it is full. */
    public EasyHttp setCacheMaxSize(long bytes) {
        cacheMaxSize = bytes;
        return this;
    }

    /** The cache version: answers stored under another version are not read. */
    public EasyHttp setCacheVersion(int version) {
        cacheVersion = version;
        return this;
    }

    /** Certificates: the platform's trusted ones (none added). */
    public EasyHttp setCertificates() {
        return this;
    }

    /** Headers sent with every request. */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    /** Logging of requests and answers under this tag. */
    public EasyHttp debug(String tag, boolean printException) {
        logTag = tag;
        return this;
    }

    public EasyHttp setOkproxy(Proxy proxy) {
        builder.proxy(proxy);
        client = null;
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getRetryDelay(int attempt) {
        return retryDelay + retryIncreaseDelay * attempt;
    }

    public void log(String line) {
        if (logTag != null) {
            Log.d(logTag, line);
        }
    }

    /** The folder of the cache, in the app's cache folder. */
    public File cacheDir() {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "easy_http_cache");
        dir.mkdirs();
        return dir;
    }

    /** The file of a cache key, or null without a context or key. */
    public File cacheFile(String key) {
        File dir = cacheDir();
        if (dir == null || key == null) {
            return null;
        }
        return new File(dir, Integer.toHexString(cacheVersion) + "_" + okio.ByteString.encodeUtf8(key).md5().hex());
    }

    /** Drops the oldest stored answers until the cache fits its size. */
    public void trimCache() {
        File dir = cacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || cacheMaxSize <= 0) {
            return;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && total > cacheMaxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
