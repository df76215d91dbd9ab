/*
 * Hosts a shopping web app in an X5WebView and lets the page call native code through a bridge.
 * The page URL carries location, token and uid, and comes either from Intent extras built by the
 * static launchers or from a deep link's "url" query parameter. The JsBridge object is registered
 * under "Android" in onResume and removed in onStop and onDestroy. Payment bridge calls post to
 * the server and hand the reply to PaymentHelper. Then either the page reloads through
 * reloadWebView, or an order number is parked in payResult for queryPayStatus to check on the next
 * resume. The fields payType, price, orderSn, backUrl and payResult carry state between bridge
 * calls and their callbacks.
 */
package com.telvoro.sschat.c2c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bean.PayRequest;
import com.bean.PayResult;
import com.bean.ShareInfoBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.view.X5WebView;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.LauncherActivity;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.sschat.c2c.subsidy.SuperiorProductsActivity;
import com.telvoro.sschat.common.PaymentHelper;
import com.telvoro.sschat.entity.party.PartyBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.group_buy.GroupMainActivity;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.ui.mine.customer.CustomerActivity;
import com.telvoro.sschat.ui.mine.vip.VipCentreActivity;
import com.telvoro.sschat.ui.mine.wallet.MyWalletActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.PayCallback;
import unnamed.PermissionHelper;
import unnamed.PictureHelper;
import unnamed.ShareHelper;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;
import unnamed.UriPathResolver;
import unnamed.UserPrefs;

/**
 * 购物页面
 */
public class ShoppingActivity extends BaseActivity {

    private X5WebView webView;
    private String url;
    /**
     * Static, so every instance of this activity shares one value, and the last initData or
     * onNewIntent to set it wins. The payment bridge methods send it as the "uid" parameter.
     */
    private static String userId;
    /**
     * Extra HTTP headers read from the "Headers" extra and passed to loadUrl; null when the
     * launching Intent had none.
     */
    private Map<String, String> headers;
    /**
     * Page that reloadWebView opens after a payment. toPayDeposit, topay and toDefPay set it;
     * while it is empty the current page is simply reloaded.
     */
    private String backUrl;
    private LinearLayout rootLayout;
    private View statusBarView;
    /**
     * Builds the Intent through buildIntent, so both launch paths carry the same extras.
     */
    public static void start(Context context, String url) {
        context.startActivity(buildIntent(context, url));
    }

    /**
     * The same four values (latitude, longitude, token, uid) are appended to the URL as query
     * parameters by AppUrls.appendParams and also stored as a HashMap in "Headers", so initData
     * can send them as HTTP headers as well. The session's user info must be non-null, since
     * getUid is called on it directly.
     */
    public static Intent buildIntent(Context context, String url) {

        String latitude = (LocationManager.getInstance().getLatitude() + "");
        String longitude = (LocationManager.getInstance().getLongitude() + "");
        Intent intent = new Intent(context, ShoppingActivity.class);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("latitude", latitude);
        headers.put("longitude", longitude);
        headers.put("token", UserPrefs.getToken());
        headers.put("uid", UserSession.getInstance().getUserInfo().getUid());
        intent.putExtra("uid", UserSession.getInstance().getUserInfo().getUid());
        intent.putExtra("URL", AppUrls.appendParams(url, headers));
        intent.putExtra("Headers", headers);

        return intent;
    }

    /**
     * Writes the four entries into the caller's own map, so the caller sees them afterwards. The
     * map must be Serializable, otherwise the cast on the putExtra line throws ClassCastException.
     */
    public static void startWithHeaders(Context context, String url, Map<String, String> headers) {
        String latitude = (LocationManager.getInstance().getLatitude() + "");
        String longitude = (LocationManager.getInstance().getLongitude() + "");
        Intent intent = new Intent(context, ShoppingActivity.class);
        headers.put("latitude", latitude);
        headers.put("longitude", longitude);
        headers.put("token", UserPrefs.getToken());
        headers.put("uid", UserSession.getInstance().getUserInfo().getUid());
        intent.putExtra("uid", UserSession.getInstance().getUserInfo().getUid());
        intent.putExtra("URL", AppUrls.appendParams(url, headers));
        intent.putExtra("Headers", (Serializable) headers);

        context.startActivity(intent);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; the view lookups and web view setup happen in initData.
        setContentView(R.layout.activity_x5_web_view);
    }

