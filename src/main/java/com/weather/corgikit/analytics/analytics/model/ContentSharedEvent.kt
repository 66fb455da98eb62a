/*
 * Describes a content-share analytics event in two forms: a name-and-attribute map given to the
 * AnalyticEvent base at construction, and a ContentShared contract object built later by
 * toContract. The constructor's values feed both forms. toContract also pulls session, location
 * and weather fields from a ContextSnapshot, and asks the ContractResolver to translate the module
 * node and the IAB content. The two forms differ: the map keeps the raw date objects and the
 * NodeId, while the contract gets date strings and resolved values.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.ContentShared
import com.weather.corgikit.convertUtcToEpochSecond
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.util.datetime.DateISO8601

/**
 * teaserTitle, title and seoTitle are accepted but never stored. The map records each of them as
 * an empty string, and the contract leaves them out entirely. Every other attribute is nullable
 * and is copied into the map as is, so an absent value appears as a null entry rather than a
 * missing key.
 */
public class ContentSharedEvent(
    private val moduleId: ViewDataProvider.NodeId,
    private val createdDate: DateISO8601?,
    private val contentId: String?,
    private val publishDate: DateISO8601?,
    private val provider: String?,
    @Suppress("UNUSED_PARAMETER") teaserTitle: String?,
    private val tagsGeo: String?,
    private val tagsKeyword: String?,
    private val tagsStorm: String?,
    private val author: String?,
    private val collection: String?,
    @Suppress("UNUSED_PARAMETER") title: String?,
    @Suppress("UNUSED_PARAMETER") seoTitle: String?,
    private val iabContent: Any?,
    private val entitlements: String?,
    private val sharedMethod: String?,
) : AnalyticEvent(
    NAME,
    mapOf(
        ATTR_CONTENT_ID to contentId,
        ATTR_CREATED_DATE to createdDate,
        ATTR_PUBLISH_DATE to publishDate,
        ATTR_PROVIDER to provider,
        ATTR_TEASER_TITLE to "",
        ATTR_TAGS_GEO to tagsGeo,
        ATTR_TAGS_KEYWORD to tagsKeyword,
        ATTR_TAGS_STORM to tagsStorm,
        ATTR_AUTHOR to author,
        ATTR_COLLECTION to collection,
        ATTR_ENTITLEMENTS to entitlements,
        ATTR_TITLE to "",
        ATTR_SEO_TITLE to "",
        ATTR_IAB_CONTENT to iabContent,
        "moduleId" to moduleId,
        ATTR_SHARED_METHOD to sharedMethod,
    )
) {
    public override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent = ContentShared(
        
        dayOfWeek = ctx.dayOfWeek ?: "",              // dayOfWeek
        deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0, // deviceTimeZone
        evaStatus = ctx.evaStatus ?: "",              // evaStatus
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0, // hourOfDay
        pageId = ctx.pageId, // pageId
        physicalCountry = ctx.physicalCountry,      // physicalCountry
        sessionId = ctx.sessionId ?: "",              // sessionId
        sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0, // sessionStartTime
        author = author,            // author
        campaign = ctx.campaign,                // campaign
        collection = collection,      // collection
        contentId = contentId,        // contentId
        createdDate = createdDate?.let { it.convertUtcToEpochSecond().toString() },      // createdDate
        entitlements = entitlements,   // entitlements
        experimentJoinList = ctx.experimentJoinList, // experimentjoinlist
        iabContent = resolver.iabContent(iabContent),          // iabContent
        launchSource = ctx.launchSource,                // launchSource
        localSevere = ctx.localSevere,                 // localSevere
        moduleId = resolver.nodeName(moduleId),            // moduleId
        observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(), // observedFeelsLike
        observedTemperature = ctx.observedTemperature?.toDouble(),     // observedTemperature
        partner = ctx.partner,                      // partner
        physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(), // physicalWeatherCondition
        provider = provider,          // provider
        publishDate = publishDate?.let { it.convertUtcToEpochSecond().toString() },   // publishDate
        regime = ctx.regime,                        // regime
        sharedMethod = sharedMethod,    // sharedMethod
        tagsGeo = tagsGeo,            // tagsGeo
        tagsKeyword = tagsKeyword,    // tagsKeyword
        tagsStorm = tagsStorm,        // tagsStorm
        todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(), // todayForecastDayTemperature
        todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(), // todayForecastNightTemperature
        weatherMode = ctx.weatherMode,                   // weatherMode
        wlocCity = ctx.wlocCity,                    // wlocCity
        wlocCountry = ctx.wlocCountry,                // wlocCountry
        wlocDMA = ctx.wlocDma,                    // wlocDma
        wlocState = ctx.wlocState                   // wlocState
    )

    /**
     * NAME is the event name passed to the base class. The ATTR_ constants are the attribute-map
     * keys and are spelled the same as the matching contract parameters. The moduleId key is
     * written inline in the map instead of using a constant.
     */
    public companion object {
        public const val NAME: String = "content-shared"

        private const val ATTR_CONTENT_ID = "contentId"
        private const val ATTR_CREATED_DATE = "createdDate"
        private const val ATTR_PUBLISH_DATE = "publishDate"
        private const val ATTR_PROVIDER = "provider"
        private const val ATTR_TEASER_TITLE = "teaserTitle"
        private const val ATTR_TAGS_GEO = "tagsGeo"
        private const val ATTR_TAGS_KEYWORD = "tagsKeyword"
        private const val ATTR_TAGS_STORM = "tagsStorm"
        private const val ATTR_AUTHOR = "author"
        private const val ATTR_COLLECTION = "collection"
        private const val ATTR_ENTITLEMENTS = "entitlements"
        private const val ATTR_TITLE = "title"
        private const val ATTR_SEO_TITLE = "seoTitle"
        private const val ATTR_IAB_CONTENT = "iabContent"
        private const val ATTR_SHARED_METHOD = "sharedMethod"
    }
}
