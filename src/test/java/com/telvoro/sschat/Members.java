package com.telvoro.sschat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvoro.sschat.start.Start;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** New members made through the app's own sign-up, for the tests that need one. */
public class Members {

    /** A phone number no other test uses, so that the shared backend sees a new member. */
    public static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /** Signs a new phone up with the SMS code the backend sent; ends on the profile screen. */
    public static Start signUp(String phone, String password) {
        return new Start().run(Arrays.asList("click agree", "click register", "type et_login_phone " + phone,
                "click iv_check", "click tv_next_step", "wait 300", "click 点击验证", "wait 300", "type codeView sms:" + phone,
                "click tv_next_step", "wait 300", "type et_login_pwd " + password, "click tv_confirm", "wait 300"));
    }

    /** Fills the four profile pages (avatar from the gallery, name, sex, behaviour, hobby); ends on the main screen. */
    public static Start completeProfile(Start start, String name) {
        return start.run(Arrays.asList("click iv_user_head", "pick start/avatar.png", "wait 300", "type et_user_name " + name,
                "click tv_confirm", "wait 500", "click iv_man", "click tv_confirm", "wait 300", "click tv_confirm", "wait 300",
                "click tv_enter_lzq", "wait 500"));
    }

    /** A new member with a complete profile, on the main screen. */
    public static Start onMain(String phone) {
        return completeProfile(signUp(phone, "abc123"), "m" + phone.substring(7));
    }

    /**
     * The member on the main screen logs out (settings) and the given member logs in on the same phone;
     * ends on the main screen, or on the profile form for a member who has not filled it yet.
     */
    public static Start logInAs(Start start, String phone) {
        return start.run(Arrays.asList("open com.telvoro.sschat.ui.mine.setting.MySettingActivity", "click tv_logout", "wait 1000",
                "click login", "type et_login_phone " + phone, "type et_login_pwd abc123", "click iv_check", "click tv_login", "wait 500"));
    }

    /**
     * Another member, signed up on the backend by the calls the app's sign-up makes (SMS code, its token,
     * register), for tests between two members; answers the new member's uid.
     */
    public static String other(Start start, String phone) {
        return other(start, phone, "");
    }

    /** Another member, signed up with the referrer of this phone ("" for none). */
    public static String other(Start start, String phone, String referrer) {
        post(start, "captcha/v1/sms/send", null, "mobile=" + phone + "&type=member_register");
        String token = post(start, "captcha/v1/sms/token", null, "mobile=" + phone + "&code="
                + start.backend.lastSmsCode(phone) + "&param=member_register").get("token").getAsString();
        return post(start, "member/v2/member/average_register", token, "mobile=" + phone + "&password=abc123&recommend_mobile=" + referrer)
                .get("uid").getAsString();
    }

    private static JsonObject post(Start start, String path, String smsToken, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(start.backend.baseUrl() + "/" + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (smsToken != null) http.setRequestProperty("Captcha-SMS-Token", smsToken);
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
