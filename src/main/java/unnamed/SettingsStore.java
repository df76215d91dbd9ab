/*
 * Declares load, save and apply operations, each taking an Android Context and a string-to-string
 * map of settings; the interface fixes no call order.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Interface for loading, saving and applying settings.
 */
public interface SettingsStore {

	public void loadSettings (Context context, HashMap<String, String> hash);

	public void saveSettings (Context context, HashMap<String, String> hash);

	public void applySettings (Context context, HashMap<String, String> hash);
}
