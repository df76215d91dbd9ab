/*
 * Sends info-level messages to the Android log, using the fixed tag "CJT" unless a tag is given.
 */
package unnamed;

import android.util.Log;

public class AppLog {

    public static void logInfo(String content){
        logWithTag("CJT",content);
    }

    public static void logWithTag(String tag,String content){
        Log.i(tag, content);
    }
}
