/*
 * Records an article view as an analytics event in two forms: a flat attribute map built once at
 * construction, and a typed ArticleViewed contract built on demand by toContract. Both forms use
 * the same article data, view duration and source fields. The contract form also pulls session,
 * location, weather and experiment values from a ContextSnapshot and maps the IAB content through
 * a ContractResolver. Explicit page and source values passed in take priority over those in the
 * snapshot.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.ArticleViewed
import com.weather.corgikit.convertUtcToEpochSecond
import com.weather.corgikit.sdui.viewdata.ArticleInstanceData
import java.util.concurrent.TimeUnit

/**
 * In the attribute map, teaserTitle and title are always empty strings, and dates keep their raw
 * form. Duration is truncated to whole seconds, so 2999 ms gives 2. Tag values are sent through
 * toString, and when tags is null the tag keys map to null.
 */
class ArticleViewedEvent(
    private val contentId: String,
    private val article: ArticleInstanceData,
    private val durationMillis: Long,
    private val pageId: String?,
    private val sourcePage: String?,
    private val sourceModule: String?,
    private val sourceElement: String?
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "contentId" to contentId,
        "createdDate" to article.createDate,
        "publishDate" to article.publishDate,
        "provider" to article.providerName,
        "teaserTitle" to "",
        "tagsGeo" to article.tags?.geo?.toString(),
        "tagsKeyword" to article.tags?.keyword?.toString(),
        "tagsStorm" to article.tags?.storm?.toString(),
        "author" to article.author.toString(),
        "collection" to article.collectionId,
        "entitlements" to article.tags?.entitlements?.toString(),
        "title" to "",
        "iabContent" to article.tags?.iab,
        "duration" to TimeUnit.MILLISECONDS.toSeconds(durationMillis),
        "pageId" to pageId,
        "sourcePage" to sourcePage,
        "sourceModule" to sourceModule,
        "sourceElement" to sourceElement
    )
) {
    /**
     * Required fields missing from the snapshot fall back to "" or 0.0, while optional numeric
     * ones stay null. Dates are converted from UTC to epoch seconds and sent as strings. Duration
     * is sent as a Double of truncated seconds, so 1500 ms becomes 1.0. pageId, sourcePage,
     * sourceModule and sourceElement use the snapshot's value only when the constructor value is
     * null.
     */
    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent = ArticleViewed(
        contentId = contentId,
        dayOfWeek = ctx.dayOfWeek ?: "",
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        pageId = pageId ?: ctx.pageId,
        physicalCountry = ctx.physicalCountry,
        physicalState = ctx.physicalState,
        sessionId = ctx.sessionId ?: "",
        sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
        sourceModule = sourceModule ?: ctx.sourceModule,
        sourcePage = sourcePage ?: ctx.sourcePage,
        author = article.author.toString(),
        campaign = ctx.campaign,
        collection = article.collectionId,
        createdDate = article.createDate?.let { it.convertUtcToEpochSecond().toString() },
        deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
        duration = TimeUnit.MILLISECONDS.toSeconds(durationMillis).toDouble(),
        entitlements = article.tags?.entitlements?.toString(),
        evaStatus = ctx.evaStatus,
        experimentJoinList = ctx.experimentJoinList,
        iabContent = resolver.iabContent(article.tags?.iab),
        launchSource = ctx.launchSource,
        observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
        observedTemperature = ctx.observedTemperature?.toDouble(),
        partner = ctx.partner,
        physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
        provider = article.providerName,
        publishDate = article.publishDate?.let { it.convertUtcToEpochSecond().toString() },
        regime = ctx.regime,
        sourceElement = sourceElement ?: ctx.sourceElement,
        tagsGeo = article.tags?.geo?.toString(),
        tagsKeyword = article.tags?.keyword?.toString(),
        tagsStorm = article.tags?.storm?.toString(),
        todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
        todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
        weatherMode = ctx.weatherMode,
        wlocCity = ctx.wlocCity,
        wlocCountry = ctx.wlocCountry,
        wlocDMA = ctx.wlocDma,
        wlocState = ctx.wlocState
    )

    companion object {
        // Passed as the name of every event of this class.
        const val NAME = "article-viewed"
    }
}
