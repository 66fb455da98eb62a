/*
 * Pairs a routine's id with its summary result: the next UTC occurrence is computed first, then
 * passed to the summary fetch for that routine.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Loads summary for [routine]; returns (routineId, Result).
 * Any failure is logged and returned as a failed Result.
 */
suspend fun MainRoutineSummaryRepository.getSummaryResult(routine: Routine): Pair<String, Result<RoutineSummaryResponse>> =
    routine.id to
        try {
            val occurrenceUtc = calculateNextOccurrenceUtc(routine)

            fetchSummary(routine, occurrenceUtc)
        } catch (e: Exception) {
            logger.e("RoutineSummaryRepo", LoggingMetaTags.routines, e) {
                "Cannot calculate occurrence for routine ${routine.id}: ${e.message}"
            }
            // The id is still returned, so failures stay matched to their routine.
            Result.failure(e)
        }
