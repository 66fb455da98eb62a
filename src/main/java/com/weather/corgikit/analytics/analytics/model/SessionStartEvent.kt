/*
 * Builds the session-start analytics event. It adds an optional device location and an optional
 * pressure reading to the session id and start time. When location is null, every location value
 * is null in both the attribute map and the contract. The attribute map is fixed at construction.
 * Later, toContract merges these values with a ContextSnapshot to form a SessionStart contract,
 * and required context fields default to "" or 0.0.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.SessionStart
import com.weather.corgikit.analytics.hightouchcontract.toContractDouble
import com.weather.corgikit.analytics.session.model.Session
import com.weather.sensorkit.location.LocationEvent

/** Event fired when a user session begins. */
class SessionStartEvent(
    private val session: Session,
    private val location: LocationEvent?,
    private val pressure: Float?,
) : AnalyticEvent(
    name = NAME,
    attributes =
        mapOf(
            "sessionId" to session.id,
            "sessionStartTime" to session.startTimeMillis,
            ATTR_LAT_FULL to location?.latitude,
            ATTR_LONG_FULL to location?.longitude,
            ATTR_PRESSURE to pressure,
            ATTR_VERT_ACCURACY to location?.verticalAccuracyMeters,
            ATTR_HORIZ_ACCURACY to location?.accuracy,
            ATTR_ALTITUDE to location?.altitude,
            ATTR_SPEED to location?.speed,
        ),
) {
    /**
     * The resolver is not read. Accuracy, vertical accuracy, speed and pressure pass through
     * toContractDouble, while latitude, longitude and altitude are passed on unconverted. Each of
     * these uses a safe call, so a null location or null pressure gives null instead of a
     * conversion. Unlike SessionEndEvent, this contract also carries the utmCampaign, utmMedium
     * and utmSource fields from ctx.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        SessionStart(
            altitude = location?.altitude,
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            horizAccuracy = location?.accuracy?.toContractDouble(),
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            latFull = location?.latitude,
            launchSource = ctx.launchSource ?: "",
            longFull = location?.longitude,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            pressure = pressure?.toContractDouble(),
            sessionId = session.id,
            sessionStartTime = session.startTimeMillis.toDouble(),
            vertAccuracy = location?.verticalAccuracyMeters?.toContractDouble(),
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
            speed = location?.speed?.toContractDouble(),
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
        )

    companion object {
        const val NAME = "session-start"

        // The location and pressure attribute keys are the same strings as the matching
        // SessionStart parameter names. The map and the contract therefore label each value alike.
        // These keys are private and used only in the attribute map.
        private const val ATTR_LAT_FULL = "latFull"
        private const val ATTR_LONG_FULL = "longFull"
        private const val ATTR_PRESSURE = "pressure"
        private const val ATTR_VERT_ACCURACY = "vertAccuracy"
        private const val ATTR_HORIZ_ACCURACY = "horizAccuracy"
        private const val ATTR_ALTITUDE = "altitude"
        private const val ATTR_SPEED = "speed"
    }
}
