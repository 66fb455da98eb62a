/*
 * Holds the fields of a login analytics event, reports its fixed event name and turns the fields
 * into a key-value attribute map through attributes(). The companion gives the event name and the
 * set of property keys.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first eleven fields have no default and must be passed; the seven trailing ones default to
 * null.
 */
data class UserLoggedin(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String?,
    val hourOfDay: Double,
    val loginMethod: String,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceModule: String?,
    val sourcePage: String?,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val partner: String? = null,
    val regime: String? = null,
    val registrationStatus: String? = null,
    val weatherMode: String? = null,
) : HightouchContractEvent {
    /**
     * Keys are added in declaration order, and most go in even when their value is null. Only
     * launchSource, partner and regime pass through putIfNotNull instead.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("hourOfDay", hourOfDay)
        put("loginMethod", loginMethod)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("campaign", campaign)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("partner", partner)
        putIfNotNull("regime", regime)
        put("registrationStatus", registrationStatus)
        put("weatherMode", weatherMode)
    }

    /**
     * Returns the companion constant, so every instance reports the same name.
     */
    override val eventName: String get() = NAME

    companion object {
        const val NAME: String = "user-loggedin"

        /**
         * Holds the same eighteen keys attributes() writes; a new field needs adding in both
         * places.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "hourOfDay",
            "loginMethod",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "sourceModule",
            "sourcePage",
            "campaign",
            "experimentJoinList",
            "launchSource",
            "partner",
            "regime",
            "registrationStatus",
            "weatherMode",
        )
    }
}
