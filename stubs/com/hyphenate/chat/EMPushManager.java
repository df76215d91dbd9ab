// Stand-in for the IM chat SDK's offline push settings (com.hyphenate): kept on this device.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMPushManager {
    private final EMPushConfigs configs = new EMPushConfigs();
    private final List<String> noPushGroups = new ArrayList<>();

    /**
     * Hands back the settings kept in memory, unlike the IM SDK, which fetches them from its
     * server.
     */
    public EMPushConfigs getPushConfigsFromServer() throws HyphenateException {
        return configs;
    }

    public EMPushConfigs getPushConfigs() {
        return configs;
    }

    public void enableOfflinePush() throws HyphenateException {
        configs.noDisturbOn = false;
    }

    public void disableOfflinePush(int startHour, int endHour) throws HyphenateException {
        configs.noDisturbOn = true;
        configs.startHour = startHour;
        configs.endHour = endHour;
    }

    public synchronized void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        noPushGroups.removeAll(groupIds);
        if (noPush) noPushGroups.addAll(groupIds);
    }

    public synchronized List<String> getNoPushGroups() {
        return new ArrayList<>(noPushGroups);
    }
}
