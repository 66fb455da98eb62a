/*
 * Describes one signup-complete analytics event as a data class with sixteen constructor
 * parameters that have no default and ten optional ones that default to null. Callers build an
 * instance and read eventName and attributes() through the HightouchContractEvent interface.
 * attributes() turns the fields into a key-value map. PROPERTY_NAMES lists the same keys, so a new
 * field has to be added to the constructor, the map and the set together.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Generated from Hightouch contract `signup-complete`.
 */
data class SignupComplete(
    /** Day of week as a string, for example: `Wednesday` */
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String?,
    val formVariant: String,
    /** true/false has the gender field been filled? */
    val genderFilled: Boolean,
    /** Hour of day in 24-hour format */
    val hourOfDay: Double,
    val loginMethod: String,
    val marketingOptedIn: Boolean,
    val newsletterOptedIn: Boolean,
    /** Physical address country */
    val physicalCountry: String?,
    /** Physical address state */
    val physicalState: String?,
    val registrationStatus: String,
    /** The user's sessionId */
    val sessionId: String,
    /** Epoch time that a session starts at */
    val sessionStartTime: Double,
    val sourceModule: String?,
    val sourcePage: String?,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val onYourRadarOptedIn: Boolean? = null,
    val pageId: String? = null,
    val partner: String? = null,
    val regime: String? = null,
    val sourceUpsellCampaign: String? = null,
    /** The current weather mode on the web or mobile app */
    val weatherMode: String? = null,
    val weeklyBriefOptedIn: Boolean? = null,
) : HightouchContractEvent {
    /**
     * Returns the companion constant, so every instance reports the same name however its fields
     * are set.
     */
    override val eventName: String
        get() = NAME

    /**
     * Builds a new map on each call, with keys spelled exactly as the property names. buildMap
     * keeps insertion order, so the keys come out in declaration order.
     */
    override fun attributes(): Map<String, Any?> =
        buildMap {
            put("dayOfWeek", dayOfWeek)
            put("deviceTimeZone", deviceTimeZone)
            // Nullable fields passed to put always keep their key. For example, evaStatus = null
            // gives the entry "evaStatus" -> null.
            put("evaStatus", evaStatus)
            put("formVariant", formVariant)
            put("genderFilled", genderFilled)
            put("hourOfDay", hourOfDay)
            put("loginMethod", loginMethod)
            put("marketingOptedIn", marketingOptedIn)
            put("newsletterOptedIn", newsletterOptedIn)
            put("physicalCountry", physicalCountry)
            put("physicalState", physicalState)
            put("registrationStatus", registrationStatus)
            put("sessionId", sessionId)
            put("sessionStartTime", sessionStartTime)
            put("sourceModule", sourceModule)
            put("sourcePage", sourcePage)
            // campaign and experimentJoinList default to null but still go through put, so their
            // keys appear even when the caller never sets them.
            put("campaign", campaign)
            put("experimentJoinList", experimentJoinList)
            // These four fields go through putIfNotNull rather than put, so any null handling for
            // them comes from that helper.
            putIfNotNull("launchSource", launchSource)
            putIfNotNull("onYourRadarOptedIn", onYourRadarOptedIn)
            putIfNotNull("pageId", pageId)
            put("partner", partner)
            putIfNotNull("regime", regime)
            put("sourceUpsellCampaign", sourceUpsellCampaign)
            put("weatherMode", weatherMode)
            putIfNotNull("weeklyBriefOptedIn", weeklyBriefOptedIn)
        }

    companion object {
        const val NAME: String = "signup-complete"
        /**
         * Holds the same 26 keys that attributes() writes, in the same order.
         */
        val PROPERTY_NAMES: Set<String> = setOf("dayOfWeek", "deviceTimeZone", "evaStatus", "formVariant", "genderFilled", "hourOfDay", "loginMethod", "marketingOptedIn", "newsletterOptedIn", "physicalCountry", "physicalState", "registrationStatus", "sessionId", "sessionStartTime", "sourceModule", "sourcePage", "campaign", "experimentJoinList", "launchSource", "onYourRadarOptedIn", "pageId", "partner", "regime", "sourceUpsellCampaign", "weatherMode", "weeklyBriefOptedIn")
    }
}
