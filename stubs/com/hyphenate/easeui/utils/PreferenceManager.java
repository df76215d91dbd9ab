// Stand-in for EaseUI (com.hyphenate.easeui): the kit's settings, kept in SharedPreferences.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;

public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();
    private SharedPreferences prefs;

    public static synchronized void init(Context context) {
        INSTANCE.prefs = context.getApplicationContext().getSharedPreferences("ease_ui", Context.MODE_PRIVATE);
    }

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        if (prefs == null && EMClient.getInstance().getContext() != null) init(EMClient.getInstance().getContext());
        return prefs;
    }

    private String get(String key, String def) {
        return prefs() == null ? def : prefs.getString(key, def);
    }

    private void put(String key, String value) {
        if (prefs() != null) prefs.edit().putString(key, value).apply();
    }

    public String getCurrentUsername() {
        String user = EMClient.getInstance().getCurrentUser();
        return user != null ? user : get("current_user", "");
    }

    public void setCurrentUserName(String username) {
        put("current_user", username);
    }

    public String getCurrentUserNick() {
        return get("current_user_nick", "");
    }

    public void setCurrentUserNick(String nick) {
        put("current_user_nick", nick);
    }

    public String getCurrentUserAvatar() {
        return get("current_user_avatar", "");
    }

    public void setCurrentUserAvatar(String avatar) {
        put("current_user_avatar", avatar);
    }

    /** The pinned conversations: a JSON list of conversation ids. */
    public String getTopChatListJson() {
        return get("top_chat_list", "");
    }

    public void setTopChatListJson(String json) {
        put("top_chat_list", json);
    }

    public String getNoBotherChatListJson() {
        return get("no_bother_chat_list", "");
    }

    public void setNoBotherChatListJson(String json) {
        put("no_bother_chat_list", json);
    }

    /** The chat background of a conversation (or of "GlobalChatBg"). */
    public String getChatBg(String chatId) {
        return get("chat_bg_" + chatId, "");
    }

    public void setChatBg(String chatId, String chatBg) {
        put("chat_bg_" + chatId, chatBg);
    }

    public int getForwardInterval() {
        return prefs() == null ? 0 : prefs.getInt("forward_interval", 0);
    }

    public void setForwardInterval(int seconds) {
        if (prefs() != null) prefs.edit().putInt("forward_interval", seconds).apply();
    }

    /** Whether the members' names show in a group's chat. */
    public boolean getIsShowGroupUserName(String groupId) {
        return prefs() == null || prefs.getBoolean("show_group_user_name_" + groupId, true);
    }

    public void setIsShowGroupUserName(String groupId, boolean show) {
        if (prefs() != null) prefs.edit().putBoolean("show_group_user_name_" + groupId, show).apply();
    }
}
