package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * A notification has been successfully received on the device
 *
 * @property alertId string - alertId of notification
 * @property dayOfWeek string - Day of the week the notification was received on
 * @property hourOfDay number - Hour of the day the notification was received at
 * @property subscriptionId string - Subscription ID of the notification
 * @property twcAlertNumber number - Alert number of Notification
 * @property twcAlertType string - Alert type of the notification
 * @property body string? - The body text of the received notification.
 * @property deepLinkUrl string? - deeplink url in the notification
 * @property delayError string? - Reason why the notification was not delivered
 * @property delayed boolean? - Notification delayed during initial delivery.
 * @property deviceTimeZone number? - Offset between UTC and the device’s current time zone.
 * @property experimentJoinList string? - A list of experiments that the client is currently in
 * @property richContentUrl string? - Rich content url field in the notification
 *
 */
data class NotificationReceived(
    val alertId: String,
    val dayOfWeek: String,
    val hourOfDay: Double,
    val subscriptionId: String,
    val twcAlertNumber: Double,
    val twcAlertType: String,
    val body: String? = null,
    val deepLinkUrl: String? = null,
    val delayError: String? = null,
    val delayed: Boolean? = null,
    val deviceTimeZone: Double? = null,
    val experimentJoinList: String? = null,
    val richContentUrl: String? = null,
) : HightouchContractEvent {
    override val eventName: String
        get() = NAME

    /**
     * The six non-null contract fields always appear in the map. Nullable fields are split: some
     * go through putIfNotNull, others through plain put, which keeps the key even when its value
     * is null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("alertId", alertId)
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("subscriptionId", subscriptionId)
        put("twcAlertNumber", twcAlertNumber)
        put("twcAlertType", twcAlertType)
        putIfNotNull("body", body)
        // Plain put here, so a null deepLinkUrl still appears as a "deepLinkUrl" key mapped to
        // null. The same holds for delayed, experimentJoinList and richContentUrl.
        put("deepLinkUrl", deepLinkUrl)
        putIfNotNull("delayError", delayError)
        put("delayed", delayed)
        putIfNotNull("deviceTimeZone", deviceTimeZone)
        put("experimentJoinList", experimentJoinList)
        put("richContentUrl", richContentUrl)
    }

    internal companion object {
        internal const val NAME = "notification-received"

        /**
         * Holds every key that attributes() can write, so it must change whenever a key is added,
         * renamed or removed there.
         */
        val PROPERTY_NAMES = setOf(
            "alertId",
            "dayOfWeek",
            "hourOfDay",
            "subscriptionId",
            "twcAlertNumber",
            "twcAlertType",
            "body",
            "deepLinkUrl",
            "delayError",
            "delayed",
            "deviceTimeZone",
            "experimentJoinList",
            "richContentUrl",
        )
    }
}
