/*
 * Turns a tap on a message-screen popup menu item into an action, keyed by the id of the tapped
 * entry in the fragment's menu list rather than by its position. The ids lead to adding a friend,
 * creating a group (members only), scanning a QR code (camera permission first), marking every
 * chat as read, opening the expand-contacts page after a server check, or opening the mass-message
 * assistant. The listener keeps only the fragment and reads its menu list, activity, conversation
 * list and disposable store on each click.
 */
package com.telvoro.sschat.ui.message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ScanActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.milelia.MemusPopup2;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.telvoro.sschat.entity.message.AutoDisplayBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.AddFriendActivity;
import com.telvoro.sschat.ui.mine.MassAssistantActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.ToastUtils;

class MenuItemClickListener implements MemusPopup2.OnMenuItemClickListener {
    private final NewMessageFragment fragment;

    MenuItemClickListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Switches on the id stored in the menu bean, so reordering the menu list does not change
        // what each entry does; an id outside 0–5 does nothing.
        switch (fragment.menuBeans.get(position).getId()) {
            case 0:
                fragment.startActivity(AddFriendActivity.class);
                break;
            case 1:
                String level_id = UserSession.getInstance().getUserInfo().getLevel_id();
                // Only a parsed level above zero counts as a member; for example "0" or a level of
                // 0 shows the toast instead.
                int levelNo = NumberParser.parseInt(level_id);
                if (levelNo > 0) {
                    //群聊创建
                    ActivityNavigator.openCreateGroup(null);
                } else {
                    ToastUtils.show(fragment.activity, "你还不是会员，无法创建群聊");
                }
                break;
            case 2:
                // Both branches run the same two steps: set up the ZXing display, then start the
                // scanner with request code 32442. The fragment's result handling is expected to
                // match that code.
                if (ContextCompat.checkSelfPermission(fragment.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ZXingLibrary.initDisplayOpinion(fragment.activity);
                    fragment.startActivityForResult(new Intent(fragment.activity, ScanActivity.class), 32442);
                } else {
                    // If the camera permission is not yet held, the scanner starts from the
                    // helper's callback instead.
                    PermissionHelper.request(fragment.activity, (PermissionHelper.PermissionGrant) aBoolean -> {
                        ZXingLibrary.initDisplayOpinion(fragment.activity);
                        fragment.startActivityForResult(new Intent(fragment.activity, ScanActivity.class), 32442);
                    }, Manifest.permission.CAMERA);
                }
                break;
            case 3:
                // The SDK call marks conversations read, but group @-mentions are tracked apart in
                // EaseAtMessageHelper, so each group chat's entry is cleared one by one below.
                EMClient.getInstance().chatManager().markAllConversationsAsRead();
                List<EMConversation> conversationList = NewMessageFragment.conversationListFragment.getConversationList();
                for (EMConversation conversation : conversationList) {
                    if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                        EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
                    }
                }
                // Posts a plain string event so subscribers listening for "ReceiveImMessage"
                // refresh their unread state.
                EventBus.getDefault().post("ReceiveImMessage");
                break;
            case 4://拓展人脉
                GetRequest getRequest = EasyHttp.get("friend/v1/auto/autoDisplay");
                getRequest.tag("friend/v1/auto/autoDisplay");
                // This cache mode can serve a cached reply and then the remote one, so onSuccess
                // may run more than once.
                getRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
                // The subscription goes into the fragment's disposable store so the fragment can
                // dispose the request.
                fragment.addDisposable(getRequest.execute(new HttpCallback<AutoDisplayBean>() {
                    @Override
                    public void onSuccess(AutoDisplayBean autoDisplayBean) {
                        // The server's is_display flag is passed on, so the next screen decides
                        // what to show from it.
                        FriendingActivity.start(fragment.activity,autoDisplayBean.getIs_display());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(fragment.activity, e.getMessage());

                    }
                }));
                break;
            case 5://群发助手
                fragment.startActivity(MassAssistantActivity.class);
                break;
        }
    }
}
