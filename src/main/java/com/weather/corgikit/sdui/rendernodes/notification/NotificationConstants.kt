/*
 * Holds a shared key string for notification configuration.
 */
package com.weather.corgikit.sdui.rendernodes.notification

public object NotificationConstants {
    const val NOTIFICATIONS_CONFIG_KEY = "notifications"
}
