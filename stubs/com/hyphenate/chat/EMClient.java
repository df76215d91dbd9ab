// Stand-in for the IM chat SDK (com.hyphenate), which needs its server, an account and native code
// that can't be had. The client keeps conversations, messages, groups and contacts on this device;
// log-in and log-out always succeed (there is no server to refuse them) and answer on the SDK's
// worker thread, as the SDK does; a member who logs in sees that member's own conversations. The logged-in user is kept in SharedPreferences.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "em-worker");
        t.setDaemon(true);
        return t;
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMPushManager pushManager = new EMPushManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;
    private Context context;
    private String currentUser;
    private boolean connected;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    void run(Runnable task) {
        worker.execute(task);
    }

    /** Runs a task on the worker after a delay (the time a request takes to go out). */
    void runLater(Runnable task, long millis) {
        worker.schedule(task, millis, TimeUnit.MILLISECONDS);
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        currentUser = prefs.getString("user", null);
        if (currentUser != null) chatManager.switchTo(currentUser);
    }

    public Context getContext() {
        return context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The device's push token goes to the chat server, which doesn't exist here: it is dropped. */
    public void sendHMSPushTokenToServer(String token) {
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void login(String username, String password, EMCallBack callback) {
        run(() -> {
            if (username == null || username.isEmpty()) {
                if (callback != null) callback.onError(101, "invalid user name");
                return;
            }
            synchronized (this) {
                chatManager.switchTo(username);
                currentUser = username;
                if (prefs != null) prefs.edit().putString("user", username).apply();
            }
            groupManager.switchTo(username);
            setConnected(true);
            if (callback != null) callback.onSuccess();
        });
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        run(() -> {
            synchronized (this) {
                currentUser = null;
                if (prefs != null) prefs.edit().remove("user").apply();
            }
            setConnected(false);
            if (callback != null) callback.onSuccess();
        });
    }

    /** A user logged in before is connected again when the app starts (there is no network step). */
    public void autoLogin() {
        if (isLoggedInBefore()) run(() -> setConnected(true));
    }

    private void setConnected(boolean value) {
        connected = value;
        for (EMConnectionListener l : connectionListeners) {
            if (value) l.onConnected();
            else l.onDisconnected(0);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
