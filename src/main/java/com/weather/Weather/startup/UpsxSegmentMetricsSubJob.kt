/*
 * Keeps the user's UPSx segment metrics in app state (upsxSegmentMetrics, read into the context
 * params as "metrics"): from onCreate every value of upsxLib.segmentMetricsFlow is written there,
 * and each onStart asks UPSx for the metrics once the network is online (cached ones first), which
 * emits them on that flow. onStop cancels a request still waiting.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.SegmentMetrics
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.launch

class UpsxSegmentMetricsSubJob(
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val networkStateReader: NetworkStateReader,
    dispatchers: AppDispatchers,
) : LifeCycleSubJob {

    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.default)

    private var metricsJob by cancelingJob()
    private var fetchJob by cancelingJob()

    override suspend fun onCreate() {
        metricsJob = coroutineScope.launch {
            upsxLib.segmentMetricsFlow.collect { metrics ->
                appStateRepository.update(inspectInfo()) { withSegmentMetrics(metrics, it) }
            }
        }
    }

    override suspend fun onStart() {
        fetchJob = coroutineScope.launch {
            val result = networkStateReader.letOnline { upsxLib.getSegmentMetrics() }
            result.exceptionOrNull()?.let { throwable ->
                logger.w(TAG, LoggingMetaTags.upsx) { "getSegmentMetrics failed: $throwable" }
            }
        }
    }

    override suspend fun onStop() {
        fetchJob.cancel()
    }

    companion object {
        private const val TAG = "UpsxSegmentMetricsSubJob"

        @JvmStatic
        fun withSegmentMetrics(metrics: SegmentMetrics, state: AppState): AppState =
            state.copy(upsxSegmentMetrics = metrics.metrics.toPersistentMap())
    }
}
