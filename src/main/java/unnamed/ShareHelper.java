package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a page (title, text, picture, link) from the app. The share SDK and the WeChat/QQ apps it hands to
 * can't be had here, so every share, whatever platform is named, goes to the system share sheet as text.
 */
public class ShareHelper {

    public static void share(Context context, String title, String text, Object image, String url) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, url}) {
            if (!TextUtils.isEmpty(part)) body.append(body.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title == null ? "" : title)
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** A goods page of the shop; the goods id only names what is shared. */
    public static void share(Context context, String title, String text, String image, String url, String goodsId) {
        share(context, title, text, image, url);
    }

    /** To a named platform ("Wechat", "WechatMoments"); extra is unused. */
    public static void share(Context context, String platform, String title, String text, Object image, String url, Object extra) {
        share(context, title, text, image, url);
    }
}
