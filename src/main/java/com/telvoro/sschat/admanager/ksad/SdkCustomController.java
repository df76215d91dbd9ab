/*
 * Supplies one shared KsCustomController that the SDK asks before it reads device data. While
 * enabled is false, each overridden check returns false. After setEnabled(true), each check
 * returns whatever the base KsCustomController returns.
 */
package com.telvoro.sschat.admanager.ksad;

import com.kwad.sdk.api.KsCustomController;

/**
 * 未启用时，SDK 将不会读取这些信息
 **/
public class SdkCustomController extends KsCustomController {
    /**
     * Starts false, so every permission check refuses until setEnabled(true) is called.
     */
    private boolean enabled = false;

    public static SdkCustomController getInstance() {
        return Holder.INSTANCE;
    }

    private SdkCustomController() {
    }

    /**
     * The nested holder creates INSTANCE on the first getInstance call, and JVM class
     * initialization runs that creation once.
     */
    private static class Holder {
        private static SdkCustomController INSTANCE = new SdkCustomController();
    }

    @Override
    public boolean canReadInstalledPackages() {
        if (!enabled) return false;
        return super.canReadInstalledPackages();
    }

    @Override
    public boolean canReadLocation() {
        if (!enabled) return false;
        return super.canReadLocation();
    }

    @Override
    public boolean canUseMacAddress() {
        if (!enabled) return false;
        return super.canUseMacAddress();
    }

    @Override
    public boolean canUseNetworkState() {
        if (!enabled) return false;
        return super.canUseNetworkState();
    }

    @Override
    public boolean canUseOaid() {
        if (!enabled) return false;
        return super.canUseOaid();
    }

    @Override
    public boolean canUsePhoneState() {
        if (!enabled) return false;
        return super.canUsePhoneState();
    }

    @Override
    public boolean canUseStoragePermission() {
        if (!enabled) return false;
        return super.canUseStoragePermission();
    }

    /**
     * Returns this so the call can be chained, as KSAdManager.init does when passing the
     * controller to the SDK config.
     */
    public SdkCustomController setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
