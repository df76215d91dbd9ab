/*
 * Hosts a web page in an X5 WebView that is only opened after a signed auth-code request succeeds.
 * onCreate finds the views and calls initWebView, which sets up the settings, the JS bridge and
 * the chrome and navigation clients, then calls requestAuthCode; its asynchronous response loads
 * the redirect URL and stores it for refreshUrl. When the page asks for a file, the chrome client
 * stores its callback and launches a video-capture or image-chooser intent, and onActivityResult
 * hands the resulting Uri back through that stored callback. isVideoMode, set while intercepting
 * URLs, and cameraImagePath, set when the chooser opens, are the state these steps share.
 */
package com.telvoro.sschat.c2c.nassqill;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.view.X5WebView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.common.RentApp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtils;
import unnamed.Md5Utils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.UriPathResolver;
import unnamed.JsBridge;

public class WebPageNavigationActivity extends BaseActivity {
    private ProgressBar progressBar;
    private X5WebView webView;
    /**
     * Callback from onShowFileChooser. onActivityResult answers it once, on Lollipop and later,
     * and then clears it.
     */
    private ValueCallback<Uri[]> filePathCallbackArray;
    /**
     * Single-Uri callback from the older openFileChooser path. onActivityResult answers it only
     * below Lollipop.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Cache-dir path the camera is told to write to. onActivityResult reads it back when the
     * picker returned no Uri.
     */
    private String cameraImagePath;
    /**
     * Set to this in onCreate and used as the Context in openImageChooser and openAppStore.
     */
    private WebPageNavigationActivity activity;
    /**
     * Null until the auth-code response arrives, so refreshUrl before then loads null.
     */
    private String redirectUrl;
    /**
     * Holds whether the last non-empty intercepted URL contained "vedio". It decides whether a
     * file request records a video or opens the image chooser.
     */
    private boolean isVideoMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_app_web_view);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressbar);
        setTitle("一键加油");
        // Must run after webView is assigned above, since it uses the view at once.
        initWebView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, so this returns null.
        return null;
    }

    private void startVideoCapture() {
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 is the high-quality setting, and the duration limit is in seconds.
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        // Code 120 is matched in onActivityResult, which gives it no camera-file fallback, because
        // no output file is set here.
        startActivityForResult(captureIntent, 120);
    }

    private void initWebView() {
        // The bridge is exposed to page script as "czb" and is also read in
        // shouldOverrideUrlLoading for a one-shot request header.
        JsBridge jsBridge = new JsBridge(this);


        WebSettings webSettings = this.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        // File access is on, but pages loaded from file URLs may not read other file URLs.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        // A fixed user-agent string replaces the default one.
        webSettings.setUserAgent("599993579Android");
        // Pinned at 100 so the system font size does not rescale the page.
        webSettings.setTextZoom(100);

        // Every load goes to the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.addJavascriptInterface(jsBridge, "czb");
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants geolocation to every origin without prompting, and the third argument
                // makes the grant retained.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Older WebViews enter here; the call is routed so the single-Uri callback is
                // stored.
                this.openLegacyChooser(valueCallback, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before launching so onActivityResult can answer. Returning true makes the
                // WebView wait for that callback instead of cancelling.
                WebPageNavigationActivity.this.filePathCallbackArray = filePathCallback;
                this.launchChooser(filePathCallback);
                return true;
            }

            public void openLegacyChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                this.launchLegacyChooser(filePathCallback);
            }

            // The argument is not used here, because onShowFileChooser has already stored it.
            private void launchChooser(ValueCallback<Uri[]> filePathCallback) {
                if (WebPageNavigationActivity.this.isVideoMode) {
                    WebPageNavigationActivity.this.startVideoCapture();
                } else {
                    WebPageNavigationActivity.this.openImageChooser();
                }

            }

            private void launchLegacyChooser(ValueCallback<Uri> filePathCallback) {
                WebPageNavigationActivity.this.filePathCallback = filePathCallback;
                if (WebPageNavigationActivity.this.isVideoMode) {
                    WebPageNavigationActivity.this.startVideoCapture();
                } else {
                    WebPageNavigationActivity.this.openImageChooser();
                }

            }

            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Hidden at 100 and shown for any other value, so each new load shows the bar
                // again.
                if (newProgress == 100) {
                    WebPageNavigationActivity.this.progressBar.setVisibility(View.GONE);
                } else {
                    WebPageNavigationActivity.this.progressBar.setVisibility(View.VISIBLE);
                    WebPageNavigationActivity.this.progressBar.setProgress(newProgress);
                }

            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages whose URL mentions "vedio" pick files by recording a video
                if (!TextUtils.isEmpty(url)) {
                    // Only non-empty URLs update the mode, so an empty URL keeps the previous one.
                    WebPageNavigationActivity.this.isVideoMode = url.contains("vedio");
                }

                // External app schemes open through ACTION_VIEW. The map's http page loads in
                // place, the map app scheme launches that app, three map hosts are dropped, and
                // anything else loads normally, possibly with the bridge header.
                if (!url.startsWith("weixin://") && !WebPageNavigationActivity.this.isAlipayUrl(url)) {
                    if (url.startsWith("http://m.amap.com")) {
                        // Loading here and returning true keeps the map page inside this WebView.
                        view.loadUrl(url);
                        return true;
                    } else if (url.startsWith("androidamap://")) {
                        try {
                            Intent amapIntent = new Intent();
                            amapIntent.setAction(Intent.ACTION_VIEW);
                            amapIntent.setData(Uri.parse(url));
                            WebPageNavigationActivity.this.startActivity(amapIntent);
                        } catch (Exception e) {
                            // If no app handles the scheme, startActivity throws and the store
                            // page for that package opens instead.
                            WebPageNavigationActivity.this.openAppStore("com.autonavi.minimap");
                        }

                        return true;
                    } else if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com") || url.startsWith("https://wap.amap.com")) {
                        // Returning true without loading drops the navigation, so the current page
                        // stays.
                        return true;
                    } else {
                        // Send the header requested by the page once, then clear it
                        if (jsBridge != null && jsBridge.getHeaderKey() != null) {
                            Map<String, String> map = new HashMap();
                            map.put(jsBridge.getHeaderKey(), jsBridge.getHeaderValue());
                            view.loadUrl(url, map);
                            jsBridge.setHeaderKey(null);
                            jsBridge.setHeaderValue(null);
                            return true;
                        }

                        // Falls through to the WebView's default handling.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        WebPageNavigationActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        // A toast appears when no installed app handles the scheme. Returning true
                        // still keeps the WebView from loading it.
                        Toast.makeText(WebPageNavigationActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }

                    return true;
                }
            }
        });
        // Called last, after both clients are installed, so the redirect loaded on response passes
        // through them.
        this.requestAuthCode();
    }

    private boolean isAlipayUrl(String url) {
        // Null or empty URLs return false.
        return !TextUtils.isEmpty(url) && (url.startsWith("alipays:") || url.startsWith("alipay"));
    }

    private void openImageChooser() {
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new file name based on the millisecond timestamp is made each time the chooser opens.
        // Only the latest path is checked in onActivityResult.
        this.cameraImagePath = this.activity.getCacheDir().getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        // From N on, file Uris cannot be handed to other apps, so a FileProvider content Uri with
        // authority package name plus ".fileprovider" is used. That authority must match a
        // declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.activity, this.getPackageName() + ".fileprovider", new File(this.cameraImagePath)));
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.cameraImagePath)));
        }

        // Combines the any-type content picker with the camera as an extra initial option.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        // Code 100 is matched in onActivityResult, which for this code falls back to the camera
        // file.
        this.startActivityForResult(chooserIntent, 100);
    }

    private void clearFileCallbacks() {
        // Answering with null tells the page the pick was cancelled. Nulling the field ensures no
        // callback is answered twice.
        if (this.filePathCallbackArray != null) {
            this.filePathCallbackArray.onReceiveValue(null);
            this.filePathCallbackArray = null;
        }

        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }

    }

    private void requestAuthCode() {
        String timestamp = System.currentTimeMillis() + "";
        String phone = RentApp.getUserInfo().getMobile();
        // Sign = md5(secret + sorted key/value pairs + secret)
        String str = "YOUR_APP_SECRET" +
                "app_key" +
                "YOUR_APP_KEY" +
                "phone" + phone +
                "platformId" + "YOUR_PLATFORM_ID" +
                "timestamp" + timestamp
                + "YOUR_APP_SECRET";
        String secret = Md5Utils.md5(str).toLowerCase();
        // The query carries the same parameters, unencoded, plus the lowercase MD5 sign.
        String url = "https://" +
                "mcs.czb365.com" +
                "/services/v3/begin/getSecretCode" +
                "?app_key=" +
                "YOUR_APP_KEY" +
                "&phone=" +
                phone +
                "&platformId=" +
                "YOUR_PLATFORM_ID" +
                "&timestamp=" +
                timestamp +
                "&sign=" +
                secret;
        Request request = new Request.Builder()
                .url(url)
                .method("GET", null)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);

        // enqueue runs the request off the UI thread. Both callbacks hop back through
        // runOnUiThread before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtils.showToast(WebPageNavigationActivity.this, "网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, and only the string crosses to the UI
                // thread.
                final String string = response.body().string();
                runOnUiThread(() -> {
                    try {
                        JSONObject object = new JSONObject(string);
                        int code = object.getInt("code");
                        // The code field in the JSON body is compared, not the HTTP status; result
                        // carries the auth code.
                        if (code == 200) {
                            String authCode = object.getString("result");
                            String redirectUrl = "https://open.czb365.com/redirection/todo/?" +
                                    "platformType" + "=" + "YOUR_PLATFORM_ID" + "&" +
                                    "authCode" + "=" + authCode;
                            // Saved so refreshUrl can reload the same entry page.
                            WebPageNavigationActivity.this.redirectUrl = redirectUrl;
                            webView.loadUrl(redirectUrl);
                        } else {
                            String message = object.getString("message");
                            // On any other code, the server's message is shown as a toast.
                            ToastUtils.showToast(WebPageNavigationActivity.this, message);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or one missing the read keys, ends here with a
                        // toast.
                        e.printStackTrace();
                        ToastUtils.showToast(WebPageNavigationActivity.this, "数据异常，请稍后重试");
                    }
                });
            }
        });
    }

    public void openAppStore(String packageName) {
        try {
            // Opens the store listing through the market scheme. If no store app exists,
            // startActivity throws and the toast is shown.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(marketIntent);
        } catch (Exception e) {
            Toast.makeText(this, "手机未安装应用商店", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the two file-pick request codes are handled; any other result is ignored.
        if (requestCode == 100 || requestCode == 120) {
            Uri resultUri = null;
            // A cancelled result, or one with no data, leaves the Uri null.
            if (intent != null && resultCode == RESULT_OK) {
                resultUri = intent.getData();
            }

            // No picked content: fall back to the photo taken with the camera
            if (requestCode == 100 && resultUri == null && !TextUtils.isEmpty(this.cameraImagePath)) {
                File cameraFile = new File(this.cameraImagePath);
                if (cameraFile.exists()) {
                    resultUri = Uri.fromFile(cameraFile);
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
                }
            }

            if (resultUri != null) {
                // The Uri is resolved to a path only to confirm it is an existing regular file.
                // The Uri itself is what gets delivered.
                String imagePath = UriPathResolver.resolve(this, resultUri);
                if (!TextUtils.isEmpty(imagePath)) {
                    File selectedFile = new File(imagePath);
                    if (selectedFile.exists() && selectedFile.isFile()) {
                        // Lollipop and later check only the array callback; older versions check
                        // only the single one. Any case not delivered falls through to the cancel
                        // below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (this.filePathCallbackArray != null && resultUri != null) {
                                this.filePathCallbackArray.onReceiveValue(new Uri[]{resultUri});
                                this.filePathCallbackArray = null;
                                return;
                            }
                        } else if (this.filePathCallback != null && resultUri != null) {
                            this.filePathCallback.onReceiveValue(resultUri);
                            this.filePathCallback = null;
                            return;
                        }
                    }
                }
            }

            // Reached whenever nothing was delivered, so every pending callback is answered with
            // null.
            this.clearFileCallbacks();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history before closing the screen, and the key is consumed either
        // way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.goBackOrFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void refreshUrl(View view) {
        webView.loadUrl(redirectUrl);
    }

    public void goBackOrFinish() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            // Skip an extra step past map pages
            if (this.webView.getUrl().startsWith("http://m.amap.com") || this.webView.getUrl().startsWith("http://ditu.amap.com/") || this.webView.getUrl().startsWith("https://m.amap.com") || this.webView.getUrl().startsWith("https://ditu.amap.com/")) {
                this.webView.goBack();
            }
        } else {
            // With no history left, the activity closes.
            this.finish();
        }

    }
}
