// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): the notification settings of pushes.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
