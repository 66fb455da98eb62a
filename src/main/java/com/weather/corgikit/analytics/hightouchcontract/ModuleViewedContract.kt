package com.weather.corgikit.analytics.hightouchcontract

import com.weather.corgikit.analytics.hightouchcontract.generated.ModuleViewed

/**
 * Maps enriched analytics context, a module identifier, and a module position to the
 * [ModuleViewed] contract object.
 *
 * The object is constructed by calling [ModuleViewed] directly. Its required fields map
 * one-to-one to the same-named [ContextSnapshot] fields, with numeric context values widened
 * to `Double` and fixed defaults (`""` / `0.0`) applied for any context value that is absent so
 * the mapping is total. Fields not passed here keep the object's defaults.
 */
fun moduleViewedContract(
    ctx: ContextSnapshot,
    moduleId: String,
    modulePosition: String? = null,
    upsellPlacement: String? = null,
    bulletCount: Double? = null,
    bulletType: String? = null,
): ModuleViewed {
    // Only day_of_week, device_time_zone, eva_status, hour_of_day, session_id and
    // session_start_time get fallbacks. page, physical_country and physical_state pass through
    // unchanged. An absent number becomes 0.0, so a missing hourOfDay reads the same as midnight.
    // A present one is widened, for example 14 becomes 14.0. Unlike pageViewedContract, eva_status
    // is defaulted to "" here.
    return ModuleViewed(
        dayOfWeek = ctx.dayOfWeek.orEmpty(),
        deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
        evaStatus = ctx.evaStatus.orEmpty(),
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        moduleId = moduleId,
        pageId = ctx.pageId,
        physicalCountry = ctx.physicalCountry,
        physicalState = ctx.physicalState,
        sessionId = ctx.sessionId.orEmpty(),
        sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
        bulletCount = bulletCount,
        bulletType = bulletType,
        campaign = ctx.campaign,
        experimentJoinList = ctx.experimentJoinList,
        launchSource = ctx.launchSource,
        localSevere = ctx.localSevere,
        modulePosition = modulePosition,
        observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
        observedTemperature = ctx.observedTemperature?.toDouble(),
        partner = ctx.partner,
        physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
        regime = ctx.regime,
        todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
        todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
        upsellPlacement = upsellPlacement,
        weatherMode = ctx.weatherMode,
        wlocCity = ctx.wlocCity,
        wlocCountry = ctx.wlocCountry,
        wlocDMA = ctx.wlocDma,
        wlocState = ctx.wlocState,
    )
}
