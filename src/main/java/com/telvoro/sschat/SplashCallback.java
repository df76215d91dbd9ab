/*
 * Links splash ad callbacks to SplashActivity. A finished ad continues through forwardNavigation,
 * and an error hands this callback to AdHelper.skip.
 */
package com.telvoro.sschat;

import unnamed.AdCallbacks;
import unnamed.AdHelper;

public final class SplashCallback implements AdCallbacks.SplashCallback {
    public final SplashActivity splashActivity;

    public SplashCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onFinished() {
        SplashActivity.forwardNavigation(this.splashActivity);
    }

    @Override
    public void onError() {
        AdHelper.skip(this);
    }
}
