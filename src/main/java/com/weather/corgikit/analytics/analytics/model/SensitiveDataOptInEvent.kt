/*
 * Reports that the user opted into sensitive data collection. The event carries an empty attribute
 * map, so every contract field comes from the ContextSnapshot. toContract always builds a
 * SensitiveDataOptin and never returns null. The required day, hour, session id and session start
 * fields default to an empty string or 0.0, while deviceTimeZone stays null when missing, unlike
 * the 0.0 default in RoutineActionEvent.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SensitiveDataOptin

/**
 * Analytics event emitted when the user opts into sensitive data collection.
 */
class SensitiveDataOptInEvent :
    AnalyticEvent(name = NAME, attributes = emptyMap()) {

    /**
     * Builds the contract only from context values, converting numeric fields to Double. The
     * resolver parameter is accepted to match the toContract signature of the base class.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? =
        SensitiveDataOptin(
            dayOfWeek = ctx.dayOfWeek.orEmpty(),
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionId = ctx.sessionId.orEmpty(),
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            campaign = ctx.campaign,
            deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            localSevere = ctx.localSevere,
            observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
            observedTemperature = ctx.observedTemperature?.toDouble(),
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
        // Event name used both for the AnalyticEvent name and to tell this event apart from the
        // opt-out event.
        const val NAME = "sensitive-data-optin"
    }
}
