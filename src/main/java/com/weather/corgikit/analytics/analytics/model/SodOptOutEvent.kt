/*
 * Describes the sod-optout analytics event, which has an empty attribute map and draws all its
 * data from the ContextSnapshot. It mirrors SodOptInEvent field for field, differing only in its
 * event name and in building the generated SodOptout contract. Numeric snapshot values are
 * converted to Double. Only dayOfWeek, hourOfDay, sessionId and sessionStartTime get an
 * empty-string or 0.0 default.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SodOptout

class SodOptOutEvent : AnalyticEvent(name = NAME, attributes = emptyMap()) {

    companion object {
        const val NAME = "sod-optout"
    }

    /**
     * This mapping matches SodOptInEvent line for line, including the nullable deviceTimeZone and
     * the wlocDma to wlocDMA rename. A change to how context fields are mapped there needs the
     * same change here to keep both contracts filled the same way.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        SodOptout(
            dayOfWeek = ctx.dayOfWeek ?: "",
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionId = ctx.sessionId ?: "",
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
}
