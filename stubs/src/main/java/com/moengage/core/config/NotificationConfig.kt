/*
 * Stand-in for the MoEngage SDK's NotificationConfig (not served): the icons, colour and display
 * switches of the push notifications the SDK would build.
 */
package com.moengage.core.config

class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean,
    val isBuildingBackStackEnabled: Boolean,
    val isLargeIconDisplayEnabled: Boolean,
)
