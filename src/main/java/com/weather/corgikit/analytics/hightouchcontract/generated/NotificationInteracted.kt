/*
 * Models a notification-interaction analytics event as an immutable data class of seven required
 * and nine optional fields. It implements HightouchContractEvent by reporting a fixed event name
 * and by turning its fields into a key-value attribute map. The companion object keeps the event
 * name and the set of property keys together.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

data class NotificationInteracted(
    val alertId: String,
    val dayOfWeek: String,
    val hourOfDay: Double,
    val influenced: String,
    val subscriptionId: String,
    val twcAlertNumber: Double,
    val twcAlertType: String,
    val body: String? = null,
    val deepLinkUrl: String? = null,
    val deviceTimeZone: Double? = null,
    val experimentJoinList: String? = null,
    val physicalCountry: String? = null,
    val physicalState: String? = null,
    val receivedDate: String? = null,
    val receivedEventId: String? = null,
    val richContentUrl: String? = null,
) : HightouchContractEvent {
    companion object {
        const val NAME = "notification-interacted"
        /**
         * Holds all sixteen constructor property names, with the required ones first. Each entry
         * matches a key written by attributes(), so adding a field means updating both places.
         */
        val PROPERTY_NAMES: Set<String> = setOf("alertId", "dayOfWeek", "hourOfDay", "influenced", "subscriptionId", "twcAlertNumber", "twcAlertType", "body", "deepLinkUrl", "deviceTimeZone", "experimentJoinList", "physicalCountry", "physicalState", "receivedDate", "receivedEventId", "richContentUrl")
    }

    /**
     * Every instance reports the same companion NAME, whatever its field values are.
     */
    override val eventName: String get() = NAME

    /**
     * Builds a new map on each call. The seven required fields are always stored. Five nullable
     * fields (deepLinkUrl, experimentJoinList, physicalCountry, physicalState and richContentUrl)
     * are also stored with plain put, so their keys are present even when the value is null. The
     * other four nullable fields go through putIfNotNull instead.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("alertId", this@NotificationInteracted.alertId)
        put("dayOfWeek", this@NotificationInteracted.dayOfWeek)
        put("hourOfDay", this@NotificationInteracted.hourOfDay)
        put("influenced", this@NotificationInteracted.influenced)
        put("subscriptionId", this@NotificationInteracted.subscriptionId)
        put("twcAlertNumber", this@NotificationInteracted.twcAlertNumber)
        put("twcAlertType", this@NotificationInteracted.twcAlertType)
        putIfNotNull("body", this@NotificationInteracted.body)
        put("deepLinkUrl", this@NotificationInteracted.deepLinkUrl)
        putIfNotNull("deviceTimeZone", this@NotificationInteracted.deviceTimeZone)
        put("experimentJoinList", this@NotificationInteracted.experimentJoinList)
        put("physicalCountry", this@NotificationInteracted.physicalCountry)
        put("physicalState", this@NotificationInteracted.physicalState)
        putIfNotNull("receivedDate", this@NotificationInteracted.receivedDate)
        putIfNotNull("receivedEventId", this@NotificationInteracted.receivedEventId)
        put("richContentUrl", this@NotificationInteracted.richContentUrl)
    }
}
