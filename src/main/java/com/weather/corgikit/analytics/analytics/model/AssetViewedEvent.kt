/*
 * Builds an "asset-viewed" analytics event in two forms. The first is a flat attribute map, handed
 * to AnalyticEvent when the event is constructed. The second is a typed AssetViewed contract,
 * which toContract fills from a context snapshot and a resolver. The map keeps moduleId exactly as
 * passed, while the contract turns it into a node name and a module position through the resolver.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.AssetViewed

/**
 * Fires when an asset is viewed within a module.
 *
 * @property assetTitle The title of the viewed asset.
 * @property moduleId The module ID or node ID where the asset was viewed.
 * @property assetMediaType The media type of the asset.
 * @property contentId The content ID of the asset, if any.
 *
 * ### Example
 *
 * ```kotlin
 * AssetViewedEvent(
 *     assetTitle = "Storm update",
 *     moduleId = "location-alerts",
 *     assetMediaType = AssetViewedEvent.AssetMediaType.VIDEO,
 *     contentId = null
 * )
 * ```
 */
class AssetViewedEvent(
    private val assetTitle: String,
    private val moduleId: Any,
    private val assetMediaType: AssetMediaType,
    private val contentId: String?,
) : AnalyticEvent(
    NAME,
    buildMap<String, Any> {
        put(ATTR_TITLE, assetTitle)
        /**
         * moduleId is stored unresolved here, so the map holds whatever object the caller passed,
         * such as a node ID.
         */
        put("moduleId", moduleId)
        put(ATTR_MEDIA_TYPE, assetMediaType.key)
        /**
         * The contentId key is left out of the map when there is no content ID, because the map's
         * values are non-null Any.
         */
        if (contentId != null) {
            put(ATTR_CONTENT_ID, contentId)
        }
    }
) {

    // Each key is the string written as assetMediaType in both the attribute map and the contract.
    enum class AssetMediaType(val key: String) {
        VIDEO("video"),
        ARTICLE("article"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Matching ignores case, so "Video" gives VIDEO, while a value with no match, such as
             * "podcast", gives UNKNOWN.
             */
            fun fromString(value: String): AssetMediaType =
                entries.firstOrNull { it.key.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }

    // Required context fields fall back when missing: day of week and session ID become empty
    // strings, and hour and session start time become 0.0. Optional numbers stay null, and present
    // ones become Doubles, so hour 14 gives 14.0.
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent = AssetViewed(
        dayOfWeek = ctx.dayOfWeek ?: "",
        hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
        physicalCountry = ctx.physicalCountry,
        sessionId = ctx.sessionId ?: "",
        sessionStartTime = (ctx.sessionStartTime ?: 0L).toDouble(),
        title = assetTitle,
        assetMediaType = assetMediaType.key,
        campaign = ctx.campaign,
        contentId = contentId,
        deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
        evaStatus = ctx.evaStatus,
        experimentJoinList = ctx.experimentJoinList,
        launchSource = ctx.launchSource,
        localSevere = ctx.localSevere,
        moduleId = resolver.nodeName(moduleId),
        modulePosition = resolver.modulePosition(moduleId)?.toDouble(),
        observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
        observedTemperature = ctx.observedTemperature?.toDouble(),
        pageId = ctx.pageId,
        partner = ctx.partner,
        physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
        regime = ctx.regime,
        todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
        todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
        weatherMode = ctx.weatherMode,
        wlocCity = ctx.wlocCity,
        wlocCountry = ctx.wlocCountry,
        wlocDMA = ctx.wlocDma,
        wlocState = ctx.wlocState,
    )

    companion object {
        // NAME is the event name given to AnalyticEvent.
        const val NAME = "asset-viewed"

        private const val ATTR_TITLE = "title"
        private const val ATTR_MEDIA_TYPE = "assetMediaType"
        private const val ATTR_CONTENT_ID = "contentId"
    }
}
