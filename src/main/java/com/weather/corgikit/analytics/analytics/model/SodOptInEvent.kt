/*
 * Describes the sod-optin analytics event, which has no attributes of its own. Everything it
 * reports comes from the ContextSnapshot when toContract maps it into the generated SodOptin
 * contract. Numeric snapshot values are converted to Double, and only dayOfWeek, hourOfDay,
 * sessionId and sessionStartTime get defaults when missing (an empty string or 0.0).
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SodOptin

class SodOptInEvent : AnalyticEvent(name = NAME, attributes = emptyMap()) {

    companion object {
        const val NAME = "sod-optin"
    }

    /**
     * Unlike the signup, tooltip and login events, deviceTimeZone here has no 0.0 fallback. A
     * missing time zone therefore stays null in the contract instead of reading as zero. The same
     * applies to the weather and temperature fields. The snapshot's wlocDma is sent under the
     * contract's wlocDMA name.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        SodOptin(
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
