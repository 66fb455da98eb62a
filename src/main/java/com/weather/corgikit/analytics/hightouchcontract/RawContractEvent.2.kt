package com.weather.corgikit.analytics.hightouchcontract

import com.weather.corgikit.analytics.hightouchcontract.generated.AdStarted
import com.weather.corgikit.analytics.hightouchcontract.generated.ArticleViewEnd
import com.weather.corgikit.analytics.hightouchcontract.generated.ArticleViewed
import com.weather.corgikit.analytics.hightouchcontract.generated.AssetViewed
import com.weather.corgikit.analytics.hightouchcontract.generated.ContentLinkClick
import com.weather.corgikit.analytics.hightouchcontract.generated.ContentShared
import com.weather.corgikit.analytics.hightouchcontract.generated.Interaction
import com.weather.corgikit.analytics.hightouchcontract.generated.ModuleViewed
import com.weather.corgikit.analytics.hightouchcontract.generated.SlideshowClick
import com.weather.corgikit.analytics.hightouchcontract.generated.VideoBegin
import com.weather.corgikit.analytics.hightouchcontract.generated.VideoEnded

/**
 * Event name -> the contract-declared property names for each event that can arrive
 * from a web view.
 */
val WEB_VIEW_CONTRACT_PROPERTIES: Map<String, Set<String>> = mapOf(
    "article-viewed" to ArticleViewed.PROPERTY_NAMES,
    "article-view-end" to ArticleViewEnd.PROPERTY_NAMES,
    "content-shared" to ContentShared.PROPERTY_NAMES,
    "asset-viewed" to AssetViewed.PROPERTY_NAMES,
    "module-viewed" to ModuleViewed.PROPERTY_NAMES,
    "interaction" to Interaction.PROPERTY_NAMES,
    "video-begin" to VideoBegin.PROPERTY_NAMES,
    "video-ended" to VideoEnded.PROPERTY_NAMES,
    "ad-started" to AdStarted.PROPERTY_NAMES,
    "content-link-click" to ContentLinkClick.PROPERTY_NAMES,
    "slideshow-click" to SlideshowClick.PROPERTY_NAMES,
)

/// The snapshot's context attributes keyed by their wire names; null values are left out.
fun ContextSnapshot.toAttributeMap(): Map<String, Any> =
    listOf(
        "sessionId" to sessionId,
        "sessionStartTime" to sessionStartTime,
        "dayOfWeek" to dayOfWeek,
        "hourOfDay" to hourOfDay,
        "deviceTimeZone" to deviceTimeZone,
        "physicalCountry" to physicalCountry,
        "physicalState" to physicalState,
        "regime" to regime,
        "weatherMode" to weatherMode,
        "launchSource" to launchSource,
        "campaign" to campaign,
        "partner" to partner,
        "evaStatus" to evaStatus,
        "experimentJoinList" to experimentJoinList,
        "pageId" to pageId,
        "sourceModule" to sourceModule,
        "sourcePage" to sourcePage,
        "sourceElement" to sourceElement,
        "wlocCity" to wlocCity,
        "wlocCountry" to wlocCountry,
        "wlocDMA" to wlocDma,
        "wlocState" to wlocState,
        "physicalWeatherCondition" to physicalWeatherCondition,
        "localSevere" to localSevere,
        "observedTemperature" to observedTemperature,
        "observedFeelsLikeTemperature" to observedFeelsLikeTemperature,
        "todayForecastDayTemperature" to todayForecastDayTemperature,
        "todayForecastNightTemperature" to todayForecastNightTemperature,
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
