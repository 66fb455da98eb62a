/*
 * Animates the view model's progress down to zero whenever any Long is emitted, holding the
 * Finishing state meanwhile, then restores Normal and stamps the shared last-update time.
 */
package com.weather.corgikit.view

import com.weather.corgikit.logging.LoggingMetaTags

import java.time.Instant

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class RootRefreshCollector(private val model: PullToRefreshViewModel): FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        model.logger.d("PullToRefreshViewModel", LoggingMetaTags.viewModel) {
            "Root refresh"
        }
        model.lockProgress.value = PullToRefreshViewModel.State.Finishing
        var tempProgress = model._progress.value
        // Drops 0.1 every 5 ms, so from 0.35 it writes 0.25, 0.15, 0.05, then a negative value,
        // and stops.
        while (tempProgress > 0) {
            tempProgress -= 0.1f
            model._progress.value = tempProgress
            delay(5L)
        }
        model.lockProgress.value = PullToRefreshViewModel.State.Normal
        PullToRefreshViewModel.lastTimeUpdated = Instant.now()
    }


}
