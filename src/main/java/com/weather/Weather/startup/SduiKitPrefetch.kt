/*
 * The start-up sub-job that prefetches view data (PREFETCH_VIEW_DATAS) through the SDUI kit's
 * Weather.
 */
package com.weather.Weather.startup

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.corgikit.StartupScreensRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch


/**
 * SubJob that fills the SDUI kit's weather cache at start-up: once the first start-up screen has
 * been emitted and the network is online, it fetches the view data named by each list that
 * [mobileVersions] emits for the current global params, and again whenever the location, language
 * or units of those params change. A new list replaces the prefetch of the one before.
 */
internal class SduiKitPrefetchSubJob(
    private val logger: Logger,
    private val sduiKitFlow: DeferredValue<Weather>,
    private val mobileVersions: Flow<List<String>>,
    private val startupScreensRepository: StartupScreensRepository,
    private val networkStateReader: NetworkStateReader,
    dispatchers: AppDispatchers,
) : LifeCycleSubJob {
    private val coroutineScope = createScope("SduiKitPrefetchSubJob", dispatcher = dispatchers.default)
    private var prefetchJob by cancelingJob()

    override suspend fun onStart() {
        prefetchJob = coroutineScope.launch {
            try {
                // The prefetch does not compete with the requests of the first screen.
                startupScreensRepository.hasEmittedFirstScreen.first { it }
                networkStateReader.state.first { it is NetworkStateReader.State.OnLine }
                val weather = sduiKitFlow.await()
                mobileVersions.collectLatest { viewDatas ->
                    val dataTypes = viewDatas.map { WeatherDataType.fromServerName(it) }.distinct()
                    logger.d(TAG, LoggingMetaTags.startup) { "prefetching $dataTypes" }
                    weather.globalParams
                        .filter { params -> dataTypes.all { isSettled(it, params) } }
                        .distinctUntilChangedBy { prefetchKeyOf(it) }
                        .collectLatest { weather.fetch(dataTypes).first() }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.startup, e) { "SDUI kit prefetch failed: ${e.message}" }
            }
        }
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.startup) { "onStop - cancelling the prefetch" }
        prefetchJob.cancel()
    }

    companion object {
        private const val TAG = "SduiKitPrefetchSubJob"

        /** What makes two params fetch different data: the location, language and units. */
        @JvmStatic
        fun prefetchKeyOf(params: WeatherParams): String =
            "${params.geocode ?: params.placeId}|${params.language}|${params.units}"

        /** The params name a location to fetch [type] for. */
        @JvmStatic
        fun isSettled(type: WeatherDataType, params: WeatherParams): Boolean =
            params.geocode != null || params.placeId != null
    }
}
