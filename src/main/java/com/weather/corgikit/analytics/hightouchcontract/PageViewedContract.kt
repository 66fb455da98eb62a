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
        day_of_week = ctx.dayOfWeek.orEmpty(),
        device_time_zone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
        hour_of_day = ctx.hourOfDay?.toDouble() ?: 0.0,
        page = pageId,
        physical_country = ctx.physicalCountry,
        physical_state = ctx.physicalState,
        session_id = ctx.sessionId.orEmpty(),
        session_start_time = ctx.sessionStartTime?.toDouble() ?: 0.0,
        source_element = sourceElement,
        source_module = sourceModule,
        source_page = sourcePage,
        ads_metrics_unit_and_zone = adsMetricsUnitAndZone,
        campaign = ctx.campaign,
        eva_status = ctx.evaStatus,
        experiment_join_list = ctx.experimentJoinList,
        launch_source = ctx.launchSource,
        local_severe = ctx.localSevere,
        observed_feels_like_temperature = ctx.observedFeelsLikeTemperature?.toDouble(),
        observed_temperature = ctx.observedTemperature?.toDouble(),
        page_count = ctx.pageCount?.toDouble(),
        partner = ctx.partner,
        physical_weather_condition = ctx.physicalWeatherCondition?.toDouble(),
        regime = ctx.regime,
        today_forecast_day_temperature = ctx.todayForecastDayTemperature?.toDouble(),
        today_forecast_night_temperature = ctx.todayForecastNightTemperature?.toDouble(),
        utm_campaign = ctx.utmCampaign,
        utm_medium = ctx.utmMedium,
        utm_source = ctx.utmSource,
        weather_mode = ctx.weatherMode,
        wloc_city = ctx.wlocCity,
        wloc_country = ctx.wlocCountry,
        wloc_dma = ctx.wlocDma,
        wloc_state = ctx.wlocState,
        zoom_level = ctx.zoomLevel,
    )
}
