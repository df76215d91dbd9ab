/*
 * Answers push settings queries from two stores built on the application context: a SwitchStore
 * for on/off state and flags, and a ConfigStore for key/value settings. isBlacklisted,
 * isSwitchOpen, isPsmEnabled and isPushEnabled refresh their store before reading it. The helper
 * they use recreates the store when its field is null. As a PushFilter, it checks senders against
 * a comma-separated blacklist.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PushConfigManager implements PushFilter {
    private static volatile PushConfigManager instance;
    private SwitchStore switchStore;
    private ConfigStore configStore;
    private Context context;

    private PushConfigManager(Context context) {
        this.context = ContextUtils.getContext(context);
        this.switchStore = new SwitchStore(this.context);
        this.configStore = new ConfigStore(this.context);
    }


    /**
     * The whole method is synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized PushConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushConfigManager(context);
        }
        return instance;
    }

    private void refreshSwitchStore() {
        if (switchStore == null) {
            switchStore = new SwitchStore(context);
        } else {
            switchStore.refresh();
        }
    }

    private ConfigStore getConfigStore() {
        if (configStore == null) {
            configStore = new ConfigStore(context);
        } else {
            configStore.refresh();
        }
        return configStore;
    }

    /**
     * Uses the static check directly and does not refresh either store.
     */
    public boolean isFlagSet(int flag) {
        return SwitchStore.hasFlag(flag);
    }

    @Override
    public boolean isBlacklisted(long sender) {
        // For example, "100,abc,200" matches senders 100 and 200. "abc" throws
        // NumberFormatException, which is logged and skipped, and empty entries are ignored.
        String bl = getConfigStore().getValue("BL");
        if (!TextUtils.isEmpty(bl)) {
            final String[] blacklist = bl.split(",");
            for (String item : blacklist) {
                try {
                    if (!TextUtils.isEmpty(item) && Long.parseLong(item) == sender) {
                        return true;
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * When no config exists for this package the switch counts as open. Otherwise only the status
     * "1" means open.
     */
    public boolean isSwitchOpen() {
        refreshSwitchStore();
        PackageConfig packageConfig = switchStore.getPackageConfig(context.getPackageName());
        if (packageConfig != null) {
            return "1".equals(packageConfig.getStatus());
        }
        return true;
    }

    public void clearSwitchCache() {
        switchStore.clear();
    }

    /**
     * PSM is parsed as an int and bit value 4 is tested. "6" gives 6 & 4 = 4, so true. "3" gives
     * false, and a missing or unparsable value stays 0, so false.
     */
    public boolean isPsmEnabled() {
        String psm = getConfigStore().getValue("PSM");
        int flag = 0;
        if (!TextUtils.isEmpty(psm)) {
            try {
                flag = Integer.parseInt(psm);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return (flag & 4) != 0;
    }

    /**
     * Refreshes the switch store, then passes its stored flags to the static check.
     */
    public boolean isPushEnabled() {
        switchStore.refresh();
        return SwitchStore.hasFlag(switchStore.getFlags());
    }

}
