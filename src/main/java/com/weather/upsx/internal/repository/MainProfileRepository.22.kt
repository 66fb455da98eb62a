package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.SegmentMetrics
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    override val segmentMetricsFlow: Flow<SegmentMetrics>
) : ProfileRepository {

    /**
     * Runs on Dispatchers.IO. Errors thrown locally or remotely come back as Result.failure rather
     * than being thrown.
     */
    override suspend fun getSegmentMetrics(remotePull: Boolean): Result<SegmentMetrics> =
        withContext(Dispatchers.IO) {
            try {
                val getSegmentMetricsBlock: suspend () -> Result<SegmentMetrics> = {
                    fetchRemoteSegmentMetrics()
                }
                // try to get segment metrics from data store first
                val local = dataStore.getSegmentMetrics()
                val dsMetrics = local.getOrNull()

                // The cached value is used only when the read succeeded and held metrics.
                // remotePull = true always takes the remote path, even with a valid cache.
                if (local.isSuccess && dsMetrics != null && !remotePull) {
                    _segmentMetricsFlow.emit(dsMetrics)
                    Result.success(dsMetrics)
                } else {
                    // otherwise, make remote request
                    val remoteSegmentMetricsResult = requestWithLock("getSegmentMetrics") {
                        getSegmentMetricsBlock()
                    }
                    val remoteMetrics = remoteSegmentMetricsResult.getOrNull()
                    if (remoteSegmentMetricsResult.isSuccess && remoteMetrics != null) {
                        // persist to data store
                        val persist = dataStore.saveSegmentMetrics(remoteMetrics)
                        // A failed save is only logged, and the remote result still goes on to
                        // emitIfSuccess.
                        if (persist.isFailure) {
                            val upsx = LoggingMetaTags.upsx
                            // build the message only if some adapter accepts this tag
                            if (logger.adapters.any { it.filter.w("MainProfileRepository", upsx) }) {
                                val message =
                                    "getSegmentMetrics - failed to persist to datastore: ${persist.exceptionOrNull()}"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.e("MainProfileRepository", upsx)) {
                                        adapter.w("MainProfileRepository", upsx.distinct(), message)
                                    }
                                }
                            }
                        }
                    }

                    emitIfSuccess(remoteSegmentMetricsResult, _segmentMetricsFlow)
                }
            } catch (e: Throwable) {
                // Catching Throwable also catches CancellationException. ensureActive rethrows it
                // when this coroutine was cancelled, so cancellation propagates instead of
                // becoming a failed Result.
                ensureActive()
                Result.failure(e)
            }
        }

    companion object
}
