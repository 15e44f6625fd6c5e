// Stand-in for the Batch SDK's com.batch.android.PushNotificationType: how a delivered push shows.
package com.batch.android;

public enum PushNotificationType {
    /** No notification at all. */
    NONE,
    /** Shown in the notification area. */
    ALERT,
    SOUND,
    VIBRATE,
    LIGHTS
}
