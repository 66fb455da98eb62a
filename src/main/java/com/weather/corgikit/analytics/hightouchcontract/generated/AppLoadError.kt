/*
 * Holds the fields of an app-load-error analytics event and turns them into a map keyed by
 * property name; callers read eventName and call attributes() to get the payload.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

data class AppLoadError(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val errorType: String,
    val evaStatus: String?,
    val hourOfDay: Double,
    val pageId: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val experimentJoinList: String? = null,
    val message: String? = null,
    val platform: String? = null,
    val regime: String? = null,
) : HightouchContractEvent {
    override val eventName: String
        get() = NAME

    /**
     * Each nullable field except regime is assigned directly, so its key is present in the map
     * even when its value is null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        this["dayOfWeek"] = this@AppLoadError.dayOfWeek
        this["deviceTimeZone"] = this@AppLoadError.deviceTimeZone
        this["errorType"] = this@AppLoadError.errorType
        this["evaStatus"] = this@AppLoadError.evaStatus
        this["hourOfDay"] = this@AppLoadError.hourOfDay
        this["pageId"] = this@AppLoadError.pageId
        this["sessionId"] = this@AppLoadError.sessionId
        this["sessionStartTime"] = this@AppLoadError.sessionStartTime
        this["experimentJoinList"] = this@AppLoadError.experimentJoinList
        this["message"] = this@AppLoadError.message
        this["platform"] = this@AppLoadError.platform
        // Regime alone goes through putIfNotNull rather than a direct assignment.
        putIfNotNull("regime", this@AppLoadError.regime)
    }

    companion object {
        const val NAME = "app-load-error"

        /**
         * Lists the same twelve keys that attributes() can write, so a new field must be added to
         * the constructor, the map and this set together.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "errorType",
            "evaStatus",
            "hourOfDay",
            "pageId",
            "sessionId",
            "sessionStartTime",
            "experimentJoinList",
            "message",
            "platform",
            "regime",
        )
    }
}
