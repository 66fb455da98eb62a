/*
 * Defines the customization analytics event as a data class whose fields become the attribute map
 * of a HightouchContractEvent. Callers supply eleven required fields, nine of them non-null, plus
 * nine optional fields that default to null. attributes() maps each field to a key of the same
 * name, and the companion holds the event name and the full key set.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/** Event: Customization */
data class Customization(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String,
    val hourOfDay: Double,
    val newOrder: String,
    val physicalCountry: String?,
    val physicalState: String?,
    val previousOrder: String,
    val sessionId: String,
    val sessionStartTime: Double,
    val type: String,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val moduleId: String? = null,
    val modulePosition: Double? = null,
    val pageId: String? = null,
    val partner: String? = null,
    val regime: String? = null,
    val weatherMode: String? = null,
) : HightouchContractEvent {
    /**
     * Reads the companion constant, so every instance reports the same name.
     */
    override val eventName: String get() = NAME
    /**
     * A plain put in buildMap keeps the key even when its value is null, so a null modulePosition
     * still yields the entry modulePosition to null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("hourOfDay", hourOfDay)
        put("newOrder", newOrder)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("previousOrder", previousOrder)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("type", type)
        put("campaign", campaign)
        put("experimentJoinList", experimentJoinList)
        // launchSource, pageId and regime are the only three fields passed through putIfNotNull
        // instead of put.
        putIfNotNull("launchSource", launchSource)
        put("moduleId", moduleId)
        put("modulePosition", modulePosition)
        putIfNotNull("pageId", pageId)
        put("partner", partner)
        putIfNotNull("regime", regime)
        put("weatherMode", weatherMode)
    }
    companion object {
        const val NAME: String = "customization"
        /**
         * Lists all twenty keys that attributes() can write, including the three passed through
         * putIfNotNull.
         */
        val PROPERTY_NAMES: Set<String> = setOf("dayOfWeek", "deviceTimeZone", "evaStatus", "hourOfDay", "newOrder", "physicalCountry", "physicalState", "previousOrder", "sessionId", "sessionStartTime", "type", "campaign", "experimentJoinList", "launchSource", "moduleId", "modulePosition", "pageId", "partner", "regime", "weatherMode")
    }
}
