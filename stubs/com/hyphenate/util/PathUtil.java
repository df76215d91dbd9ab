// Stand-in for the IM chat SDK's path helper (com.hyphenate.util): where chat files are kept.
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Folders are made on each call under the app's files folder, with no initDirs step or
     * per-user folder as in the SDK.
     */
    private File dir(String name) {
        File base = EMClient.getInstance().getContext() != null
                ? EMClient.getInstance().getContext().getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "hyphenate/" + name);
        dir.mkdirs();
        return dir;
    }

    public File getVideoPath() {
        return dir("video");
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File getFilePath() {
        return dir("file");
    }
}
