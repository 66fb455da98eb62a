package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import java.time.LocalDate

/**
 * Maps routine data to driver card display data.
 */
interface RoutineDriverItemMapper {

    /**
     * Formats a date as a short display string.
     */
    fun formatDateShort(date: LocalDate): String

    /**
     * Creates a placeholder item shown when the user is not logged in.
     */
    fun createNotLoggedInPlaceholder(): RoutineDriverItemData

    /**
     * Creates a placeholder item shown when there are no routines.
     */
    fun createEmptyStatePlaceholder(): RoutineDriverItemData

    /**
     * Finds the local date of the next occurrence of a routine, or null if there is none.
     */
    fun nextOccurrenceLocalDate(routine: Routine): LocalDate?

    /**
     * Formats the start and end times of a routine.
     */
    fun formatTimeWindowPair(routine: Routine): Pair<String, String>;

    /**
     * Maps an activity index to an ImpactLevel.
     */
    fun mapActivityIndexToImpactLevel(activityIndex: Int): ImpactLevel


    /**
     * Takes the current time as an argument, so the result depends only on what the caller passes.
     */
    fun calculateNextOccurrenceMillis(routine: Routine, currentTimeMillis: Long): Long


    /**
     * Like calculateNextOccurrenceMillis, this uses the caller's current time rather than reading
     * a clock.
     */
    fun calculateMembershipMillis(routine: Routine, currentTimeMillis: Long): Long

    fun toDriverItemData(routine: Routine): RoutineDriverItemData

    /**
     * summary may be null. With no other arguments, units are Imperial and both flags are false.
     */
    fun toDriverItemData(
        routine: Routine,
        summary: RoutineSummaryResponse?,
        unitSystem: AppState.UnitSystem = AppState.UnitSystem.Imperial,
        hasFetchFailed: Boolean = false,
        farFutureShowsCheckBackSoon: Boolean = false,
    ): RoutineDriverItemData

    /**
     * Unlike toDriverItemData, the unit system has no default here. The caller supplies the date
     * and says whether it lies beyond the forecast horizon.
     */
    fun toDriverItemDataForDate(
        routine: Routine,
        summary: RoutineSummaryResponse?,
        unitSystem: AppState.UnitSystem,
        targetDate: LocalDate,
        isBeyondForecastHorizon: Boolean,
        hasFetchFailed: Boolean = false,
        farFutureShowsCheckBackSoon: Boolean = false,
    ): RoutineDriverItemData
}
