package com.weather.corgikit.analytics.hightouchcontract

import com.weather.corgikit.analytics.hightouchcontract.generated.PageViewed

/**
 * Maps page-viewed enriched analytics context to the [PageViewed] contract object.
 *
 * The object is constructed by calling [PageViewed] directly. Its required fields map
 * one-to-one to the same-named [ContextSnapshot] fields, with numeric context values widened
 * to `Double` and fixed defaults (`""` / `0.0`) applied for any context value that is absent,
 * so the mapping is total. The source fields default to the snapshot's own values; fields not
 * passed here keep the object's defaults.
 */
fun pageViewedContract(
    ctx: ContextSnapshot,
    pageId: String?,
    adsMetricsUnitAndZone: String? = null,
    sourceModule: String? = ctx.sourceModule,
    sourceElement: String? = ctx.sourceElement,
    sourcePage: String? = ctx.sourcePage,
): PageViewed {
    // page comes from the pageId argument, not ctx.pageId, so a null pageId is sent as null. The
    // source fields fall back to snapshot values only when the caller omits them; passing null
    // explicitly sends null. eva_status is passed through without a "" default, unlike
    // moduleViewedContract. A missing sessionStartTime becomes 0.0, which cannot be told apart
    // from a real zero.
    return PageViewed(
        dayOfWeek = ctx.dayOfWeek.orEmpty(),
        deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        pageId = pageId,
        physicalCountry = ctx.physicalCountry,
        physicalState = ctx.physicalState,
        sessionId = ctx.sessionId.orEmpty(),
        sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
        sourceElement = sourceElement,
        sourceModule = sourceModule,
        sourcePage = sourcePage,
        adsMetricsUnitAndZone = adsMetricsUnitAndZone,
        campaign = ctx.campaign,
        evaStatus = ctx.evaStatus,
        experimentJoinList = ctx.experimentJoinList,
        launchSource = ctx.launchSource,
        localSevere = ctx.localSevere,
        observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
        observedTemperature = ctx.observedTemperature?.toDouble(),
        pageCount = ctx.pageCount?.toDouble(),
        partner = ctx.partner,
        physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
        regime = ctx.regime,
        todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
        todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
        utmCampaign = ctx.utmCampaign,
        utmMedium = ctx.utmMedium,
        utmSource = ctx.utmSource,
        weatherMode = ctx.weatherMode,
        wlocCity = ctx.wlocCity,
        wlocCountry = ctx.wlocCountry,
        wlocDMA = ctx.wlocDma,
        wlocState = ctx.wlocState,
        zoomLevel = ctx.zoomLevel,
    )
}
