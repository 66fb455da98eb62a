/*
 * Turns incoming alert JSON into notification data for one augmented alert product type, pairing
 * the payload with a fixed notification creator and alert list. Subclasses can override
 * buildNotificationData to filter alerts.
 */
package com.weather.Weather.push.notifications

import com.weather.Weather.push.AlertList
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.push.alertmessages.AlertMessage
import com.weather.util.log.LogUtil
import org.json.JSONObject

open class GenericDataBuilder<T : AlertMessage>(internal val type: AugmentedAlertProductType, internal val notificationCreator: NotificationCreator<T>, internal val alertList: AlertList<T>) : AlertNotificationDataBuilder {

    override fun buildNotificationData(alertJsonData: JSONObject): AlertNotificationData<T> {
        LogUtil.PII.logToFile("Received alert of type %s: %s", type, alertJsonData)
        // This base version accepts every payload and never returns null.
        return AlertNotificationData(notificationCreator, alertList, alertJsonData)
    }

    override val productType: AugmentedAlertProductType
        get() = type
}
