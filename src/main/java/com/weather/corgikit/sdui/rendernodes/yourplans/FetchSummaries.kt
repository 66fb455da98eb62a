/*
 * Fetches summaries for plans that are not yet cached, in batches of five spaced 100 ms apart. It
 * merges each batch into the shared cache and the attempted-id set, and signals an update after
 * every batch and once at the end.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import kotlinx.coroutines.delay

suspend fun fetchSummaries(viewModel: YourPlansViewModel, plans: List<Routine>) {
    // Only successes are cached, so plans that failed before are fetched again.
    val toFetch =
        plans.filter { p ->
            !viewModel.summariesCache.value.containsKey(p.id)
        }

    // Fetch in batches of 5, pausing between batches
    val chunks = toFetch.chunked(5)
    // For example, 12 uncached plans give batches of 5, 5 and 2, with two 100 ms pauses.
    chunks.forEachIndexed { index, chunk ->
        if (index > 0) delay(100L)

        val fetched = viewModel.routineSummaryRepository.getSummaries(chunk)

        // If another writer replaced the cache between the read and the write, the merge is redone
        // on the new value, so no update is lost.
        do {
            val old = viewModel.summariesCache.value
            val updates =
                fetched
                    .mapNotNull { (k, r) ->
                        r.getOrNull()?.let { summary -> k to summary }
                    }.toMap()
            val newCache = old + updates
        } while (!viewModel.summariesCache.compareAndSet(old, newCache))

        do {
            val old = viewModel.summaryAttemptedIds.value
            // Every returned id is marked attempted, failed ones included.
            val newAttempted = old + fetched.keys
        } while (!viewModel.summaryAttemptedIds.compareAndSet(old, newAttempted))

        fetched
            .filterValues { it.isFailure }
            .forEach { (planId, res) ->
                val error = res.exceptionOrNull() ?: return@forEach
                val routines = LoggingMetaTags.routines
                if (viewModel.logger.adapters.any { it.filter.e("YourPlansVM", routines) }) {
                    val message = "Failed to fetch summary for plan $planId: ${error.message}"
                    for (adapter in viewModel.logger.adapters) {
                        if (adapter.filter.e("YourPlansVM", routines)) {
                            adapter.e("YourPlansVM", routines.distinct(), error, message)
                        }
                    }
                }
            }

        viewModel.emitSummariesUpdate()
    }

    // This final signal fires even when nothing needed fetching.
    viewModel.emitSummariesUpdate()
}
