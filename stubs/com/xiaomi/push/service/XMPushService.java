// Stand-in for the Xiaomi push SDK (com.xiaomi.push.service, an obfuscated build that no registry
// serves): the push service and its scheduled jobs. Plain: there is no push connection.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    public abstract static class break_ {
        protected final int type;

        protected break_(int type) {
            this.type = type;
        }

        public abstract String do__4();

        public abstract void if__3();
    }

    /** Closes the push connection for the given reason (there is none to close). */
    public void import__2(int reason, Exception error) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
