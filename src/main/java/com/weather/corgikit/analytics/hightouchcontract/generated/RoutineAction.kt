package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Routine -- Action (`routine-action`).
 *
 * @property actionType Routine action type.
 * @property dayOfWeek Day of week.
 * @property deviceTimeZone Device time zone.
 * @property evaStatus Eva status.
 * @property hourOfDay Hour of day.
 * @property isRepeat Whether the action is a repeat.
 * @property name Name.
 * @property physicalCountry Physical country.
 * @property physicalState Physical state.
 * @property routineId Routine identifier.
 * @property routineType Routine type.
 * @property sessionId Session identifier.
 * @property sessionStartTime Session start time.
 * @property campaign Campaign.
 * @property daysOfWeek Days of week.
 * @property durationMinutes Duration in minutes.
 * @property endTime End time.
 * @property experimentJoinList List of experiments joined.
 * @property latitude Latitude.
 * @property launchSource Launch source.
 * @property localSevere Local severe weather flag.
 * @property locationDisplayName Display name of the location.
 * @property longitude Longitude.
 * @property observedFeelsLikeTemperature Observed 'feels like' temperature.
 * @property observedTemperature Observed temperature.
 * @property partner Partner.
 * @property physicalWeatherCondition Weather condition for the physical location.
 * @property regime Regime.
 * @property sourceModule Source module.
 * @property sourcePage Source page.
 * @property startTime Start time.
 * @property timezone Timezone.
 * @property todayForecastDayTemperature Today's day forecast temperature.
 * @property todayForecastNightTemperature Today's night forecast temperature.
 * @property weatherMode Weather mode.
 * @property wlocCity City.
 * @property wlocCountry Country.
 * @property wlocDMA DMA code.
 * @property wlocState State.
 */
data class RoutineAction(
    val actionType: ActionType,
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String?,
    val hourOfDay: Double,
    val isRepeat: Boolean,
    val name: String,
    val physicalCountry: String?,
    val physicalState: String?,
    val routineId: String,
    val routineType: String,
    val sessionId: String,
    val sessionStartTime: Double,
    val campaign: String? = null,
    val daysOfWeek: String? = null,
    val durationMinutes: Double? = null,
    val endTime: Double? = null,
    val experimentJoinList: String? = null,
    val latitude: Double? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val locationDisplayName: String? = null,
    val longitude: Double? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val regime: String? = null,
    val sourceModule: String? = null,
    val sourcePage: String? = null,
    val startTime: Double? = null,
    val timezone: String? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null,
) : HightouchContractEvent {
    /**
     * A getter over the constant keeps the instance's event name identical to NAME, which can be
     * read without an instance.
     */
    override val eventName: String get() = NAME

    /**
     * put writes its key even when the value is null, so evaStatus, physicalCountry, physicalState
     * and defaulted fields such as campaign, partner and weatherMode always appear in the map,
     * possibly as an explicit null. The other optional fields go through putIfNotNull instead.
     * Moving a field between the two changes which keys a consumer can rely on seeing. buildMap
     * keeps insertion order, so the keys come out in the order written here.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        // The enum's wire value is sent rather than the Kotlin enum itself, so renaming an
        // ActionType constant does not change the emitted attribute as long as its wire value
        // stays the same.
        put("actionType", actionType.wire)
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("hourOfDay", hourOfDay)
        put("isRepeat", isRepeat)
        put("name", name)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("routineId", routineId)
        put("routineType", routineType)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        putIfNotNull("daysOfWeek", daysOfWeek)
        putIfNotNull("durationMinutes", durationMinutes)
        putIfNotNull("endTime", endTime)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("latitude", latitude)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        putIfNotNull("locationDisplayName", locationDisplayName)
        putIfNotNull("longitude", longitude)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        putIfNotNull("regime", regime)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        putIfNotNull("startTime", startTime)
        putIfNotNull("timezone", timezone)
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        put("weatherMode", weatherMode)
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    companion object {
        const val NAME: String = "routine-action"
        /**
         * These 39 names match the 39 keys written by attributes(), one for one. A field added to
         * the constructor needs its key here and in attributes() too, or the two will disagree.
         * Because some keys are written only when non-null, a given attributes() map may hold
         * fewer keys than this set.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "actionType",
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "hourOfDay",
            "isRepeat",
            "name",
            "physicalCountry",
            "physicalState",
            "routineId",
            "routineType",
            "sessionId",
            "sessionStartTime",
            "campaign",
            "daysOfWeek",
            "durationMinutes",
            "endTime",
            "experimentJoinList",
            "latitude",
            "launchSource",
            "localSevere",
            "locationDisplayName",
            "longitude",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "partner",
            "physicalWeatherCondition",
            "regime",
            "sourceModule",
            "sourcePage",
            "startTime",
            "timezone",
            "todayForecastDayTemperature",
            "todayForecastNightTemperature",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState"
        )
    }
}
