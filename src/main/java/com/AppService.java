package com;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's service, found through the router at "/app/service" by code that does not know the app:
 * it routes to a page and says whether a chat message may be sent.
 */
public interface AppService extends IProvider {

    void handleRoute(String message);

    boolean canHandle(String message);
}
