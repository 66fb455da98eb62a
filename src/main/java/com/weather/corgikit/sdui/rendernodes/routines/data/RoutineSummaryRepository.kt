package com.weather.corgikit.sdui.rendernodes.routines.data

import java.time.LocalDate

/**
 * Covers one day of hourly pollen data.
 */
private const val HOURLY_POLLEN_WINDOW_HOURS = 24L
/**
 * Standard HTTP status for a successful response with no body.
 */
private const val HTTP_NO_CONTENT = 204
/**
 * 10_000 ms is 10 seconds.
 */
private const val KIT_TIMEOUT_MS = 10_000L
private const val MINUTE_GRANULARITY = 15
private const val NO_CONTENT_ERROR = "no content available"

/**
 * Repository for fetching routine summary data.
 */
interface RoutineSummaryRepository {
  /** Fetch summaries for multiple routines, one result per routine. */
  suspend fun getSummaries(
    routines: List<Routine>,
  ): Map<String, Result<RoutineSummaryResponse>>

  /** Fetch summary for a single routine, using [startsOnUtc] as the occurrence date. */
  suspend fun getSummaryForDate(
    routine: Routine,
    startsOnUtc: String,
  ): Result<RoutineSummaryResponse>

  /**
   * Returns the next [count] dates on which the routine occurs.
   */
  fun calculateUpcomingDates(routine: Routine, count: Int = 14): List<LocalDate>

  /**
   * Returns the routine's next occurrence as a UTC datetime string.
   */
  fun calculateNextOccurrenceUtc(routine: Routine): String

  /**
   * Returns the routine's occurrence on [targetDate] as a UTC datetime string.
   */
  fun calculateOccurrenceUtcForDate(routine: Routine, targetDate: LocalDate): String
}
