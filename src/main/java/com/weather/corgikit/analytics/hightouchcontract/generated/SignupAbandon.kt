/*
 * Describes a signup-abandon analytics event as a data class implementing HightouchContractEvent,
 * whose eventName and attributes() give the event's name and a key-to-value map built from its 25
 * fields. The companion holds that name and the set of property keys, and attributes() and
 * PROPERTY_NAMES list the same 25 keys in the same order.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * User abandoned the signup flow.
 */
data class SignupAbandon(
    public val clickedLogin: Boolean,
    public val dayOfWeek: String,
    public val deviceTimeZone: Double,
    public val evaStatus: String?,
    public val formVariant: String,
    public val genderFilled: Boolean,
    public val hourOfDay: Double,
    public val marketingOptedIn: Boolean,
    public val newsletterOptedIn: Boolean,
    public val physicalCountry: String?,
    public val physicalState: String?,
    public val sessionId: String,
    public val sessionStartTime: Double,
    public val sourceModule: String?,
    public val sourcePage: String?,
    public val campaign: String? = null,
    public val experimentJoinList: String? = null,
    public val launchSource: String? = null,
    public val onYourRadarOptedIn: Boolean? = null,
    public val pageId: String? = null,
    public val partner: String? = null,
    public val regime: String? = null,
    public val sourceUpsellCampaign: String? = null,
    public val weatherMode: String? = null,
    public val weeklyBriefOptedIn: Boolean? = null,
) : HightouchContractEvent {
    /**
     * Reads the companion constant, so every instance reports the same event name whatever its
     * field values.
     */
    override val eventName: String get() = NAME

    /**
     * Keys added through put, including nullable ones such as evaStatus, campaign and partner,
     * stay in the map with a null value when the field is null; keys added through putIfNotNull go
     * through the imported helper instead. A new constructor field needs its key added here and in
     * PROPERTY_NAMES.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("clickedLogin", clickedLogin)
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("formVariant", formVariant)
        put("genderFilled", genderFilled)
        put("hourOfDay", hourOfDay)
        put("marketingOptedIn", marketingOptedIn)
        put("newsletterOptedIn", newsletterOptedIn)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("campaign", campaign)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("onYourRadarOptedIn", onYourRadarOptedIn)
        putIfNotNull("pageId", pageId)
        put("partner", partner)
        putIfNotNull("regime", regime)
        put("sourceUpsellCampaign", sourceUpsellCampaign)
        put("weatherMode", weatherMode)
        putIfNotNull("weeklyBriefOptedIn", weeklyBriefOptedIn)
    }

    public companion object {
        /**
         * A compile-time constant, so other code can match on the event name without building an
         * instance.
         */
        public const val NAME: String = "signup-abandon"

        /**
         * Mirrors the keys written by attributes(), so a key renamed or added in one place must
         * change in the other to keep both lists matching.
         */
        public val PROPERTY_NAMES: Set<String> = setOf(
            "clickedLogin",
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "formVariant",
            "genderFilled",
            "hourOfDay",
            "marketingOptedIn",
            "newsletterOptedIn",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "sourceModule",
            "sourcePage",
            "campaign",
            "experimentJoinList",
            "launchSource",
            "onYourRadarOptedIn",
            "pageId",
            "partner",
            "regime",
            "sourceUpsellCampaign",
            "weatherMode",
            "weeklyBriefOptedIn"
        )
    }
}
