/*
 * Describes one "purchase-start" analytics event as an immutable record and exposes it through the
 * HightouchContractEvent interface as a fixed event name plus an attribute map. Callers must
 * supply the first twelve constructor values, some of which may be null, while the last nine
 * default to null. Consumers then read eventName and call attributes() to get the payload.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Hightouch contract event "purchase-start".
 */
data class PurchaseStart(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String?,
    val hourOfDay: Double,
    val physicalCountry: String?,
    val physicalState: String?,
    val productsOffered: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceElement: String?,
    val sourceModule: String?,
    val sourcePage: String?,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val partner: String? = null,
    val regime: String? = null,
    val sourceUpsellCampaign: String? = null,
    val sourceUpsellCreative: String? = null,
    val sourceUpsellPlacement: String? = null,
    val weatherMode: String? = null
) : HightouchContractEvent {

    /**
     * Every instance reports the same NAME constant, whatever its field values.
     */
    override val eventName: String
        get() = NAME

    /**
     * The map keeps declaration order, and put stores a key even when its value is null, so for
     * example a null evaStatus still yields the entry evaStatus -> null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("hourOfDay", hourOfDay)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("productsOffered", productsOffered)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceElement", sourceElement)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("campaign", campaign)
        put("experimentJoinList", experimentJoinList)
        // launchSource and regime are the only two keys that go through putIfNotNull instead of
        // put.
        putIfNotNull("launchSource", launchSource)
        put("partner", partner)
        putIfNotNull("regime", regime)
        put("sourceUpsellCampaign", sourceUpsellCampaign)
        put("sourceUpsellCreative", sourceUpsellCreative)
        put("sourceUpsellPlacement", sourceUpsellPlacement)
        put("weatherMode", weatherMode)
    }

    companion object {
        const val NAME: String = "purchase-start"

        /**
         * These 21 names match the keys attributes() writes, so adding a property means updating
         * the constructor, attributes() and this set together.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "hourOfDay",
            "physicalCountry",
            "physicalState",
            "productsOffered",
            "sessionId",
            "sessionStartTime",
            "sourceElement",
            "sourceModule",
            "sourcePage",
            "campaign",
            "experimentJoinList",
            "launchSource",
            "partner",
            "regime",
            "sourceUpsellCampaign",
            "sourceUpsellCreative",
            "sourceUpsellPlacement",
            "weatherMode"
        )
    }

}
