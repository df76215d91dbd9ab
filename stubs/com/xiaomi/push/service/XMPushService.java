// Stand-in for the Xiaomi push SDK (com.xiaomi.push.service, an obfuscated build that no registry
// serves): the push service and its scheduled jobs. Plain: there is no push connection.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    public abstract static class Job {
        protected final int type;

        protected Job(int type) {
            this.type = type;
        }

        public abstract String getDesc();

        public abstract void process();
    }

    /** Closes the push connection for the given reason (there is none to close). */
    public void disconnect(int reason, Exception error) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
