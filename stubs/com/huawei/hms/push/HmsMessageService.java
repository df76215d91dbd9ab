// Stand-in for Huawei HMS push (com.huawei.hms.push), served only by Huawei's repository: the push
// service base. Plain: no token is ever issued.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
