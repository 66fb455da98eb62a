package com.weather.Weather.startup

import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.identity.TwcIdResult
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * SubJob that resolves the twcId asynchronously in the background.
 *
 * onStart does not wait for the resolution; it simply launches it
 * and returns.
 */
class TwcIdResolutionSubJob(
    private val twcIdProvider: TwcIdProvider,
    dispatchers: AppDispatchers
) : LifeCycleSubJob {

    private val coroutineScope = createScope("TwcIdResolutionSubJob", dispatcher = dispatchers.io)

    private var resolveJob: Job by cancelingJob()

    override suspend fun onStart() {
        // Launched on the io scope so onStart returns without waiting for the twcId.
        resolveJob = coroutineScope.launch {
            // Suspends until the provider emits a result other than Loading; the value itself is
            // discarded.
            twcIdProvider.twcId.first { it !is TwcIdResult.Loading }
        }
    }

}
