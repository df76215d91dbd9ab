/*
 * Hosts a web shop page in an X5 WebView and serves as the native side of its JavaScript bridge.
 * The page URL gets location, token and uid appended, and JsBridge is exposed to the page as
 * "Android" from onResume until onStop. Bridge payment calls post to a server endpoint and pass
 * the returned order number to PayHelper. Afterwards the page is either reloaded through
 * reloadPage or the order is kept in pendingOrderNo, so that onResume can ask the server for its
 * status. File picks requested by the page go through the picture selector and come back in
 * onActivityResult to whichever WebView callback is waiting.
 */
package com.telvoro.talkmoney.c2c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.PayRequest;
import com.bean.PayResult;
import com.bean.ShareInfoBean;
import com.ImageUrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.view.X5WebView;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.LauncherActivity;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.talkmoney.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.talkmoney.c2c.subsidy.SuperiorProductsActivity;
import com.telvoro.talkmoney.common.PayHelper;
import com.telvoro.talkmoney.entity.party.PartyBean;
import com.telvoro.talkmoney.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.talkmoney.ui.mine.customer.CustomerActivity;
import com.telvoro.talkmoney.ui.mine.vip.VipCentreActivity;
import com.telvoro.talkmoney.ui.mine.vip.VipCommodityListActivity;
import com.telvoro.talkmoney.ui.mine.wallet.MyWalletActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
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
import org.litepal.LitePal;

import unnamed.AppConfig;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.StatusBarHeightUtil;
import unnamed.FileUriHelper;
import unnamed.ActivityNavigator;
import unnamed.PermissionHelper;
import unnamed.PictureSelectHelper;
import unnamed.PayCallback;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.ShareHelper;
import unnamed.PostRequest;

