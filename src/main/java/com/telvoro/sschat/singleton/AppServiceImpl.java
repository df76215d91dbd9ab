/*
 * Provides app-level hooks through an ARouter service route. Routing messages go to RouteManager,
 * ChatRewardManager's send-attempt call decides whether a message can be handled, and a static
 * fragment reference lets any caller refresh the conversation list.
 */
package com.telvoro.sschat.singleton;

import android.content.Context;

import com.AppService;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvoro.sschat.im.ui.ConversationListFragment;

import unnamed.ChatRewardManager;
import unnamed.RouteManager;

@Route(path = "/app/service")
public class AppServiceImpl implements AppService {
    /**
     * Static so refreshConversationList can reach it without an instance; while it is null,
     * refresh requests are ignored.
     */
    public static ConversationListFragment conversationListFragment;

    /**
     * Nothing is set up here; the service needs no initialization step.
     */
    @Override
    public void init(Context context) {
    }

    public static void refreshConversationList(){
        if (conversationListFragment != null){
            conversationListFragment.refresh();
        }

    }

    @Override
    public void handleRoute(String message) {
        RouteManager.navigate(message);
    }

    @Override
    public boolean canHandle(String message) {
        return ChatRewardManager.INSTANCE.recordSendAttempt(message);
    }
}
