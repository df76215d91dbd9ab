// Stand-in for RxEasyHttp's requests (com.zhouyou.http.request: BaseRequest and the GET/POST/PUT/DELETE requests,
// named unnamed.HttpRequest, GetRequest, ... in this code), which no registry here serves. It does the real HTTP
// through OkHttp: the path is joined to EasyHttp's base URL; common and own headers are sent; parameters go in the
// query of a GET and as a form body otherwise (a JSON body from upJson keeps them in the query; files make the
// body multipart); the cache modes store answers in the app's cache folder. The answer is read through Gson into the envelope CustomApiResult<T>, T
// being the type argument of the callback's class (a callback of String gets the whole answer's text, one of
// CacheResult<T> gets T and where it came from); a code that isOk() refuses, a failed network or an unreadable
// answer arrives as an ApiException. Callbacks run on the main thread; execute returns a Disposable that cancels.
// The code calls one member by several names (params, addParam, param, put, addParams, ...): each is declared.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.AppContext;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.model.CustomApiResult;
import com.zhouyou.http.model.HttpHeaders;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final HttpHeaders headers = new HttpHeaders();
    private String json;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private String cacheKey;
    private long cacheTime = -1;
    private Object tag;
    private JsonConverter converter = new JsonConverter();
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /**
     * Every setter casts the request to ExecutableRequest, so only objects made as
     * ExecutableRequest can be configured. One made as HttpRequest, GetRequest or any other class
     * in the line throws ClassCastException at its first setter. RxEasyHttp's setters instead
     * return the request's own generic type.
     */
    private ExecutableRequest self() {
        return (ExecutableRequest) this;
    }

    public ExecutableRequest params(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
        return self();
    }

    public ExecutableRequest params(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public ExecutableRequest addParam(String key, Object value) {
        return params(key, value);
    }

    public ExecutableRequest param(String key, Object value) {
        return params(key, value);
    }

    public ExecutableRequest put(String key, Object value) {
        return params(key, value);
    }

    public ExecutableRequest addParams(String key, Object value) {
        return params(key, value);
    }

    /** Files sent as a multipart body, beside the parameters. */
    public ExecutableRequest addFileParams(String key, List<File> list) {
        files.computeIfAbsent(key, k -> new ArrayList<>()).addAll(list);
        return self();
    }

    public ExecutableRequest headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public ExecutableRequest addHeader(String key, String value) {
        return headers(key, value);
    }

    public ExecutableRequest header(String key, String value) {
        return headers(key, value);
    }

    public ExecutableRequest cacheMode(CacheMode mode) {
        cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return self();
    }

    public ExecutableRequest setCacheMode(CacheMode mode) {
        return cacheMode(mode);
    }

    public ExecutableRequest cacheKey(String key) {
        cacheKey = key;
        return self();
    }

    public ExecutableRequest setCacheKey(String key) {
        return cacheKey(key);
    }

    /** The callers pass the cache key (path + id) here. */
    public ExecutableRequest url(String key) {
        return cacheKey(key);
    }

    /** The callers pass the cache key (path + id) here. */
    public ExecutableRequest setUrl(String key) {
        return cacheKey(key);
    }

    /** How long a stored answer stays good, in seconds; -1 keeps it. */
    public ExecutableRequest cacheTime(long seconds) {
        cacheTime = seconds;
        return self();
    }

    public ExecutableRequest setCacheTime(long seconds) {
        return cacheTime(seconds);
    }

    public ExecutableRequest setCacheMaxAge(long seconds) {
        return cacheTime(seconds);
    }

    public ExecutableRequest setCacheValidTime(long seconds) {
        return cacheTime(seconds);
    }

    /** What reads the answers (and the stored ones) into beans. */
    public ExecutableRequest converter(JsonConverter converter) {
        this.converter = converter;
        return self();
    }

    public ExecutableRequest setConverter(JsonConverter converter) {
        return converter(converter);
    }

    public ExecutableRequest upJson(String json) {
        this.json = json;
        return self();
    }

    public ExecutableRequest setJsonBody(String json) {
        return upJson(json);
    }

    public ExecutableRequest setJson(String json) {
        return upJson(json);
    }

    public ExecutableRequest json(String json) {
        return upJson(json);
    }

    public ExecutableRequest setBody(String json) {
        return upJson(json);
    }

    public ExecutableRequest setRequestBody(String json) {
        return upJson(json);
    }

    public ExecutableRequest tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public ExecutableRequest setTag(Object tag) {
        return tag(tag);
    }

    public Disposable request(HttpCallback<?> callback) {
        return execute(callback);
    }

    public Disposable submit(HttpCallback<?> callback) {
        return execute(callback);
    }

    public Disposable fetch(HttpCallback<?> callback) {
        return execute(callback);
    }

    public Disposable executeRequest(HttpCallback<?> callback) {
        return execute(callback);
    }

    public Disposable executeList(HttpCallback<?> callback) {
        return execute(callback);
    }

    public Disposable enqueue(HttpCallback<?> callback) {
        return execute(callback);
    }

    public Disposable execute(HttpCallback<?> callback) {
        @SuppressWarnings("unchecked")
        Job job = new Job((HttpCallback<Object>) callback);
        job.task = Schedulers.io().scheduleDirect(job);
        return job;
    }

    /** The full URL: a relative path is joined to the base URL with one slash. */
    String fullUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = EasyHttp.getInstance().getBaseUrl();
        if (base == null) {
            base = "";
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String path = url;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return base + "/" + path;
    }

    private Request buildRequest() {
        HttpUrl httpUrl = HttpUrl.get(fullUrl());
        RequestBody body = null;
        if (json != null || "GET".equals(method)) {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.addQueryParameter(entry.getKey(), entry.getValue());
            }
            httpUrl = query.build();
            if (json != null && !"GET".equals(method)) {
                body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
            }
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), file));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        Request.Builder builder = new Request.Builder().url(httpUrl).method(method, body);
        Map<String, String> all = new LinkedHashMap<>(EasyHttp.getInstance().getCommonHeaders().headersMap);
        if (HttpHeaders.getUserAgent() != null) {
            all.put("User-Agent", HttpHeaders.getUserAgent());
        }
        all.putAll(headers.headersMap);
        for (Map.Entry<String, String> entry : all.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    private String key() {
        return cacheKey != null ? cacheKey : buildRequest().url().toString();
    }

    private String readCache() {
        File file = EasyHttp.getInstance().cacheFile(key());
        try {
            if (file == null || !file.exists()
                    || (cacheTime >= 0 && System.currentTimeMillis() - file.lastModified() > cacheTime * 1000)) {
                return null;
            }
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private void writeCache(String body) {
        File file = EasyHttp.getInstance().cacheFile(key());
        if (file == null) {
            return;
        }
        try {
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
            EasyHttp.getInstance().trimCache();
        } catch (IOException ignored) {
            // an answer that cannot be stored is only not cached
        }
    }

    /** The type argument T of HttpCallback<T> as the callback's class fixes it (Object when it does not). */
    static Type callbackType(Object callback) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> c = callback.getClass(); c != null && c != HttpCallback.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                TypeVariable<?>[] vars = ((Class<?>) p.getRawType()).getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i] instanceof TypeVariable ? bound.get(args[i]) : args[i];
                    bound.put(vars[i], arg == null ? Object.class : arg);
                }
            }
        }
        Type t = bound.get(HttpCallback.class.getTypeParameters()[0]);
        return t == null ? Object.class : t;
    }

    private class Job implements Disposable, Runnable {
        final HttpCallback<Object> callback;
        final Type type;
        volatile boolean disposed;
        volatile Call call;
        Disposable task;

        Job(HttpCallback<Object> callback) {
            this.callback = callback;
            this.type = callbackType(callback);
        }

        @Override
        public void dispose() {
            disposed = true;
            if (task != null) {
                task.dispose();
            }
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                load();
            } catch (RuntimeException e) {
                fail(new ApiException(ApiException.UNKNOWN, e.toString()));
            }
        }

        private void load() {
            String cached = null;
            CacheMode mode = cacheMode;
            if (mode == CacheMode.ONLYCACHE || mode == CacheMode.FIRSTCACHE
                    || mode == CacheMode.CACHEANDREMOTE || mode == CacheMode.CACHEANDREMOTEDISTINCT) {
                cached = readCache();
                if (cached != null) {
                    if (deliver(cached, true) && mode == CacheMode.FIRSTCACHE) {
                        return;
                    }
                } else if (mode == CacheMode.ONLYCACHE) {
                    fail(new ApiException(ApiException.NO_CACHE, "无缓存"));
                    return;
                }
                if (mode == CacheMode.ONLYCACHE) {
                    return;
                }
            }
            String body;
            try {
                body = remote();
            } catch (ApiException e) {
                String stored = mode == CacheMode.FIRSTREMOTE ? readCache() : null;
                if (stored == null || !deliver(stored, true)) {
                    fail(e);
                }
                return;
            }
            if (mode == CacheMode.CACHEANDREMOTEDISTINCT && body.equals(cached)) {
                return;
            }
            // DEFAULT writes and reads nothing here, just like NO_CACHE. In RxEasyHttp, DEFAULT
            // follows HTTP's own caching rules through OkHttp's Cache. ONLYREMOTE and FIRSTREMOTE
            // still store each answer that deliver accepted.
            if (deliver(body, false) && mode != CacheMode.NO_CACHE && mode != CacheMode.DEFAULT) {
                writeCache(body);
            }
        }

        /** The answer's text, after the retries EasyHttp allows for a failed network. */
        private String remote() throws ApiException {
            EasyHttp http = EasyHttp.getInstance();
            IOException last = null;
            // A non-2xx status is thrown as ApiException, which is not an IOException. It
            // therefore leaves this loop at once and is never retried; only IOExceptions from
            // call.execute() use up the retries.
            for (int attempt = 0; attempt <= http.getRetryCount() && !disposed; attempt++) {
                if (attempt > 0) {
                    try {
                        Thread.sleep(http.getRetryDelay(attempt - 1));
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                Request request = buildRequest();
                http.log("--> " + request.method() + " " + request.url());
                call = http.getOkHttpClient().newCall(request);
                try (Response response = call.execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    http.log("<-- " + response.code() + " " + request.url() + " " + text);
                    if (!response.isSuccessful()) {
                        throw new ApiException(response.code(), "HTTP " + response.code() + " " + response.message());
                    }
                    return text;
                } catch (IOException e) {
                    last = e;
                }
            }
            throw new ApiException(ApiException.NETWORK_ERROR, "网络异常" + (last == null ? "" : ": " + last.getMessage()));
        }

        /** Reads the answer and hands it to the callback; false when it could not be read or was refused. */
        private boolean deliver(String body, boolean fromCache) {
            Type t = type;
            boolean wrap = t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == CacheResult.class;
            if (wrap) {
                t = ((ParameterizedType) t).getActualTypeArguments()[0];
            }
            Object value;
            // A callback typed String (or CacheResult of String) gets the raw text without any
            // envelope check. So isOk() and the app's listener never see such answers, and any
            // text counts as delivered and cached.
            if (t == String.class) {
                value = body;
            } else {
                CustomApiResult<Object> result;
                try {
                    result = converter.read(body, TypeToken.getParameterized(CustomApiResult.class, t).getType());
                } catch (RuntimeException e) {
                    result = null;
                }
                if (result == null) {
                    if (!fromCache) {
                        fail(new ApiException(ApiException.PARSE_ERROR, "解析错误"));
                    }
                    return false;
                }
                // the fork reports every code other than 0 to the app's listener (re-login, tips, ads)
                AppContext.ResultListener listener = AppContext.getListener();
                if (result.getRecode() != 0 && listener != null && !fromCache) {
                    listener.onResult(result.getRecode(), result.getMsg());
                }
                if (!result.isOk()) {
                    if (!fromCache) {
                        fail(new ApiException(result.getRecode(), result.getMsg()));
                    }
                    return false;
                }
                value = result.getData();
            }
            Object delivered = wrap ? new CacheResult<>(fromCache, value) : value;
            MAIN.post(() -> {
                if (!disposed) {
                    callback.onSuccess(delivered);
                }
            });
            return true;
        }

        private void fail(ApiException e) {
            MAIN.post(() -> {
                if (!disposed) {
                    callback.onError(e);
                }
            });
        }
    }
}
