/*
 * Runs start or finish on a Callback2 on the given looper's thread, picked by the message's what
 * code: 0 calls start, 1 calls finish, and any other code does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {
    CallbackHandler(CallbackDispatcher dispatcher, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        // The message's obj must be a Callback2, or this cast throws.
        CallbackDispatcher.Callback2 callback = (CallbackDispatcher.Callback2) message.obj;
        int i = message.what;
        if (i == 0) {
            callback.start();
        } else if (i == 1) {
            callback.finish();
        }
        super.handleMessage(message);
    }
}
