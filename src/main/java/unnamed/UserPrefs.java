/*
 * Stores login data and other values in the private SharedPreferences file "share_data".
 * saveLoginInfo also brings the EasyHttp common headers in line with the token. Reads and writes
 * branch on the value's runtime type: String, Integer, Boolean, Float or Long. Any other object is
 * written as its toString text. Each write and removal goes through EditorCommitter, which calls
 * apply by reflection when it is found and otherwise falls back to commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.AppContext;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UserPrefs {

    public static void saveLoginInfo(String token, String userId) {
        HttpHeaders commonHeaders = EasyHttp.getInstance().getCommonHeaders();

        // A null or empty token removes both the stored token and the Login-Token header, so
        // logging out clears both.
        if (!TextUtils.isEmpty(token)) {
            putPreference(AppContext.getContext(), "TOKEN", token);
            commonHeaders.put("Login-Token", token);
        } else {
            removePreference(AppContext.getContext(), "TOKEN");
            commonHeaders.remove("Login-Token");
        }

        if (!TextUtils.isEmpty(userId)) {
            putPreference(AppContext.getContext(), "USER_ID", userId);
        } else {
            removePreference(AppContext.getContext(), "USER_ID");
        }

        // The User-Agent header is set on every call, whatever the token is.
        commonHeaders.put("User-Agent", UserAgents.getUserAgent(AppContext.getContext()));
    }

    /**
     * The type of defaultValue chooses the getter. A null default, or one of any other type,
     * returns null even when the key exists. A null context returns the default without touching
     * storage. A stored value of a different type makes SharedPreferences throw
     * ClassCastException.
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        Object data = null;
        SharedPreferences settings = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            data = settings.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            data = settings.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            data = settings.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            data = settings.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            data = settings.getLong(key, (Long) defaultValue);
        }
        return data;
    }

    public static void saveUserName(String userName) {
        // A null or empty name is stored as "", never removed.
        putPreference(AppContext.getContext(), "USER", TextUtils.isEmpty(userName) ? "" : userName);
    }

    public static String getUserId() {
        // A user id that was never saved reads as "-1". A stored empty string comes back as "".
        String str = (String) getPreference(AppContext.getContext(), "USER_ID", "-1");
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        return str;
    }

    public static void removePreference(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        EditorCommitter.applyEditor(editor);
    }

    public static String getToken() {
        // Returns "" when no token is stored.
        String str = (String) getPreference(AppContext.getContext(), "TOKEN", "");
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    public static String getUserName() {
        String str = (String) getPreference(AppContext.getContext(), "USER", "");
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    public static void putPreference(Context context, String key, Object data) {
        // An empty key or null data is ignored without error, so nothing is written.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (data == null) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            // Other types are stored as Strings, so reading them back needs a String default.
            editor.putString(key, data.toString());
        }
        EditorCommitter.applyEditor(editor);
    }

    private static class EditorCommitter {
        /**
         * Looked up once, when the class loads, and reused for every write.
         */
        private static final Method applyMethod = findApplyMethod();

        /**
         * apply writes asynchronously and commit synchronously. Any reflection failure falls
         * through to commit, so the edit is still saved.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (null != applyMethod) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }

            editor.commit();
        }

        /**
         * Returns null when Editor has no public apply method, which makes applyEditor always use
         * commit.
         */
        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }
    }
}
