// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves: a pushed
// notification message. Plain: no message ever arrives.
package com.meizu.cloud.pushsdk.handler;

public class MessageV3 {
    public static class NotificationStyle {
        private String expandableText;

        public String getExpandableText() {
            return expandableText;
        }
    }

    private String title;
    private final NotificationStyle notificationStyle = new NotificationStyle();

    public String getTitle() {
        return title;
    }

    public NotificationStyle getNotificationStyle() {
        return notificationStyle;
    }
}