public class ShoppingActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this activity. It is set in initData and
     * onNewIntent and is sent as uid by topay and toPayDeposit.
     */
    private static String userId;

    private X5WebView webView;
    /**
     * Set only from the "Headers" extra. The deep-link path in initData builds its own local map
     * and leaves this field untouched.
     */
    private Map<String, String> headers;
    /**
     * Single-Uri chooser callback from openFileChooser. It is answered and then cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri chooser callback from onShowFileChooser. It gets the whole picked array and is
     * then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Set from "order_sn" in topay. Successful order requests in toDefPay and toPayDeposit reset
     * it to null.
     */
    String orderSn = null;
    /**
     * Mapped from payIndex: "0" gives alipay, "1" gives wechat and "2" gives money. Any other
     * index leaves the value from the previous call, which starts as "".
     */
    String payType = "";
    /**
     * Taken from "price" in topay or toPayDeposit. toPayDeposit sends it as bond_amount, so a call
     * without "price" reuses the earlier amount.
     */
    String depositPrice = "";
    private LinearLayout rootLayout;

    /**
     * Order number whose payment result is still unknown. checkPendingOrder queries it on the next
     * onResume.
     */
    private String pendingOrderNo;
    /**
     * Page that reloadPage loads after a payment. toDefPay sets it only when the JSON has
     * "backUrl"; topay and toPayDeposit always overwrite it with their fixed URLs.
     */
    private String backUrl;
    private View statusBarView;
    private String currentUrl;

    /**
     * Same extras as buildIntent. Callers that need the Intent itself, for example to add flags,
     * can use buildIntent directly.
     */
    public static void start(Context context, String url, String token, String uid) {
        context.startActivity(buildIntent(context, url, token, uid));
    }

    /**
     * Writes latitude, longitude, token and uid into the caller's own map, replacing any entries
     * with those keys. The map travels as a Serializable extra, so the caller must pass a
     * Serializable map such as a HashMap; otherwise the cast throws ClassCastException.
     */
    public static void startWithHeaders(Context context, String url, Map<String, String> headers, String token, String uid) {
        String latitude = "" + LocationManager.getInstance().getLatitude();
        String longitude = "" + LocationManager.getInstance().getLongitude();

        Intent intent = new Intent(context, ShoppingActivity.class);
        headers.put("latitude", latitude);
        headers.put("longitude", longitude);
        headers.put("token", token);
        headers.put("uid", uid);
        intent.putExtra("uid", uid);
        // The same four values go both into the URL as query parameters and, through the "Headers"
        // extra, into the request headers used when initData or onNewIntent loads the page.
        intent.putExtra("URL", ImageUrlUtils.appendParams(url, headers));
        intent.putExtra("Headers", (Serializable) headers);
        context.startActivity(intent);
    }

    /**
     * Unlike the deep-link branch of initData, this always includes latitude and longitude, even
     * when no location is known yet.
     */
    public static Intent buildIntent(Context context, String url, String token, String uid) {

        String latitude = "" + LocationManager.getInstance().getLatitude();
        String longitude = "" + LocationManager.getInstance().getLongitude();

        Intent intent = new Intent(context, ShoppingActivity.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("latitude", latitude);
        headers.put("longitude", longitude);
        headers.put("token", token);
        headers.put("uid", uid);
        intent.putExtra("uid", uid);
        intent.putExtra("URL", ImageUrlUtils.appendParams(url, headers));
        intent.putExtra("Headers", (Serializable) headers);
        return intent;
    }

    /**
     * 开启当前的Activity硬件加速
     */
    private void enableHardwareAcceleration() {
        // Build.VERSION.SDK is the string form of the API level. Any parse failure is swallowed
        // and hardware acceleration is simply left unset.
        try {
            int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
            if (sdkVersion >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Pay callbacks and EventBus events can arrive off the UI thread, so every WebView call here
     * is posted with runOnUiThread. With a backUrl, that page is loaded and then a forced
     * JavaScript reload is queued; without one, the current page is reloaded.
     */
    private void reloadPage() {
        if (!TextUtils.isEmpty(backUrl)) {
            runOnUiThread(() -> {
                webView.loadUrl(backUrl);
                webView.loadUrl("javascript:window.location.reload(true)");
            });
        } else {
            runOnUiThread(() -> {
                webView.reload();
            });
        }
    }

    /**
     * 第三方应用支付完成后，订单支付状态未知需要重新检测
     */
    private void checkPendingOrder() {
        // Runs on every onResume. It does nothing unless a payment left its result unknown.
        if (!TextUtils.isEmpty(pendingOrderNo)) {
            showLoadingDialog("");
            HttpRequest orderRequest = EasyHttp.post("app/pay/order");
            orderRequest.addParam("out_trade_no", pendingOrderNo);
            addDisposable(((PostRequest) orderRequest).execute(new HttpCallback<PayRequest>() {
                @Override
                public void onSuccess(PayRequest payRequest) {
                    dismissLoadingDialog();
                    // Cleared on both success and error, so each pending order is queried only
                    // once. Only status "1" triggers the reload.
                    pendingOrderNo = null;
                    if (payRequest.getStatus().equals("1")) {
                        reloadPage();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(mContext, e.getMessage());
                    pendingOrderNo = null;
                }
            }));
        }
    }

    @Override
    protected void initData() {
        rootLayout = findViewById(R.id.ll_root);
        statusBarView = findViewById(R.id.statusBar);
        // From API 28 the status bar placeholder is sized to the top system inset. It falls back
        // to StatusBarHeightUtil when the root insets are null or the method is missing; below 28
        // the layout keeps its own height.
        if (Build.VERSION.SDK_INT >= 28) {
            int statusBarHeight = -1;
            try {
                final WindowInsets rootWindowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                if (null != rootWindowInsets) {
                    statusBarHeight = rootWindowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(mContext);
                }
            } catch (NoSuchMethodError e) {
                statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(mContext);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }

        webView = findViewById(R.id.mWebView);
        webView.getSettings().setBuiltInZoomControls(false);

        // Needed for onPayResult to receive PayResult events.
        registerEventBus();
        enableHardwareAcceleration();

        Intent intent = getIntent();

        // A data Uri means the screen was opened from a link. Without one, the URL and headers
        // come from the extras set by buildIntent or startWithHeaders.
        Uri uri = intent.getData();

        if (uri != null) {
            // The logged-in user is read from LitePal row id 1. With no row or an empty token, the
            // launcher is opened and this screen finishes without loading anything.
            UserInfoBean bean = LitePal.find(UserInfoBean.class, 1);
            if (bean == null || TextUtils.isEmpty(bean.getToken())) {
                startActivity(new Intent(ShoppingActivity.this, LauncherActivity.class));
                ShoppingActivity.this.finish();
            } else {
                userId = bean.getUid();

                String token = AppConfig.getToken();


                Map<String, String> headers = new HashMap<>();
                String latitude = "" + LocationManager.getInstance().getLatitude();
                String longitude = "" + LocationManager.getInstance().getLongitude();
                // Location is added only when latitude is not the string "0". Token and uid are
                // always added.
                if (!latitude.equals("0")) {
                    headers.put("latitude", latitude);
                    headers.put("longitude", longitude);
                }
                headers.put("token", token);
                headers.put("uid", userId);


                // The link's "url" query parameter becomes the route after the hash. For example,
                // url=goods/1 gives baseUrl + "/c2c/index/forward/#/goods/1", and then the
                // parameters are appended.
                String host = uri.getQueryParameter("url");
                String realUrl = ImageUrlUtils.baseUrl + "/c2c/index/forward/#/";

                if (!TextUtils.isEmpty(host)) {
                    realUrl = realUrl + host;
                }
                // This path loads without a header map; token, uid and location reach the page
                // only as URL parameters.
                currentUrl = ImageUrlUtils.appendParams(realUrl, headers);
                webView.loadUrl(currentUrl);
            }
        } else {
            userId = getIntent().getStringExtra("uid");
            currentUrl = getIntent().getStringExtra("URL");
            // When no "Headers" extra is present this is null, and the page loads with default
            // headers only.
            headers = (Map) getIntent().getSerializableExtra("Headers");
            if (headers != null) {
                webView.loadUrl(currentUrl, headers);
            } else {
                webView.loadUrl(currentUrl);
            }
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants the page's location request without prompting and asks that the grant be
                // retained for that origin.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult. The selector allows up to 9 images
                // and answers with request code 999. Returning true tells the WebView that the
                // callback will be answered later.
                ShoppingActivity.this.filePathCallback = filePathCallback;
                PictureSelectHelper.select(mContext, 9, new ArrayList<>(), 999);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Older chooser path. Its callback takes one Uri, so only the first picked file
                // reaches the page.
                ShoppingActivity.this.uploadMessage = uploadMsg;
                PictureSelectHelper.select(mContext, 9, new ArrayList<>(), 999);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Uri[] uriArr;
        // On success, each picked media path is turned into a File and then a content Uri. Both
        // callbacks are answered in case either one is waiting.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {

            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(intent);
            uriArr = new Uri[localMediaList.size()];
            for (int i = 0; i < localMediaList.size(); i++) {
                File file = new File(PictureSelectHelper.getPath(localMediaList.get(i)));
                uriArr[i] = FileUriHelper.getUriForFile(mContext, file);
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uriArr[0]);
                uploadMessage = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uriArr);
                filePathCallback = null;
            }
        } else if (requestCode == 999 && resultCode == Activity.RESULT_CANCELED) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

        // Any cancelled result, whatever its request code, drops the stored callbacks without
        // answering them.
        if (resultCode == Activity.RESULT_CANCELED) {
            uploadMessage = null;
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // When MainActivity is not in the task, for example after opening from a link, the home
        // page is opened first so that finishing this screen lands there.
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openHomePage(mContext);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies ll_root, statusBar and mWebView, which initData looks up.
        setContentView(R.layout.activity_x5_web_view);
    }

    @Override
    protected void onDestroy() {
        // Releases the payment helper, deletes the picture selector's cache files, then detaches
        // the bridge and releases the WebView. Setting webView to null makes later null checks in
        // onKeyDown skip it.
        PayHelper.release();
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
            webView.releaseWebView();
            webView = null;
        }
        super.onDestroy();
    }


    /**
     * Registered under "Android" in onResume and removed in onStop, so the page can call these
     * methods only while the activity is in the foreground. Methods with the same name are told
     * apart from JavaScript by their argument count.
     */
    public class JsBridge {
        @JavascriptInterface
        public void call(String phone) {
            // The number is passed as given to PermissionHelper, which handles the call.
            PermissionHelper.callPhone(mContext, phone);
        }

        @JavascriptInterface
        public void seckillMain(String consume) {
        }

        @JavascriptInterface
        public void contactCustomerService(String p1, String p2, String p3, String p4) {
            ActivityNavigator.openCustomerService(mContext);
        }

        /**
         * Generic store payment. It proceeds only when ClickUtils.isFastClick() returns true. The
         * JSON may override the endpoint through "url" and the return page through "backUrl".
         */
        @JavascriptInterface
        public void toDefPay(@NonNull String data) {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            // These defaults stay when the JSON is invalid. An empty payIndex then leaves payType
            // as it was.
            String url = "app/pay/luckyStore";
            String payIndex = "";
            String surl = "";

            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("payIndex")) {
                    payIndex = jsonObject.optString("payIndex");
                } else {
                    payIndex = "";
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.optString("url");
                }
                if (jsonObject.has("backUrl")) {
                    // The backUrl is relative and gets baseUrl in front. Without it, the backUrl
                    // from an earlier payment stays in effect.
                    surl = ImageUrlUtils.baseUrl + jsonObject.optString("backUrl");
                    backUrl = surl;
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

            HttpRequest orderRequest = EasyHttp.post(url);
            orderRequest.addParam("payment", payType);
            // The server answers with the order number as a plain string, and that string is
            // handed to PayHelper.
            addDisposable(((PostRequest) orderRequest).execute(new HttpCallback<String>() {
                @Override
                public void onSuccess(String orderNo) {
                    dismissLoadingDialog();
                    orderSn = null;
                    pendingOrderNo = null;
                    PayHelper.pay(mContext, payType, orderNo, new PayCallback() {
                        @Override
                        public void onError(String code, String msg) {
                            ToastUtils.showToast(mContext, msg);
                        }

                        @Override
                        public void onSuccess(String type, String orderNo) {
                            // For alipayH5 and xcx the payment finishes outside this screen, so
                            // the order is kept for checkPendingOrder on the next onResume. Other
                            // types reload the page at once.
                            if (type.equals("alipayH5") || type.equals("xcx")) {
                                pendingOrderNo = orderNo;
                            } else {
                                reloadPage();
                            }
                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(mContext, e.getMessage());
                }
            }));
        }

        @JavascriptInterface
        //幸运团 跳转到列表父页面
        public void toLuckyGroup(String toLuckyGroup) {
            Intent intent2 = new Intent(mContext, LuckyGroupActivity.class);
            startActivity(intent2);
            finish();

        }

        @JavascriptInterface
        //幸运团 跳转到列表父页面
        public void goLuckybodyList(String goLuckybodyList) {
            Intent intent2 = new Intent(mContext, LuckyGroupActivity.class);
            startActivity(intent2);
            finish();
        }

        @JavascriptInterface
        public void toXingyunShop(String toXingyunShop) {
            // Opens the subsidy main screen and keeps this page open, unlike the coupon variant
            // below, which finishes.
            mContext.startActivity(new Intent(mContext, SubsidyMainActivity.class));

        }

        @JavascriptInterface
        public void toXingyunShop_Coupon(String toXingyunShop_Coupon) {
            mContext.startActivity(new Intent(mContext, SuperiorProductsActivity.class));
            finish();
        }

        @JavascriptInterface
        //分享转发
        public void share(String shareBean) {
            String goodsId = shareBean;
            try {
                JSONObject jsonObject = new JSONObject(shareBean);
                if (jsonObject.has("goodsId")) {
                    goodsId = jsonObject.optString("goodsId");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            String latitude = "" + LocationManager.getInstance().getLatitude();
            String longitude = "" + LocationManager.getInstance().getLongitude();
            showLoadingDialog("");
            HttpRequest partyRequest = EasyHttp.post("c2c/showC2cOrder/shareDetail");
            partyRequest.addParam("goods_id", goodsId);
            partyRequest.addParam("latitude", latitude);
            partyRequest.addParam("longitude", longitude);
            // A final copy is needed so the anonymous callback can capture it.
            String finalGoodsId = goodsId;
            addDisposable(((PostRequest) partyRequest).execute(new HttpCallback<PartyBean>() {
                @Override
                public void onSuccess(PartyBean partyBean) {
                    dismissLoadingDialog();
                    // When the server returns no share_info, nothing is shared and no message is
                    // shown.
                    ShareInfoBean shareInfo = partyBean.getShare_info();
                    if (shareInfo != null) {
                        // The share image may be relative and is made absolute; title, description
                        // and URL are used as returned.
                        ShareHelper.share(mContext, shareInfo.getShare_title(), shareInfo.getShare_desc(), ImageUrlUtils.toAbsoluteUrl(shareInfo.getShare_img()), shareInfo.getShare_url(), finalGoodsId);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(mContext, e.getMessage());
                }
            }));
        }

        @JavascriptInterface
        public void couponGrab(String goodsId) {
            try {
                JSONObject jsonObject = new JSONObject(goodsId);
                if (jsonObject.has("goodsId")) {
                    goodsId = jsonObject.optString("goodsId");
                }

                if (goodsId.equals("0") || goodsId.equals("undefined")) {

                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }

        }

        @JavascriptInterface
        public void toContactSeller(@NonNull String phone, @NonNull String uname) {
            // Both phone and name are required. The chat opens with the name, then the phone, and
            // an empty last argument.
            if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(phone)) {
                ToastUtils.show(mContext, "商家手机号和昵称不能为空");
                return;
            }
            ActivityNavigator.openChat(mContext, uname, phone, "");
        }

        @JavascriptInterface // 与JS交互时用到的方法，在JS里直接调用的
        public void personalDetails(String uid) {
            // The uid comes straight from the page and is passed unchanged.
            ActivityNavigator.openUserProfile(mContext, uid);
        }
        @JavascriptInterface
        public void contactCustomerService() {
            ActivityNavigator.openCustomerService(mContext);
        }

        @JavascriptInterface
        public void toOpenVip(String toOpenVip) {
            // Opened for a result with request code 888; onActivityResult has no branch for that
            // code, apart from its general cancel handling.
            startActivityForResult(new Intent(mContext, VipCommodityListActivity.class),888);
        }

        @JavascriptInterface
        public void goskillShop(String shopId) {
            try {
                JSONObject jsonObject = new JSONObject(shopId);
                if (jsonObject.has("store_id")) {
                    shopId = jsonObject.optString("store_id");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
        }
        @JavascriptInterface
        //    跳转VIP中心页面
        public void toOpenNewVip(String toOpenNewVip) {
            startActivityForResult(new Intent(mContext, VipCentreActivity.class),888);
        }
        @JavascriptInterface
        //    跳转钱包页面
        public void goWallet(String goWallet) {
            // Both goWallet overloads open the same wallet screen, with or without an argument
            // from the page.
            startActivity(new Intent(mContext, MyWalletActivity.class));
        }
        @JavascriptInterface
        //    跳转钱包页面
        public void goWallet() {
            startActivity(new Intent(mContext, MyWalletActivity.class));
        }
        @JavascriptInterface
        public void isback() {
            // Closes the page directly, without the home-page check done in onBackPressed.
            finish();
        }
        @JavascriptInterface
        //    认证中心
        public void toProve() {
            startActivity(new Intent(mContext, AuthenCenterActivity.class));
        }
        @JavascriptInterface
        //客服中心
        public void toCustomerCenter() {
            // Both toCustomerCenter overloads open the same screen.
            startActivity(new Intent(mContext, CustomerActivity.class));
        }

        @JavascriptInterface
        //客服中心
        public void toCustomerCenter(String toCustomerCenter) {
            startActivity(new Intent(mContext, CustomerActivity.class));
        }

        @JavascriptInterface
        public void toContactSeller(@NonNull String phone, @NonNull String uname, String imgUrl, String goodsName, String goodsId, String goodsPrice) {
            if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(phone)) {
                ToastUtils.show(mContext, "商家手机号和昵称不能为空");
                return;
            }
            ActivityNavigator.openChat(mContext, uname, phone, "");
        }

        @JavascriptInterface
        public void topay(@NonNull String data) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            String payIndex = "";
            String coupon_pay_type = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("order_sn")) {
                    orderSn = jsonObject.optString("order_sn");
                }
                if (jsonObject.has("payIndex")) {
                    payIndex = jsonObject.optString("payIndex");
                } else {
                    payIndex = "";
                }
                if (jsonObject.has("price")) {
                    depositPrice = jsonObject.optString("price");
                }
                if (jsonObject.has("coupon_pay_type")) {
                    coupon_pay_type = jsonObject.optString("coupon_pay_type");
                } else {
                    coupon_pay_type = "";
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            // orderSn is a field, so JSON without "order_sn" reuses the value from an earlier
            // topay unless toDefPay or toPayDeposit has cleared it since.
            if (TextUtils.isEmpty(orderSn)) {
                ToastUtils.show(mContext, "订单编号不能为空");
                return;
            }
            backUrl = ImageUrlUtils.payBackUrl;
            showLoadingDialog("");
            if (payIndex.equals("0")) {
                payType = "alipay";
            } else if (payIndex.equals("1")) {
                payType = "wechat";
            } else if (payIndex.equals("2")) {
                payType = "money";
            }
            // Sends uid, order number, pay type and coupon pay type. The response body is the
            // order number passed to PayHelper.
            HttpRequest typeRequest = EasyHttp.post("C2c/ShowC2cOrder/dopay_c2c");
            typeRequest.addParam("uid", userId);
            typeRequest.addParam("order_sn", orderSn);
            typeRequest.addParam("pay_type", payType);
            typeRequest.addParam("coupon_pay_type", coupon_pay_type);
            addDisposable(((PostRequest) typeRequest).execute(new HttpCallback<String>() {
                @Override
                public void onSuccess(String orderNo) {
                    dismissLoadingDialog();
                    pendingOrderNo = null;
                    PayHelper.pay(mContext, payType, orderNo, new PayCallback() {
                        @Override
                        public void onError(String code, String msg) {
                            ToastUtils.showToast(mContext, msg);
                        }

                        @Override
                        public void onSuccess(String type, String orderNo) {
                            if (type.equals("alipayH5") || type.equals("xcx")) {
                                pendingOrderNo = orderNo;
                            } else {
                                reloadPage();
                            }
                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(mContext, e.getMessage());
                }
            }));

        }


        @JavascriptInterface
        public void toPayDeposit(@NonNull String data) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            String payIndex = "";
            try {
                JSONObject jsonObject = new JSONObject(data);

                if (jsonObject.has("payIndex")) {
                    payIndex = jsonObject.optString("payIndex");
                } else {
                    payIndex = "";
                }
                if (jsonObject.has("price")) {
                    depositPrice = jsonObject.optString("price");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }

            backUrl = ImageUrlUtils.depositBackUrl;
            showLoadingDialog("");
            if (payIndex.equals("0")) {
                payType = "alipay";
            } else if (payIndex.equals("1")) {
                payType = "wechat";
            } else if (payIndex.equals("2")) {
                payType = "money";
            }
            // An empty payIndex here also reuses payType from an earlier payment, and it reuses
            // depositPrice when "price" is absent.
            HttpRequest depositRequest = EasyHttp.post("C2c/ShowC2cOrder/dopay_c2c_bond");
            depositRequest.addParam("uid", userId);
            depositRequest.addParam("bond_amount", depositPrice);
            depositRequest.addParam("pay_type", payType);
            addDisposable(((PostRequest) depositRequest).execute(new HttpCallback<String>() {
                @Override
                public void onSuccess(String orderNo) {
                    dismissLoadingDialog();
                    orderSn = null;
                    pendingOrderNo = null;
                    PayHelper.pay(mContext, payType, orderNo, new PayCallback() {
                        @Override
                        public void onError(String code, String msg) {
                            ToastUtils.showToast(mContext, msg);
                        }

                        @Override
                        public void onSuccess(String type, String orderNo) {
                            if (type.equals("alipayH5") || type.equals("xcx")) {
                                pendingOrderNo = orderNo;
                            } else {
                                reloadPage();
                            }
                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(mContext, e.getMessage());
                }
            }));

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. Only when the WebView has no history left
        // does default handling run, which leads to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras. Only the extras are read
        // here; a data Uri on the new intent is ignored.
        setIntent(intent);
        userId = getIntent().getStringExtra("uid");
        currentUrl = getIntent().getStringExtra("URL");
        headers = (Map) getIntent().getSerializableExtra("Headers");
        if (headers != null) {
            // The page is loaded and then a forced JavaScript reload is queued, as reloadPage
            // does.
            runOnUiThread(() -> {
                webView.loadUrl(currentUrl, headers);
                webView.loadUrl("javascript:window.location.reload( true )");
            });
        } else {
            runOnUiThread(() -> {
                webView.loadUrl(currentUrl);
                webView.loadUrl("javascript:window.location.reload( true )");
            });
        }
    }

    /**
     * Delivered through EventBus after registerEventBus in initData. Status "0" counts as paid and
     * reloads the page; any other status shows the memo.
     */
    @Subscribe
    public void onPayResult(PayResult result) {
        if (result.getResultStatus().equals("0")) {
            ToastUtils.show(mContext, "支付成功");
            reloadPage();
        } else {
            ToastUtils.showToast(mContext, result.getMemo());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bridge is added again on every resume because onStop removes it. A pending order is
        // then checked, since returning from a payment app resumes this activity.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        checkPendingOrder();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here until the next onResume, page calls to "Android" reach no native code.
        webView.removeJavascriptInterface("Android");

    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * No presenter is used; this activity sends its requests itself through EasyHttp.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
