/*
 * Describes one save, edit or delete of a user's routine in two shapes, both built from the same
 * Routine fields. The first is a flat attribute map, built in the companion at construction and
 * handed to AnalyticEvent. The second is a typed RoutineAction contract, built only when
 * toContract is called, which combines the routine with a ContextSnapshot. The two shapes use
 * different formats: the map keeps start and end times as raw millis and repeat days as a list of
 * names, while the contract uses Doubles and one bracketed string. The repeat flag, duration and
 * day list must stay in step between the map and toContract.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.RoutineAction
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine

/**
 * Analytics event emitted when the user saves, edits, or deletes one of their routines.
 *
 * Tracks the action type (save, edit, delete) along with routine details such as type, location, and schedule.
 *
 * @param routine The routine being acted upon. Contains timing, location, type, and schedule data.
 * @param actionType The type of action performed on the routine.
 */
class RoutineActionEvent(
    private val routine: Routine,
    private val actionType: ActionType
) : AnalyticEvent(
    name = NAME,
    attributes = attributes(routine, actionType)
) {

    /**
     * Finds the generated ActionType whose wire string equals actionType.value; if no entry
     * matches, the result is null and no contract event is produced. Required context fields fall
     * back to an empty string or 0.0 when missing, while optional ones pass through as null.
     * Repeat days become one string, so two days named A and B give "[A, B]", and an empty set
     * gives null rather than "[]".
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? =
        com.weather.corgikit.analytics.hightouchcontract.generated.ActionType.entries
            .firstOrNull { it.wire == actionType.value }
            ?.let { type ->
                RoutineAction(
                    actionType = type,
                    dayOfWeek = ctx.dayOfWeek.orEmpty(),
                    hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
                    evaStatus = ctx.evaStatus,
                    isRepeat = routine.repeatFrequency != RepeatFrequency.DoesNotRepeat,
                    name = routine.eventName,
                    physicalCountry = ctx.physicalCountry,
                    physicalState = ctx.physicalState,
                    routineId = routine.id,
                    routineType = routine.activity.name,
                    sessionId = ctx.sessionId.orEmpty(),
                    sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
                    campaign = ctx.campaign,
                    deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
                    experimentJoinList = ctx.experimentJoinList,
                    daysOfWeek = routine.repeatDaysOfWeek.takeIf { it.isNotEmpty() }
                        ?.joinToString(prefix = "[", postfix = "]", separator = ", ") { it.name },
                    durationMinutes = durationMinutes(routine)?.toDouble(),
                    endTime = routine.weatherWindow.endDateMillis?.toDouble(),
                    latitude = routine.location?.latitude,
                    launchSource = ctx.launchSource,
                    localSevere = ctx.localSevere,
                    locationDisplayName = routine.location?.displayName,
                    longitude = routine.location?.longitude,
                    observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
                    observedTemperature = ctx.observedTemperature?.toDouble(),
                    partner = ctx.partner,
                    physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
                    regime = ctx.regime,
                    sourceModule = ctx.sourceModule,
                    sourcePage = ctx.sourcePage,
                    startTime = routine.weatherWindow.startDateMillis?.toDouble(),
                    timezone = routine.location?.ianaTimeZone,
                    todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
                    todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
                    weatherMode = ctx.weatherMode,
                    wlocCity = ctx.wlocCity,
                    wlocCountry = ctx.wlocCountry,
                    wlocDMA = ctx.wlocDma,
                    wlocState = ctx.wlocState,
                )
            }

    /**
     * Gives null unless both window ends are set. Integer division drops any partial minute: a
     * start of 0 and an end of 5_430_000 ms is 90.5 minutes, reported as 90. An end before the
     * start gives a negative count.
     */
    private fun durationMinutes(routine: Routine): Int? {
        val weatherWindow = routine.weatherWindow
        val endTimeInMilliseconds = weatherWindow.endDateMillis
        val startInMilliseconds = weatherWindow.startDateMillis
        return if (startInMilliseconds != null && endTimeInMilliseconds != null) {
            ((endTimeInMilliseconds - startInMilliseconds) / MILLIS_PER_MINUTE).toInt()
        } else {
            null
        }
    }

    /**
     * Represents the type of action performed on a routine.
     *
     * @param value Snake_case value representing that action on a routine
     */
    enum class ActionType(val value: String?) {
        /**
         * These strings are sent as the actionType attribute and must equal a generated ActionType
         * wire value, or toContract returns null.
         */
        Save("save"), Edit("edit"), Delete("delete")
    }

    companion object {

        /**
         * Event name passed to AnalyticEvent; the ATTR_ constants below are the keys of the
         * attribute map.
         */
        const val NAME = "routine-action"
        /**
         * 60_000 ms per minute, the divisor for both duration calculations in this class.
         */
        private const val MILLIS_PER_MINUTE = 60 * 1_000
        const val ATTR_ACTION_TYPE = "actionType"
        const val ATTR_END_TIME = "endTime"
        const val ATTR_DURATION_MINUTES = "durationMinutes"
        const val ATTR_IS_REPEAT = "isRepeat"
        const val ATTR_ROUTINE_ID = "routineId"

        const val ATTR_ROUTINE_TYPE = "routineType"
        const val ATTR_DAYS_OF_WEEK = "daysOfWeek"
        const val ATTR_START_TIME = "startTime"
        const val ATTR_NAME = "name"
        const val ATTR_LOCATION_DISPLAY_NAME = "locationDisplayName"
        const val ATTR_TIMEZONE = "timezone"
        const val ATTR_LATITUDE = "latitude"
        const val ATTR_LONGITUDE = "longitude"

        /**
         * Runs in the companion because it is evaluated as a superclass constructor argument,
         * before an instance exists, so the instance method durationMinutes cannot be called here.
         * Values may be null when the routine has no location or the window has no start or end
         * time.
         */
        private fun attributes(
            routine: Routine,
            actionType: ActionType
        ) = mapOf(
            // Routine Attributes
            ATTR_ROUTINE_ID to routine.id,

            // Action Attributes
            ATTR_ACTION_TYPE to actionType.value,

            // Location Attributes
            ATTR_LOCATION_DISPLAY_NAME to routine.location?.displayName,
            ATTR_TIMEZONE to routine.location?.ianaTimeZone,
            ATTR_LATITUDE to routine.location?.latitude,
            ATTR_LONGITUDE to routine.location?.longitude,

            // Schedule Attributes
            ATTR_NAME to routine.eventName,
            ATTR_ROUTINE_TYPE to routine.activity.name,
            ATTR_START_TIME to routine.weatherWindow.startDateMillis,
            ATTR_END_TIME to routine.weatherWindow.endDateMillis,
            ATTR_DURATION_MINUTES to routine.weatherWindow.let {
                // Repeats the durationMinutes calculation inline, with the same truncation and
                // null rules, so the map and the contract report the same minute count.
                val startInMilliseconds = it.startDateMillis
                val endTimeInMilliseconds = it.endDateMillis
                if (startInMilliseconds != null && endTimeInMilliseconds != null) {
                    ((endTimeInMilliseconds - startInMilliseconds) / MILLIS_PER_MINUTE).toInt()
                } else {
                    null
                }
            },
            ATTR_DAYS_OF_WEEK to routine.repeatDaysOfWeek
                .map { it.name }
                .ifEmpty { null },
            ATTR_IS_REPEAT to (routine.repeatFrequency != RepeatFrequency.DoesNotRepeat),
        )
    }
}
