// Stand-in for the IM chat SDK (com.hyphenate): the offline-push settings of this account.
package com.hyphenate.chat;

public class EMPushConfigs {
    boolean noDisturbOn;
    int startHour;
    int endHour;

    public boolean isNoDisturbOn() {
        return noDisturbOn;
    }

    public int getNoDisturbStartHour() {
        return startHour;
    }

    public int getNoDisturbEndHour() {
        return endHour;
    }
}
