/*
 * Builds the analytics event for the end of a session from the Session and its length in seconds.
 * The constructor fills the attribute map once, with the session id, start time and duration.
 * Later, toContract combines the same values with a ContextSnapshot from the caller to form a
 * typed SessionEnd contract. If the snapshot lacks a required field, that field falls back to ""
 * or 0.0. Optional context fields stay null.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SessionEnd
import com.weather.corgikit.analytics.session.model.Session

/** Event fired when a user session ends. */
class SessionEndEvent(
    private val session: Session,
    private val durationSeconds: Long,
) : AnalyticEvent(
    name = NAME,
    attributes =
        mapOf(
            "sessionId" to session.id,
            "sessionStartTime" to session.startTimeMillis,
            "duration" to durationSeconds,
        ),
) {
    /**
     * Session id and start time come from the held Session, not from ctx, and the resolver is not
     * read. Long values become Double: a duration of 90L is sent as 90.0. A null hourOfDay is sent
     * as 0.0, which is the same value as hour 0.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        SessionEnd(
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            duration = durationSeconds.toDouble(),
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            launchSource = ctx.launchSource ?: "",
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionId = session.id,
            sessionStartTime = session.startTimeMillis.toDouble(),
            // ContextSnapshot mappings
            campaign = ctx.campaign,
            evaStatus = ctx.evaStatus,
            experimentJoinList = ctx.experimentJoinList,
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
        // Event name given to AnalyticEvent by the constructor. Because it is a const on the
        // companion, callers can match on it without an instance.
        const val NAME = "session-end"
    }
}
