/*
 * Holds the logged-in user's data in memory and loads each part lazily from its own store: user
 * info from LitePal row id 1, the mine profile from an encrypted JSON string in UserPrefs, and
 * hobby data from a JSON preference. Each save method updates both the field and its store. login
 * passes the stored user's uid and token to the chat helper. logout signs out of chat, clears the
 * login info, the preferences and the group cache, then drops the cached fields and the singleton
 * itself, so the next getInstance starts fresh.
 */
package com.telvoro.sschat.singleton;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.AppContext;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.entity.mine.HobbyRepBean;
import com.telvoro.sschat.entity.mine.MineBean;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.litepal.LitePal;

import unnamed.DemoHelper;
import unnamed.ToggleListener;
import unnamed.UserPrefs;
import com.zhouyou.http.EasyHttp;

public class UserSession {
    private static UserSession instance;
    private UserInfoBean userInfo;
    private HobbyRepBean hobbyRep;
    private MineBean mineInfo;
    String desKey = "YOUR_DES_KEY";

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }



    // Returns the input unchanged if it cannot be decrypted
    private String decrypt(String message) {
        String decryptString = "";
        String input = message;
        try {
            DESKeySpec desKeySpec = new DESKeySpec(desKey.getBytes("UTF-8"));
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey key = factory.generateSecret(desKeySpec);
            // The input is Base64-decoded before DES decryption; a failure at any step returns the
            // raw input.
            byte[] decode = Base64.decode(input, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] doFinal = cipher.doFinal(decode);
            decryptString = new String(doFinal);
        } catch (Exception e) {
            decryptString = input;
        }
        return decryptString;
    }

    // Returns the input unchanged if it cannot be encrypted
    private String encrypt(String message) {
        String input = message;
        String encryptString = input;
        try {
            DESKeySpec desKeySpec = new DESKeySpec(desKey.getBytes("UTF-8"));
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey key = factory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypt = cipher.doFinal(message.getBytes("UTF-8"));
            encryptString = Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return encryptString;
    }

    public void savePayPasswordMode(String isPayPwd){
        getUserInfo().setIs_pay_pwd(isPayPwd);
        // The user info and the mine profile must both be stored already, or these calls throw on
        // null.
        getMineInfo().setIs_pay_pwd(isPayPwd);
        // Writes the row matching id = 1, the same row getUserInfo reads back.
        userInfo.saveOrUpdate("id = 1");
        saveMineInfo(getMineInfo());
    }
    public void saveHobbyRep(HobbyRepBean hobbyRep) {
        this.hobbyRep = hobbyRep;
        String user = new Gson().toJson(hobbyRep);
        // Stored as plain JSON under the HobbyRep key, which getHobbyRep reads and logout removes.
        UserPrefs.putPreference(AppContext.getContext(), "HobbyRep", user);
    }

    // Stored as encrypted JSON
    public void saveMineInfo(MineBean mineInfo) {
        this.mineInfo = mineInfo;
        String user = new Gson().toJson(mineInfo);
        // The encrypted profile goes through saveUserName, and getMineInfo reads it back through
        // getUserName and decrypts it.
        UserPrefs.saveUserName(encrypt(user));
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        userInfo.saveOrUpdate("id = 1");
    }

    public void checkPayPassword(Activity activity, boolean isShow, ToggleListener toggleListener) {
        // A null or empty flag does nothing at all, with no callback and no dialog.
        if (!TextUtils.isEmpty(getUserInfo().getIs_pay_pwd())) {
            // "1" reports true. Any other non-empty value reports false and, when isShow is set,
            // shows a dialog saying no payment password is set that opens ForgetPWDActivity with
            // request code 999.
            if (getUserInfo().getIs_pay_pwd().equals("1")) {
                if (toggleListener != null) {
                    toggleListener.onToggled(true);
                }
            } else {
                if (toggleListener != null) {
                    toggleListener.onToggled(false);
                }
                if (isShow){
                    RxDialogSureCancel dialog = new RxDialogSureCancel(activity);
                    dialog.setTitle("未设置支付密码");
                    dialog.setContent("您未设置支付密码,请先设置支付密码!");
                    dialog.setSureText("去设置");
                    dialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            activity.startActivityForResult(ForgetPWDActivity.createIntent(activity, 1, false), 999);
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    public MineBean getMineInfo() {
        // Parsed only while the field is null; if nothing is stored, the result stays null and
        // callers must handle that.
        if (mineInfo == null && !TextUtils.isEmpty(UserPrefs.getUserName())) {
            String decryptString = decrypt(UserPrefs.getUserName());
            mineInfo = new Gson().fromJson(decryptString, MineBean.class);
        }
        return mineInfo;
    }

    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            // Stays null when no user row exists, and the lookup is retried on the next call.
            userInfo = LitePal.find(UserInfoBean.class, 1L);
        }
        return userInfo;
    }

    public void clearCache() {
        userInfo = null;
        hobbyRep = null;
        mineInfo = null;
        // Nulling instance makes the next getInstance build a new session; code that still holds
        // this one sees empty fields that reload lazily from storage.
        instance = null;
    }

    public void logout(EMCallBack callBack) {
        DemoHelper.getInstance().logout2(true, callBack);
        UserPrefs.saveLoginInfo(null,null);

        UserPrefs.removePreference(AppContext.getContext(), "USER");
        UserPrefs.removePreference(AppContext.getContext(), "HobbyRep");
        if (userInfo != null) {
            // Uses the same uid-based key as GroupRepository.fetchMyGroups, so the next user does
            // not get this user's cached groups.
            EasyHttp.removeCache("group/v1/my_join" + userInfo.getUid());
            userInfo.clear();
        }
        clearCache();
    }

    /** Logs the stored user in to the chat service. */
    public void login(EMCallBack callBack) {
        UserInfoBean user = getUserInfo();
        // With no stored user, the callback gets error -1 and chat login is skipped.
        if (user == null) {
            callBack.onError(-1, "not logged in");
            return;
        }
        // the chat kit shows the member by the profile's name and avatar
        DemoHelper.getInstance().updateNickname(user.getNickname());
        DemoHelper.getInstance().setSelfInfo(user.getAvatar());
        // The stored uid and token serve as the chat login credentials.
        DemoHelper.getInstance().login(user.getUid(), user.getToken(), callBack);
    }

    public HobbyRepBean getHobbyRep() {
        if (hobbyRep == null) {
            String json = (String) UserPrefs.getPreference(AppContext.getContext(), "HobbyRep", "");
            if (!TextUtils.isEmpty(json)) {
                hobbyRep = new Gson().fromJson(json, HobbyRepBean.class);
            } else {
                // With no stored JSON, this falls back to the hobby data inside the mine profile,
                // which throws if getMineInfo() returns null.
                hobbyRep = getMineInfo().getHobby_rep();
            }
        }
        return hobbyRep;
    }
}
