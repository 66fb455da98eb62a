package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * GENERATED CODE — DO NOT EDIT.
 */
public data class Interaction(
    public val dayOfWeek: String,
    public val deviceTimeZone: Double,
    public val evaStatus: String,
    public val hourOfDay: Double,
    public val interactionType: String,
    public val lockedContent: Boolean?,
    public val pageId: String?,
    public val physicalCountry: String?,
    public val physicalState: String?,
    public val sessionId: String,
    public val sessionStartTime: Double,
    public val campaign: String? = null,
    public val currentAppVersion: String? = null,
    public val dataSource: String? = null,
    public val direction: String? = null,
    public val durationMs: Double? = null,
    public val experimentJoinList: String? = null,
    public val gateType: String? = null,
    public val hourOffset: Double? = null,
    public val hoursScrolled: Double? = null,
    public val interactionElement: String? = null,
    public val isLocked: Boolean? = null,
    public val itemsVisible: Double? = null,
    public val launchSource: String? = null,
    public val localSevere: Boolean? = null,
    public val locationConus: Boolean? = null,
    public val minRequiredVersion: String? = null,
    public val moduleId: String? = null,
    public val modulePosition: Double? = null,
    public val numberOfItems: Double? = null,
    public val observedFeelsLikeTemperature: Double? = null,
    public val observedTemperature: Double? = null,
    public val outcome: String? = null,
    public val partner: String? = null,
    public val physicalWeatherCondition: Double? = null,
    public val platform: String? = null,
    public val positionInCarousel: Double? = null,
    public val previousLayer: String? = null,
    public val providerName: String? = null,
    public val regime: String? = null,
    public val riskLevel: String? = null,
    public val screenName: String? = null,
    public val scrollDirection: String? = null,
    public val sourceModule: String? = null,
    public val surface: String? = null,
    public val timeOfDay: String? = null,
    public val todayForecastDayTemperature: Double? = null,
    public val todayForecastNightTemperature: Double? = null,
    public val upsellCampaign: String? = null,
    public val upsellCreative: String? = null,
    public val upsellPlacement: String? = null,
    public val videoId: String? = null,
    public val videoTitle: String? = null,
    public val visibleHoursCount: Double? = null,
    public val weatherMode: String? = null,
    public val wlocCity: String? = null,
    public val wlocCountry: String? = null,
    public val wlocDMA: String? = null,
    public val wlocState: String? = null,
) : HightouchContractEvent {
    override val eventName: String
        get() = NAME
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("hourOfDay", hourOfDay)
        put("interactionType", interactionType)
        put("lockedContent", lockedContent)
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        put("current-app-version", currentAppVersion)
        put("dataSource", dataSource)
        put("direction", direction)
        put("durationMs", durationMs)
        put("experimentJoinList", experimentJoinList)
        put("gate-type", gateType)
        put("hourOffset", hourOffset)
        put("hours-scrolled", hoursScrolled)
        putIfNotNull("interactionElement", interactionElement)
        put("isLocked", isLocked)
        put("items_visible", itemsVisible)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        put("location-conus", locationConus)
        put("min-required-version", minRequiredVersion)
        putIfNotNull("moduleId", moduleId)
        put("modulePosition", modulePosition)
        put("number_of_items", numberOfItems)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("outcome", outcome)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        put("platform", platform)
        put("position_in_carousel", positionInCarousel)
        put("previousLayer", previousLayer)
        put("providerName", providerName)
        putIfNotNull("regime", regime)
        put("riskLevel", riskLevel)
        put("screen_name", screenName)
        put("scroll_direction", scrollDirection)
        put("sourceModule", sourceModule)
        put("surface", surface)
        put("time-of-day", timeOfDay)
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        put("upsellCampaign", upsellCampaign)
        put("upsellCreative", upsellCreative)
        put("upsellPlacement", upsellPlacement)
        put("video_id", videoId)
        put("video_title", videoTitle)
        put("visible-hours-count", visibleHoursCount)
        put("weatherMode", weatherMode)
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }
    public companion object {
        public const val NAME: String = "interaction"

        public val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "hourOfDay",
            "interactionType",
            "lockedContent",
            "pageId",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "campaign",
            "current-app-version",
            "dataSource",
            "direction",
            "durationMs",
            "experimentJoinList",
            "gate-type",
            "hourOffset",
            "hours-scrolled",
            "interactionElement",
            "isLocked",
            "items_visible",
            "launchSource",
            "localSevere",
            "location-conus",
            "min-required-version",
            "moduleId",
            "modulePosition",
            "number_of_items",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "outcome",
            "partner",
            "physicalWeatherCondition",
            "platform",
            "position_in_carousel",
            "previousLayer",
            "providerName",
            "regime",
            "riskLevel",
            "screen_name",
            "scroll_direction",
            "sourceModule",
            "surface",
            "time-of-day",
            "todayForecastDayTemperature",
            "todayForecastNightTemperature",
            "upsellCampaign",
            "upsellCreative",
            "upsellPlacement",
            "video_id",
            "video_title",
            "visible-hours-count",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState",
        )
    }
}
