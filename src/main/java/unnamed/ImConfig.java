/*
 * Each setting is one boolean or string key, read with a default and written back through apply. A
 * new instance on any screen therefore sees the same values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat settings of this device (message alerts, earpiece playback, do-not-disturb, history
 * roaming), kept in the "im_config" preferences.
 */
public class ImConfig {
    /**
     * Opened on the application context, so holding an ImConfig does not keep a screen alive.
     */
    private final SharedPreferences prefs;

    public ImConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("im_config", Context.MODE_PRIVATE);
    }

    /** Whether the chat screen fetches history from the server (roaming); off by default. */
    public boolean isEnabled() {
        // Reads the msg_roaming key, which is false until something stores it.
        return prefs.getBoolean("msg_roaming", false);
    }

    public boolean getHearVoice() {
        // Off until set, while most of the alert settings below default to on.
        return prefs.getBoolean("hear_voice", false);
    }

    public void setHearVoice(boolean value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs.edit().putBoolean("hear_voice", value).apply();
    }

    public boolean getReceiveNewMsg() {
        return prefs.getBoolean("receive_new_msg", true);
    }

    public void setReceiveNewMsg(boolean value) {
        prefs.edit().putBoolean("receive_new_msg", value).apply();
    }

    public boolean getReceiveVoiceVideo() {
        return prefs.getBoolean("receive_voice_video", true);
    }

    public void setReceiveVoiceVideo(boolean value) {
        prefs.edit().putBoolean("receive_voice_video", value).apply();
    }

    public boolean getShowNewMsgInfo() {
        return prefs.getBoolean("show_new_msg_info", true);
    }

    public void setShowNewMsgInfo(boolean value) {
        prefs.edit().putBoolean("show_new_msg_info", value).apply();
    }

    public boolean getVoiceTip() {
        return prefs.getBoolean("voice_tip", true);
    }

    public void setVoiceTip(boolean value) {
        prefs.edit().putBoolean("voice_tip", value).apply();
    }

    public boolean getVibrationTip() {
        return prefs.getBoolean("vibration_tip", true);
    }

    public void setVibrationTip(boolean value) {
        prefs.edit().putBoolean("vibration_tip", value).apply();
    }

    public boolean isNoDisturbEnabled() {
        // Off by default; the hours live separately in no_disturb_time.
        return prefs.getBoolean("no_disturb", false);
    }

    public void setNoDisturbEnabled(boolean value) {
        prefs.edit().putBoolean("no_disturb", value).apply();
    }

    /** "startHour,endHour". */
    public String getNoDisturbTime() {
        // "" until a time is saved, so a reader must handle the empty form before splitting on the
        // comma.
        return prefs.getString("no_disturb_time", "");
    }

    public void setNoDisturbTime(String value) {
        prefs.edit().putString("no_disturb_time", value).apply();
    }
}
