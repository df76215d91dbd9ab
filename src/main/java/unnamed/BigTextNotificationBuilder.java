/*
 * Adds a big-text style to a notification, showing the message title and its expandable text when
 * the notification is expanded; nothing changes when MinSdkChecker reports that notification
 * building is unsupported.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigTextNotificationBuilder extends NotificationBuilderBase {

    public BigTextNotificationBuilder(Context componentContext, PushNotificationBuilder notificationBuilder) {
        super(componentContext, notificationBuilder);
    }

    @Override
    protected void applyBigTextStyle(Notification.Builder builder, MessageV3 messageV3) {
        // On unsupported platforms no style is set, so the builder keeps whatever style it already
        // had.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(messageV3.getTitle());
            bigTextStyle.bigText(messageV3.getNotificationStyle().getExpandableText());
            builder.setStyle(bigTextStyle);
        }
    }
}
