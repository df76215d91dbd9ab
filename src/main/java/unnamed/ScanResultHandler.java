package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.WebViewActivity;
import com.telvoro.sschat.ui.group.StrangeGroupInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts on a scanned code: a member's card ({"type":"0","id":...}) opens the profile, a group's
 * ({"type":"1","id":...}) the group's page, a web address the browser screen; other text is shown.
 */
public class ScanResultHandler {

    public static void handleResult(Intent data) {
        Activity activity = AppHolder.getInstance().getCurrentActivity();
        String text = data == null ? null : data.getStringExtra("result_string");
        if (activity == null || TextUtils.isEmpty(text)) {
            ToastUtils.show("解析二维码失败");
            return;
        }
        if (text.startsWith("http")) {
            WebViewActivity.start(activity, text, "");
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            String id = json.optString("id");
            if ("0".equals(json.optString("type"))) {
                ActivityNavigator.openUserProfile(activity, id, "3");
                return;
            }
            if ("1".equals(json.optString("type"))) {
                activity.startActivity(StrangeGroupInfoActivity.createIntentFromIds(activity, null, id));
                return;
            }
        } catch (JSONException e) {
            // not one of the app's own codes
        }
        ToastUtils.show(activity, text);
    }
}
