package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.WebViewActivity;

/**
 * Opens rebate goods (Taobao) for the member: a goods or coupon link, or an item by its id. The trade SDK that
 * would open them in the Taobao app stays off (see AlibcTradeSDK), so they open in the app's web page screen.
 */
public class TbkHelper {

    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) WebViewActivity.startWithUrl(context, url, "");
    }

    public static void openCoupon(Context context, String couponUrl) {
        openUrl(context, couponUrl);
    }

    public static void openItem(Context context, String goodsId) {
        if (!TextUtils.isEmpty(goodsId)) openUrl(context, "https://item.taobao.com/item.htm?id=" + goodsId);
    }
}
