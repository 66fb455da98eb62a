/*
 * Reports that the user opted out of sensitive data collection, mirroring the opt-in event field
 * for field but producing a SensitiveDataOptout contract. The attribute map is empty, so all
 * contract data comes from the ContextSnapshot, and toContract always returns a contract rather
 * than null. Missing required fields fall back to an empty string or 0.0, and optional fields,
 * including deviceTimeZone, stay null when missing.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SensitiveDataOptout

/**
 * Analytics event emitted when the user opts out of sensitive data collection.
 */
class SensitiveDataOptOutEvent :
    AnalyticEvent(name = NAME, attributes = emptyMap()) {

    /**
     * Fills the contract with the same context mapping as the opt-in event. A change to one
     * mapping likely needs the same change in the other to keep the two events consistent.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? =
        SensitiveDataOptout(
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
        // Event name for the opt-out case; it differs from the opt-in name only in its last
        // segment.
        const val NAME = "sensitive-data-optout"
    }
}
