/*
 * Fills summariesCache for routines that have no cached summary and then emits one summaries
 * update for the full routine list. Missing routines are fetched from routineSummaryRepository in
 * batches. Each batch's successes are added to the cache. All returned ids are recorded in
 * summaryAttemptedIds, and errors are logged.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun RoutinesDriverListViewModel.fetchAndApplySummaries(
    routines: List<Routine>,
    registrationState: RoutinesDriverListViewModel.RegistrationState,
    isRoutineLimitReached: Boolean,
    unitSystem: AppState.UnitSystem,
) {
    // Holds Routine objects, not ids: each routine whose id has no entry in summariesCache.
    val missingSummaryIds = routines.filter { it.id !in summariesCache.value }

    // When every routine is already cached, no fetch runs and the update is emitted at once.
    if (missingSummaryIds.isEmpty()) {
        emitSummariesUpdate(
            routines = routines,
            registrationState = registrationState,
            isRoutineLimitReached = isRoutineLimitReached,
            unitSystem = unitSystem,
        )
        return
    }

    logger.d("RoutinesDriverListVM", LoggingMetaTags.routines) {
        "Lazy loading summaries for ${missingSummaryIds.size} routines"
    }

    // Fetch in batches of 5, pausing 100 ms between batches
    val missingBatches: List<List<Routine>> = missingSummaryIds.chunked(5)
    // For example, 12 missing routines give batches of 5, 5 and 2, with a 100 ms pause before the
    // second and third.
    missingBatches.forEachIndexed { i: Int, batch: List<Routine> ->
        if (i > 0) delay(100L)
        logger.d("RoutinesDriverListVM", LoggingMetaTags.routines) {
            "Fetching summary batch ${i + 1}, size=${batch.size}"
        }
        val summaryResults: Map<String, Result<RoutineSummaryResponse>> = routineSummaryRepository.getSummaries(batch)

        val successes: List<Pair<String, RoutineSummaryResponse>> = summaryResults.mapNotNull { (id, result) ->
            result.getOrNull()?.let { id to it }
        }

        // Only successful results are cached, so failed ids stay missing and are fetched again by
        // a later call.
        summariesCache.update { it + successes }

        // Every id the repository returned is marked as attempted, whether its fetch succeeded or
        // failed.
        summaryAttemptedIds.update { it + summaryResults.keys }

        summaryResults.entries.forEach { entry ->
            val id = entry.key
            val err = entry.value.exceptionOrNull()
            if (err != null) {
                logger.e("RoutinesDriverListVM", LoggingMetaTags.routines, err) {
                    "Failed to fetch summary for routine $id: ${err.message}"
                }
            }
        }
    }

    // The update is emitted once, after all batches, not after each one.
    emitSummariesUpdate(
        routines = routines,
        registrationState = registrationState,
        isRoutineLimitReached = isRoutineLimitReached,
        unitSystem = unitSystem,
    )
}