    /**
     * Sets the window's hardware-acceleration flag when the API level parsed from the string
     * Build.VERSION.SDK is 11 or more. Any parse failure is swallowed and leaves the flag unset.
     */
    private void enableFullscreenFlag() {
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }
    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the page's file-chooser callback until the picker returns. WebView expects exactly one
     * onReceiveValue per chooser request, so each picker path delivers a value and then clears the
     * field.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void initData() {
        rootLayout = findViewById(R.id.ll_root);
        statusBarView = findViewById(R.id.statusBar);
        // On API 28 and up, sizes the statusBar spacer to the real top inset. Root insets are null
        // before the decor view is attached, and some builds lack the method, so both cases fall
        // back to StatusBarUtils2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int stateHeight;
            try {
                // 获取通知栏高度(android 9.0 以上)
                WindowInsets rootWindowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                stateHeight =
                        rootWindowInsets != null ? rootWindowInsets.getSystemWindowInsetTop() : StatusBarUtils2.getStatusBarHeight(mContext);
            } catch (NoSuchMethodError e) {
                stateHeight = StatusBarUtils2.getStatusBarHeight(mContext);
            }
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stateHeight);
            statusBarView.setLayoutParams(params);
        }
        webView = (X5WebView) findViewById(R.id.mWebView);
        webView.getSettings().setBuiltInZoomControls(false);
        registerEventBus();
        enableFullscreenFlag();

        // A non-null data Uri means the activity was opened from a link rather than from
        // buildIntent or startWithHeaders. A logged-out user, meaning no user info or an empty
        // token, is sent to LauncherActivity instead.
        Uri data = getIntent().getData();
        if (data != null) {
            UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
            if (userInfo == null || TextUtils.isEmpty(UserPrefs.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            } else {
                userId = userInfo.getUid();
                String token = UserPrefs.getToken();
                Map<String, String> headers = new HashMap<>();
                String latitude = (LocationManager.getInstance().getLatitude() + "");
                String longitude = (LocationManager.getInstance().getLongitude() + "");
                // Coordinates are skipped only when latitude stringifies to exactly "0"; a value
                // such as "0.0" is still sent.
                if (!"0".equals(latitude)) {
                    headers.put("latitude", latitude);
                    headers.put("longitude", longitude);
                }
                headers.put("token", token);
                headers.put("uid", userId);
                // The link's "url" parameter is appended after the hash route. For example,
                // url=goods/12 gives baseUrl + "/c2c/index/forward/#/goods/12" before the token,
                // uid and location parameters are added.
                String uri = data.getQueryParameter("url");
                if (TextUtils.isEmpty(uri)) {
                    url = AppUrls.baseUrl + "/c2c/index/forward/#/";
                } else {
                    url = AppUrls.baseUrl + "/c2c/index/forward/#/" + uri;
                }
                url = AppUrls.appendParams(url, headers);
                webView.loadUrl(url);
            }
        } else {
            // Normal launch path: reads the extras written by buildIntent or startWithHeaders.
            userId = getIntent().getStringExtra("uid");
            url = getIntent().getStringExtra("URL");
            headers = (Map<String, String>) getIntent().getSerializableExtra("Headers");
            if (headers != null) {
                webView.loadUrl(url, headers);
            } else {
                webView.loadUrl(url);
            }
        }

        Timber.d(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // fileChooserParams is not consulted. Every chooser opens the image picker with a
            // limit of 9 and no preselection, and returning true tells WebView the callback will
            // be answered later.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                filePathCallback = filePath;
                PictureHelper.selectImagesWithLimit(mContext, 9, new ArrayList<>(), new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        // Delivering null on cancel lets the page's file input open the chooser
                        // again.
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }

                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Each picked item is turned into a Uri from its real file path, in the
                        // picker's order.
                        Uri[] uris = new Uri[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            uris[i] = UriPathResolver.getUri(mContext, new File(PictureHelper.getRealPath(result.get(i))));
                        }
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(uris[0]);
                            uploadMessage = null;
                        }

                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(uris);
                            filePathCallback = null;
                        }
                    }
                });
                return true;
            }
        });
    }

    /**
     * Reached only when the web view has no history left, because onKeyDown consumes the back key
     * while canGoBack is true. If MainActivity is not in the stack it is opened first, so leaving
     * this page lands in the app.
     */
    @Override
    public void onBackPressed() {
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the payment plugin and the picker's cache files, then detaches the bridge and
        // releases the web view. Nulling the field lets onKeyDown's null check skip it afterwards.
        PaymentHelper.releasePlugin();
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
            webView.release();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reads the new Intent's extras the same way initData's normal path does; a data Uri on the
     * new Intent is not examined. After the load, a script reload forces the page to refresh even
     * if it is already at that URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        userId = getIntent().getStringExtra("uid");
        url = getIntent().getStringExtra("URL");
        headers = (Map<String, String>) getIntent().getSerializableExtra("Headers");
        if (headers != null) {
            ShoppingActivity.this.runOnUiThread(() -> {
                webView.loadUrl(url, headers);
                webView.loadUrl("javascript:window.location.reload( true )");
            });
        } else {
            ShoppingActivity.this.runOnUiThread(() -> {
                webView.loadUrl(url);
                webView.loadUrl("javascript:window.location.reload( true )");
            });
        }
    }

    /**
     * Payment callbacks can arrive off the main thread, so the WebView calls are posted to the UI
     * thread. With backUrl set, that page is loaded and force-reloaded; otherwise the current page
     * reloads.
     */
    final void reloadWebView() {
        if (!TextUtils.isEmpty(backUrl)) {
            runOnUiThread(() -> {
                webView.loadUrl(backUrl);
                webView.loadUrl("javascript:window.location.reload(true)");
            });
        } else {
            runOnUiThread(() -> webView.reload());
        }
    }

    /**
     * EventBus payment result: status "0" shows success and reloads, and any other status shows
     * the result's memo text.
     */
    @Subscribe
    public void onPayResult(PayResult result) {
        if (result.getResultStatus().equals("0")) {
            com.hjq.toast.ToastUtils.show("支付成功");
            reloadWebView();
        } else {
            ToastUtils.show(mContext, result.getMemo());
        }
    }

    /**
     * The bridge exists only between resume and stop, so page calls reach native code only while
     * the activity is in the foreground. queryPayStatus then checks any payment parked in
     * payResult, for example after returning from an external payment flow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        webView.addJavascriptInterface(new JsBridge(), "Android");
        queryPayStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.removeJavascriptInterface("Android");
    }

    /**
     * Pending out_trade_no, set when PaymentHelper reports type "alipayH5" or "xcx". Any server
     * answer in queryPayStatus clears it, so each pending payment is checked once.
     */
    String payResult;
    /**
     * Does nothing while payResult is empty. Otherwise it posts to app/pay/order, and only a
     * response status of "1" reloads the page; an error shows its message.
     */
    private void queryPayStatus() {
        if (!TextUtils.isEmpty(payResult)) {
            showLoadingDialog("");
            addDisposable(EasyHttp.post("app/pay/order")
                    .addParam("out_trade_no", payResult)
                    .execute(new HttpCallback<PayRequest>() {

                        @Override
                        public void onSuccess(PayRequest response) {
                            dismissLoadingDialog();
                            payResult = null;
                            if (response.getStatus().equals("1")) {
                                reloadWebView();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            dismissLoadingDialog();
                            ToastUtils.show(mContext, e.getMessage());
                            payResult = null;
                        }
                    }));
        }
    }

    /**
     * Bridge methods fill these and the callbacks read them. price and payType keep their last
     * value when a later JSON lacks "price" or has a payIndex outside "0"–"2"; payType starts as
     * "".
     */
    String orderSn = null;
    String payType = "";
    String price = "";

    /**
     * Callback for topay. It clears payResult but leaves orderSn set, so a later topay whose JSON
     * has no order_sn reuses the previous number.
     */
    class OrderPayCallback extends HttpCallback<String> {
        @Override
        public void onSuccess(String response) {
            dismissLoadingDialog();
            payResult = null;
            PaymentHelper.handlePayResponse(mContext, payType, response, new PayCallback() {
                @Override
                public void onPayResult(String type, String data) {
                    // "alipayH5" and "xcx" finish outside this screen, so their data is parked for
                    // queryPayStatus; every other type reloads right away.
                    if (type.equals("alipayH5") || type.equals("xcx")) {
                        payResult = data;
                    } else {
                        reloadWebView();
                    }
                }

                @Override
                public void onPayError(String errorMsg, String tips) {
                    ToastUtils.show(mContext, tips);
                }
            });
        }
        @Override
        public void onError(ApiException e) {
            dismissLoadingDialog();
            ToastUtils.show(mContext, e.getMessage());
        }

    }

    /**
     * Callback for toDefPay. It clears orderSn and payResult before PaymentHelper handles the
     * reply, and routes the result like OrderPayCallback.
     */
    class LuckyStorePayCallback extends HttpCallback<String> {
        @Override
        public void onSuccess(String response) {
            dismissLoadingDialog();
            orderSn = null;
            payResult = null;
            PaymentHelper.handlePayResponse(mContext, payType, response, new PayCallback() {
                @Override
                public void onPayResult(String type, String data) {
                    if (type.equals("alipayH5") || type.equals("xcx")) {
                        payResult = data;
                    } else {
                        reloadWebView();
                    }
                }

                @Override
                public void onPayError(String errorMsg, String tips) {
                    ToastUtils.show(mContext, tips);
                }
            });
        }
        @Override
        public void onError(ApiException e) {
            dismissLoadingDialog();
            ToastUtils.show(mContext, e.getMessage());
        }

    }

    /**
     * Callback for toPayDeposit, with the same clearing and result routing as
     * LuckyStorePayCallback.
     */
    class BondPayCallback extends HttpCallback<String> {
        @Override
        public void onSuccess(String response) {
            dismissLoadingDialog();
            orderSn = null;
            payResult = null;
            PaymentHelper.handlePayResponse(mContext, payType, response, new PayCallback() {
                @Override
                public void onPayResult(String type, String data) {
                    if (type.equals("alipayH5") || type.equals("xcx")) {
                        payResult = data;
                    } else {
                        reloadWebView();
                    }
                }

                @Override
                public void onPayError(String errorMsg, String tips) {
                    ToastUtils.show(mContext, tips);
                }
            });
        }
        @Override
        public void onError(ApiException e) {
            dismissLoadingDialog();
            ToastUtils.show(mContext, e.getMessage());
        }

    }

    /**
     * Methods marked JavascriptInterface are callable from the page as Android.<name>. They run on
     * the WebView's bridge thread, not the main thread. Overloads let the page call several
     * entries with or without arguments.
     */
    public class JsBridge {

        /**
         * 联系对方
         */
        @JavascriptInterface
        public void toContactSeller(@NonNull String deviceId, @NonNull String channelName) {
            // Both values must be non-empty, otherwise a toast is shown instead of opening the
            // chat.
            if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(deviceId)) {
                com.hjq.toast.ToastUtils.show("商家手机号和昵称不能为空");
            } else {
                ActivityNavigator.openChat(mContext, channelName, deviceId, "");
            }
        }

        /**
         * 联系对方
         */
        @JavascriptInterface
        public void toContactSeller(@NonNull String deviceId, @NonNull String channelName, String appId, String memberId, String signature, String timestamp) {
            // appId, memberId, signature and timestamp are not passed to openChat; only
            // channelName and deviceId are.
            if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(deviceId)) {
                com.hjq.toast.ToastUtils.show("商家手机号和昵称不能为空");
            } else {
                ActivityNavigator.openChat(mContext, channelName, deviceId, "");
            }
        }

        @JavascriptInterface
        public void goWallet(String str) {
            startActivity(new Intent(mContext, MyWalletActivity.class));
        }

        @JavascriptInterface
        public void goWallet() {
            startActivity(new Intent(mContext, MyWalletActivity.class));
        }

        @JavascriptInterface
        public void toCustomerCenter(String str) {
            startActivity(new Intent(mContext, CustomerActivity.class));
        }

        @JavascriptInterface
        public void toCustomerCenter() {
            startActivity(new Intent(mContext, CustomerActivity.class));
        }

        @JavascriptInterface
        public void contactCustomerService(String deviceId, String channelName, String appId, String memberId) {
            ActivityNavigator.openCustomerService(mContext);
        }

        @JavascriptInterface
        public void contactCustomerService() {
            ActivityNavigator.openCustomerService(mContext);
        }

        @JavascriptInterface
        public void call(String mobile) {
            // Hands the number to PermissionHelper, which owns the permission check and dialing.
            PermissionHelper.callPhone(mContext, mobile);
        }

        @JavascriptInterface
        public void personalDetails(String str) {
            ActivityNavigator.openUserProfile(mContext, str);
        }

        @JavascriptInterface
        public void goskillShop(String storeId) {
            try {
                JSONObject json = new JSONObject(storeId);
                if (json.has("store_id")) {
                    storeId = json.optString("store_id");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
        }

        @JavascriptInterface
        public void couponGrab(String vendorId) {
            try {
                JSONObject json = new JSONObject(vendorId);
                if (json.has("goodsId")) {
                    vendorId = json.optString("goodsId");
                }
                if (vendorId.equals("0") || vendorId.equals("undefined")) {
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
        }
        /**
         * 幸运群
         */
        @JavascriptInterface
        public void toLuckyGroup(String partyId) {
            // Opens the group screen and finishes this page, so back from there does not return
            // here.
            Intent intent = new Intent(mContext, GroupMainActivity.class);
            startActivity(intent);
            finish();
        }
        /**
         * 幸运群
         */
        @JavascriptInterface
        public void goLuckybodyList(String str) {
            // Same navigation as toLuckyGroup.
            Intent intent = new Intent(mContext, GroupMainActivity.class);
            startActivity(intent);
            finish();
        }

        /**
         * 付保证金
         */
        @SingleClick
        @JavascriptInterface
        public void toPayDeposit(@NonNull String str) {
            // backUrl is set before parsing, so it changes even if the JSON is malformed. For
            // example, {"payIndex":"1","price":"50"} posts bond_amount "50" with pay_type
            // "wechat", and BondPayCallback handles the reply.
            backUrl = AppUrls.paySuccessNativeUrl;
            String payIndex = "";
            try {
                JSONObject json = new JSONObject(str);
                if (json.has("payIndex")) {
                    payIndex = json.optString("payIndex");
                }
                if (json.has("price")) {
                    price = json.optString("price");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            showLoadingDialog("");
            if (payIndex.equals("0")) {
                payType = "alipay";
            } else if (payIndex.equals("1")) {
                payType = "wechat";
            } else if (payIndex.equals("2")) {
                payType = "money";
            }
            addDisposable(EasyHttp.post("C2c/ShowC2cOrder/dopay_c2c_bond")
                    .addParam("uid", userId)
                    .addParam("bond_amount", price)
                    .addParam("pay_type", payType)
                    .execute(new BondPayCallback()));
        }
        /**
         * 付款
         */
        @SingleClick
        @JavascriptInterface
        public void topay(@NonNull String str) {
            // The order number is required. Without one the method toasts and returns before the
            // loading dialog or backUrl change. coupon_pay_type is sent as "" when the JSON lacks
            // it.
            String payIndex = "";
            String json1 = "";
            try {

                JSONObject json = new JSONObject(str);
                if (json.has("order_sn")) {
                    orderSn = json.optString("order_sn");
                }
                if (json.has("payIndex")) {
                    payIndex = json.optString("payIndex");
                }
                if (json.has("price")) {
                    price = json.optString("price");
                }
                if (json.has("coupon_pay_type")) {
                    json1 = json.optString("coupon_pay_type");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            if (TextUtils.isEmpty(orderSn)) {
                com.hjq.toast.ToastUtils.show("订单编号不能为空");
                return;
            }
            backUrl = AppUrls.paySuccessUrl;
            showLoadingDialog("");
            if (payIndex.equals("0")) {
                payType = "alipay";
            } else if (payIndex.equals("1")) {
                payType = "wechat";
            } else if (payIndex.equals("2")) {
                payType = "money";
            }
            addDisposable(EasyHttp.post("C2c/ShowC2cOrder/dopay_c2c")
                    .addParam("uid", userId)
                    .addParam("order_sn", orderSn)
                    .addParam("pay_type", payType)
                    .addParam("coupon_pay_type", json1)
                    .execute(new OrderPayCallback()));
        }

        /**
         * 付款
         */
        @SingleClick
        @JavascriptInterface
        public void toDefPay(@NonNull String str) {

            // The endpoint defaults to app/pay/luckyStore but the page may override it with "url".
            // backUrl is prefixed with baseUrl, so "/c2c/x" becomes baseUrl + "/c2c/x", and it
            // keeps its previous value when the JSON lacks it. Only the "payment" parameter is
            // sent.
            String payIndex = "";
            String url = "app/pay/luckyStore";
            try {

                JSONObject json = new JSONObject(str);

                if (json.has("payIndex")) {
                    payIndex = json.optString("payIndex");
                }
                if (json.has("url")) {
                    url = json.optString("url");
                }
                if (json.has("backUrl")) {
                    backUrl = AppUrls.baseUrl + json.optString("backUrl");
                }

            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            showLoadingDialog("");
            if (payIndex.equals("0")) {
                payType = "alipay";
            } else if (payIndex.equals("1")) {
                payType = "wechat";
            } else if (payIndex.equals("2")) {
                payType = "money";
            }
            addDisposable(EasyHttp.post(url)
                    .addParam("payment", payType)
                    .execute(new LuckyStorePayCallback()));
        }

        /**
         * 返回
         */
        @JavascriptInterface
        public void isback() {
            // Lets the page close this activity.
            finish();
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void share(String goodsId) {
            // Accepts either JSON with goodsId or a bare id: a bare "123" fails to parse, the
            // exception is logged, and "123" is used as is. finalGoodsId exists because goodsId is
            // reassigned, and the anonymous callback can only capture an effectively final
            // variable.
            try {
                JSONObject json = new JSONObject(goodsId);
                if (json.has("goodsId")) {
                    goodsId = json.optString("goodsId");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            String finalGoodsId = goodsId;
            showLoadingDialog("");
            addDisposable(EasyHttp.get("c2c/v1/buyer/goods/share_goods")
                    .addParam("goods_id", goodsId)
                    .execute(new HttpCallback<PartyBean>() {

                        @Override
                        public void onSuccess(PartyBean response) {
                            dismissLoadingDialog();
                            // Nothing is shared when the response has no share_info. The image
                            // path goes through AppUrls.resolveUrl before it is handed to
                            // ShareHelper.
                            ShareInfoBean share_info = response.getShare_info();
                            if (share_info != null) {
                                ShareHelper.share(
                                        mContext,
                                        share_info.getShare_title(),
                                        share_info.getShare_desc(),
                                        AppUrls.resolveUrl(share_info.getShare_img()),
                                        share_info.getShare_url(), finalGoodsId);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            dismissLoadingDialog();
                            ToastUtils.show(mContext, e.getMessage());
                        }
                    }));
        }

        @JavascriptInterface
        public void toXingyunShop_Coupon(String couponId) {
            // Opens the superior-products screen and finishes this page.
            mContext.startActivity(new Intent(mContext, SuperiorProductsActivity.class));
            finish();
        }

        /**
         * 秒购
         */
        @JavascriptInterface
        public void seckillMain(String seckillMain) {
        }

        /**
         * 实名认证
         */
        @JavascriptInterface
        public void toProve() {
            // Opens the authentication centre on top of this page.
            startActivity(new Intent(mContext, AuthenCenterActivity.class));
        }

        /**
         * 成为VIP会员
         */
        @JavascriptInterface
        public void toOpenVip(String str) {
            // Starts the VIP centre for a result with request code 888; toOpenNewVip does the
            // same.
            startActivityForResult(new Intent(mContext, VipCentreActivity.class), 888);
        }

        /**
         * 成为VIP会员
         */
        @JavascriptInterface
        public void toOpenNewVip(String str) {
            startActivityForResult(new Intent(mContext, VipCentreActivity.class), 888);
        }

        @JavascriptInterface
        public void toXingyunShop(String str) {
            // Opens the subsidy screen without finishing this page, unlike toXingyunShop_Coupon.
            mContext.startActivity(new Intent(mContext, SubsidyMainActivity.class));
        }
    }
}
