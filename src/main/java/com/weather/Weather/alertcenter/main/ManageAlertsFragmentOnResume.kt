/*
 * Writes one debug log entry listing a logged-in device account's notifications, tagged for alerts
 * and marked as coming from onResume.
 */
package com.weather.Weather.alertcenter.main

import com.weather.Weather.locations.locationPlaceIdToCityMapper
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.Weather.upsx.getNotificationListDebugString
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Logs the user's notifications.
 */
internal fun logUserNotifications(account: UpsxAccount.LoggedInDeviceAccount) {
    val notifications = account.notifications
    // The list and locationPlaceIdToCityMapper go to getNotificationListDebugString, whose result
    // fills the %s in the message.
    LogUtil.d("666-ManageAlertsFragment", LoggingMetaTags.TWC_ALERTS, "onResume:: User notifications=%s", getNotificationListDebugString(notifications, locationPlaceIdToCityMapper))
}
