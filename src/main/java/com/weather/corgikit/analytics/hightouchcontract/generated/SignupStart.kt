/*
 * Defines the signup-start analytics event as an immutable record whose constructor fields become
 * the map that attributes() builds for a HightouchContractEvent. The event name comes from the
 * companion constant. PROPERTY_NAMES lists the same nineteen keys that attributes() can emit, so
 * both must be edited together when a field is added or renamed.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first eleven parameters have no defaults and must be passed, though several are nullable;
 * the last eight default to null.
 */
data class SignupStart(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String?,
    val formVariant: String,
    val hourOfDay: Double,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceModule: String?,
    val sourcePage: String?,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val pageId: String? = null,
    val partner: String? = null,
    val regime: String? = null,
    val sourceUpsellCampaign: String? = null,
    val weatherMode: String? = null,
) : HightouchContractEvent {
    /**
     * Reads the companion constant, so every instance reports the same name.
     */
    override val eventName: String get() = NAME

    // launchSource, pageId and regime are left out when null; all other keys are always present.
    override fun attributes(): Map<String, Any?> = buildMap<String, Any?> {
        put("dayOfWeek", dayOfWeek)
        // Numeric fields are stored as Double, so an hourOfDay of 9 is emitted as 9.0.
        put("deviceTimeZone", deviceTimeZone)
        // Nullable fields written with put keep their key with a null value; for example,
        // evaStatus = null yields the entry evaStatus to null.
        put("evaStatus", evaStatus)
        put("formVariant", formVariant)
        put("hourOfDay", hourOfDay)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("campaign", campaign)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("pageId", pageId)
        put("partner", partner)
        putIfNotNull("regime", regime)
        put("sourceUpsellCampaign", sourceUpsellCampaign)
        put("weatherMode", weatherMode)
    }
    companion object {
        const val NAME: String = "signup-start"
        /**
         * Holds every key attributes() may emit, including the three that can be omitted, so it
         * describes the possible keys rather than those present in a given map.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "formVariant",
            "hourOfDay",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "sourceModule",
            "sourcePage",
            "campaign",
            "experimentJoinList",
            "launchSource",
            "pageId",
            "partner",
            "regime",
            "sourceUpsellCampaign",
            "weatherMode",
        )
    }
}
