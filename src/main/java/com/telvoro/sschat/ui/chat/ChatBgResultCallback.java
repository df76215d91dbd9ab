/*
 * Takes the picture picker's result for SelectChatBgActivity and saves the first chosen image's
 * real path as the chat background. It then shows ivFromAlbum instead of ivDefault and posts
 * "RefreshChatBgEvent" on EventBus.
 */
package com.telvoro.sschat.ui.chat;

import android.text.TextUtils;
import android.view.View;

import com.hyphenate.easeui.utils.PreferenceManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.PictureHelper;

class ChatBgResultCallback implements OnResultCallbackListener<LocalMedia> {

    final SelectChatBgActivity activity;

    ChatBgResultCallback(SelectChatBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // A null or empty result does nothing: nothing is stored, the views stay as they are and
        // no event is posted. Only the first item is used.
        if (result != null && !result.isEmpty()) {
            String bgPath = PictureHelper.getRealPath(result.get(0));
            // Uses the same key rule as initData and the rl_default branch (an empty chatId means
            // "GlobalChatBg"), so initData reads back the path saved here.
            if (TextUtils.isEmpty(activity.chatId))
                PreferenceManager.getInstance().setChatBg("GlobalChatBg", bgPath);
            else {
                PreferenceManager.getInstance().setChatBg(activity.chatId, bgPath);
            }
            activity.ivDefault.setVisibility(View.GONE);
            activity.ivFromAlbum.setVisibility(View.VISIBLE);
            EventBus.getDefault().post("RefreshChatBgEvent");
        }
    }

    /**
     * Cancelling leaves the stored background and both views unchanged.
     */
    @Override
    public void onCancel() {
    }
}
