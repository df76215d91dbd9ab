// Stand-in for EaseUI (com.hyphenate.easeui), the IM SDK's UI kit, which no registry serves: the kit's
// entry point. The app gives it the users and groups to show; sent messages carry the sender's
// id, nickname and avatar.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;

public class EaseUI {
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);

        EaseGroup getGroup(String groupId);
    }

    private static final EaseUI INSTANCE = new EaseUI();
    private EaseUserProfileProvider userProfileProvider;
    private Context context;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        EMClient.getInstance().init(this.context);
        PreferenceManager.init(this.context);
    }

    public Context getContext() {
        return context;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProfileProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public static void setDefAttribute(EMMessage message) {
        PreferenceManager prefs = PreferenceManager.getInstance();
        message.setAttribute("user_id", prefs.getCurrentUsername());
        message.setAttribute("name", prefs.getCurrentUserNick());
        message.setAttribute("head_img", prefs.getCurrentUserAvatar());
    }
}
