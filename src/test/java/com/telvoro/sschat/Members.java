package com.telvoro.sschat;

import android.graphics.Bitmap;

import com.telvoro.sschat.start.Start;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** New members made through the app's own sign-up, for the jobs that need one. */
public class Members {

    /** A phone number no other test uses, so that the shared backend sees a new member. */
    public static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /** Signs a new phone up with the SMS code the backend sent; ends on the profile screen. */
    public static Start signUp(String phone, String password) {
        Start start = new Start().run(Arrays.asList("click agree", "click register", "type et_login_phone " + phone,
                "click iv_check", "click tv_next_step", "wait 300", "click 点击验证", "wait 300"));
        start.do_("type codeView " + start.backend.lastSmsCode(phone));
        return start.run(Arrays.asList("click tv_next_step", "wait 300", "type et_login_pwd " + password, "click tv_confirm", "wait 300"));
    }

    /** Fills the four profile pages (avatar from the gallery, name, sex, behaviour, hobby); ends on the main screen. */
    public static Start completeProfile(Start start, String name) {
        return start.run(Arrays.asList("click iv_user_head", "pick " + picture(), "wait 300", "type et_user_name " + name,
                "click tv_confirm", "wait 500", "click iv_man", "click tv_confirm", "wait 300", "click tv_confirm", "wait 300",
                "click tv_enter_lzq", "wait 500"));
    }

    /** A new member with a complete profile, on the main screen. */
    public static Start onMain(String phone) {
        return completeProfile(signUp(phone, "abc123"), "m" + phone.substring(7));
    }

    private static String picture() {
        try {
            File file = File.createTempFile("avatar", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
