package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvoro.sschat.ui.group.StrangeGroupInfoActivity;

/**
 * Opens what a scanned card names, from the screen in front: a member card ({"type":"0","id":uid})
 * opens the profile, a group card ({"type":"1","id":groupId}) the group's card. Anything else is
 * reported as not recognised.
 */
public final class ScanResultHandler {
    private ScanResultHandler() {
    }

    public static void handleResult(Intent data) {
        Activity activity = AppHolder.getInstance().getCurrentActivity();
        Bundle bundle = data == null ? null : data.getExtras();
        if (activity == null || bundle == null) return;
        if (bundle.getInt("result_type") != 1) {
            ToastUtils.show(activity, "解析二维码失败");
            return;
        }
        try {
            JsonObject card = JsonParser.parseString(bundle.getString("result_string")).getAsJsonObject();
            String id = card.get("id").getAsString();
            if ("0".equals(card.get("type").getAsString())) {
                ActivityNavigator.openUserProfile(activity, id);
                return;
            }
            if ("1".equals(card.get("type").getAsString())) {
                activity.startActivity(StrangeGroupInfoActivity.createIntentFromIds(activity, "", id));
                return;
            }
        } catch (RuntimeException e) {
            // not one of the app's cards
        }
        ToastUtils.show(activity, "无法识别的二维码");
    }
}
