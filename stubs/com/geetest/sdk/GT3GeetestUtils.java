// Stand-in for the Geetest captcha SDK (com.geetest.sdk; the captcha flow, GT3GeetestUtils), which no
// registry here serves. Its captcha server can't be reached,
// so the check is a plain dialog the user passes with a tap. Passing it gives the listener a fresh
// challenge, the validate value derived from it and the seccode, which the app forwards with the SMS
// request (the backend stand-in does not check them). Cancelling it reports onClosed.
//
// Use: new GT3GeetestUtils(context); setListener(listener); startCustomFlow() shows the check;
// changeDialogLayout() after a configuration change; destory() when the screen goes.
package com.geetest.sdk;

import android.app.AlertDialog;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class GT3GeetestUtils {

    public interface Listener {
        void onVerified(String challenge, String validate, String seccode);

        /** The check was closed without passing; num = taps on the close button so far. */
        void onClosed(int num);

        void onFailed(GT3ErrorBean error);
    }

    private final Context context;
    private final SecureRandom random = new SecureRandom();
    private Listener listener;
    private AlertDialog dialog;
    private int closedCount;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startCustomFlow() {
        dismissGeetestDialog();
        dialog = new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请点击按钮完成验证")
                .setCancelable(false)
                .setPositiveButton("点击验证", (d, which) -> pass())
                .setNegativeButton("关闭", (d, which) -> {
                    closedCount++;
                    if (listener != null) listener.onClosed(closedCount);
                })
                .create();
        dialog.show();
    }

    private void pass() {
        dialog = null;
        if (listener == null) return;
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String challenge = hex(bytes);
        String validate;
        try {
            validate = hex(MessageDigest.getInstance("SHA-256")
                    .digest((challenge + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            listener.onFailed(new GT3ErrorBean("-1", e.getMessage()));
            return;
        }
        listener.onVerified(challenge, validate, validate + "|" + challenge.substring(0, 8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the check again in the new layout if it was up. */
    public void changeDialogLayout() {
        if (isShowing()) startCustomFlow();
    }

    public void dismissGeetestDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    public void destory() {
        dismissGeetestDialog();
        listener = null;
    }
}
