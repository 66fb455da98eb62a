/*
 * Filters significant-weather alerts so that notification data is built only when the alert's
 * coordinates resolve to a saved fixed location. Otherwise the alert is logged and dropped by
 * returning null.
 */
package com.weather.Weather.push.notifications

import com.weather.Weather.locations.LocationUtils
import com.weather.Weather.push.AlertList
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.push.alertmessageparsers.SignificantWeatherAlertMessageParser
import com.weather.Weather.push.alertmessages.AlertMessage
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import org.json.JSONObject

class GenericG8DataBuilder<T : AlertMessage>(type: AugmentedAlertProductType, notificationCreator: NotificationCreator<T>, alertList: AlertList<T>) : GenericDataBuilder<T>(type, notificationCreator, alertList) {

    override fun buildNotificationData(alertJsonData: JSONObject): AlertNotificationData<T>? {
        val msgParser = SignificantWeatherAlertMessageParser(alertJsonData)
        // The lookup result is used only as a yes or no, and on a match the unchanged JSON is
        // wrapped.
        if (LocationUtils.getNearestFixedLocation(msgParser.latitude, msgParser.longitude) != null) {
            return AlertNotificationData(notificationCreator, alertList, alertJsonData)
        }
        LogUtil.PII.w(TAG, LoggingMetaTags.TWC_ALERTS, "No SavedLocation for alert lat/lon: " + msgParser.latitude, msgParser.longitude)
        // Null tells the caller there is nothing to notify for this alert.
        return null
    }
    companion object {
        private val TAG = GenericG8DataBuilder::class.java.simpleName
    }
}
