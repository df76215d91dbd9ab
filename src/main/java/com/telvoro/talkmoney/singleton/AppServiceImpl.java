/*
 * Provides the AppService implementation registered under the ARouter path /app/service,
 * forwarding messages to ScanResultHandler and offering a static hook that refreshes a
 * conversation list.
 */
package com.telvoro.talkmoney.singleton;

import android.content.Context;

import com.AppService;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvoro.talkmoney.im.ui.ConversationListFragment;

import unnamed.ScanResultHandler;

@Route(path = "/app/service")
public class AppServiceImpl implements AppService {

    /**
     * Shared static slot; refreshConversationList does nothing while it is null.
     */
    public static ConversationListFragment conversationFragment;

    public static void refreshConversationList() {
        if (conversationFragment != null) {
            conversationFragment.refresh();
        }
    }
    @Override
    public void init(Context context) {

    }
    @Override
    public void showMessage(String msg) {
        ScanResultHandler.showMessage(msg);
    }
}
