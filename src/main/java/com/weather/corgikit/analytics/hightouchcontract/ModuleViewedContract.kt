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
        day_of_week = ctx.dayOfWeek.orEmpty(),
        device_time_zone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
        eva_status = ctx.evaStatus.orEmpty(),
        hour_of_day = ctx.hourOfDay?.toDouble() ?: 0.0,
        module = moduleId,
        page = ctx.pageId,
        physical_country = ctx.physicalCountry,
        physical_state = ctx.physicalState,
        session_id = ctx.sessionId.orEmpty(),
        session_start_time = ctx.sessionStartTime?.toDouble() ?: 0.0,
        bullet_count = bulletCount,
        bullet_type = bulletType,
        campaign = ctx.campaign,
        experiment_join_list = ctx.experimentJoinList,
        launch_source = ctx.launchSource,
        local_severe = ctx.localSevere,
        module_position = modulePosition,
        observed_feels_like_temperature = ctx.observedFeelsLikeTemperature?.toDouble(),
        observed_temperature = ctx.observedTemperature?.toDouble(),
        partner = ctx.partner,
        physical_weather_condition = ctx.physicalWeatherCondition?.toDouble(),
        regime = ctx.regime,
        today_forecast_day_temperature = ctx.todayForecastDayTemperature?.toDouble(),
        today_forecast_night_temperature = ctx.todayForecastNightTemperature?.toDouble(),
        upsell_placement = upsellPlacement,
        weather_mode = ctx.weatherMode,
        wloc_city = ctx.wlocCity,
        wloc_country = ctx.wlocCountry,
        wloc_dma = ctx.wlocDma,
        wloc_state = ctx.wlocState,
    )
}
