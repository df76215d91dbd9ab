// Stand-in for the Tencent X5 web view (com.tencent.smtt), which no registry here serves (its browser core is a native download): settings passed to Android's web view (those Android
// no longer has are kept but have no effect).
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean b) {
        s.setJavaScriptEnabled(b);
    }

    public boolean getJavaScriptEnabled() {
        return s.getJavaScriptEnabled();
    }

    public void setDomStorageEnabled(boolean b) {
        s.setDomStorageEnabled(b);
    }

    public boolean getDomStorageEnabled() {
        return s.getDomStorageEnabled();
    }

    public void setUseWideViewPort(boolean b) {
        s.setUseWideViewPort(b);
    }

    public boolean getUseWideViewPort() {
        return s.getUseWideViewPort();
    }

    public void setLoadWithOverviewMode(boolean b) {
        s.setLoadWithOverviewMode(b);
    }

    public boolean getLoadWithOverviewMode() {
        return s.getLoadWithOverviewMode();
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    public int getCacheMode() {
        return s.getCacheMode();
    }

    public void setDefaultTextEncodingName(String name) {
        s.setDefaultTextEncodingName(name);
    }

    public String getDefaultTextEncodingName() {
        return s.getDefaultTextEncodingName();
    }

    public void setLayoutAlgorithm(LayoutAlgorithm a) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name()));
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return LayoutAlgorithm.valueOf(s.getLayoutAlgorithm().name());
    }

    public void setBuiltInZoomControls(boolean b) {
        s.setBuiltInZoomControls(b);
    }

    public boolean getBuiltInZoomControls() {
        return s.getBuiltInZoomControls();
    }

    public void setSupportZoom(boolean b) {
        s.setSupportZoom(b);
    }

    public void setDisplayZoomControls(boolean b) {
        s.setDisplayZoomControls(b);
    }

    public boolean getDisplayZoomControls() {
        return s.getDisplayZoomControls();
    }

    public void setDefaultFontSize(int size) {
        s.setDefaultFontSize(size);
    }

    public void setMinimumFontSize(int size) {
        s.setMinimumFontSize(size);
    }

    public void setSupportMultipleWindows(boolean b) {
        s.setSupportMultipleWindows(b);
    }

    public void setAllowContentAccess(boolean b) {
        s.setAllowContentAccess(b);
    }

    public void setDatabaseEnabled(boolean b) {
        s.setDatabaseEnabled(b);
    }

    /**
     * The X5 class passes this setting on to its browser core, or to the system web view where
     * that still has it, while this stub drops the value.
     */
    public void setAppCacheEnabled(boolean b) {
    }

    public void setAllowFileAccess(boolean b) {
        s.setAllowFileAccess(b);
    }

    public void setAllowFileAccessFromFileURLs(boolean b) {
        s.setAllowFileAccessFromFileURLs(b);
    }

    /**
     * The X5 class forwards the password-saving choice as well, while this stub drops it, so the
     * web view keeps its own default.
     */
    public void setSavePassword(boolean b) {
    }

    public void setSaveFormData(boolean b) {
        s.setSaveFormData(b);
    }

    public void setGeolocationEnabled(boolean b) {
        s.setGeolocationEnabled(b);
    }

    public void setUserAgent(String ua) {
        s.setUserAgentString(ua);
    }

    public void setTextZoom(int zoom) {
        s.setTextZoom(zoom);
    }
}
