/*
 * Holds a Compose state pairing the hourly forecast and current observations view data that the
 * view data provider has for one node id. The state is filled once at construction from the
 * provider's current key map and cache. It is kept live only after onDataChanged, which launches a
 * collection that combines one observe flow per type and replaces the state on each distinct pair.
 * The running collection is stored in job, and onCleanup cancels it.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.HourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.startWithNullable
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RadarAccumulationViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {
    companion object {
        private const val TAG = "RadarAccumulationViewModel"

        /**
         * Takes a one-time snapshot of the key map and cache and does not follow later changes.
         * When no key pair resolves for this type and id, it logs a warning and returns null
         * without reading the cache.
         */
        private inline fun <reified T : ViewData> ViewDataProvider.lookup(id: String): T? {
            val caches = viewDataCache.value
            val keys = findKey(moduleKeyMap.value, T::class.java, ViewDataProvider.NodeId(id), null)
            if (keys == null) {
                logger.w(
                    tag = "ViewDataProvider",
                    metaTags = LoggingMetaTags.viewData,
                    message = { "unable to  find view data. No keys" })
                return null
            }
            return select(
                logger = logger,
                caches = caches,
                keys = keys
            )
        }

        // Emits the current view data of type T for the node, starting with the value cached right now
        private inline fun <reified T : ViewData> ViewDataProvider.observe(id: String): Flow<T?> {
            logger.d(
                tag = "ViewDataProvider",
                metaTags = LoggingMetaTags.viewData,
                message = { "observeViewDataOf type=${T::class.java} of nodeId=$id of resultSets=null" })
            // Each time the key map emits, the key is resolved again from the map's current value.
            // distinctUntilChanged keeps a repeated key pair from emitting twice.
            val keys = moduleKeyMap
                .map { findKey(moduleKeyMap.value, T::class.java, ViewDataProvider.NodeId(id), null) }
                .distinctUntilChanged()
            // A cache change or a key change both select again. A null key gives null, and
            // distinctUntilChanged drops results equal to the last one.
            val updates = viewDataCache
                .combine(keys) { caches, key -> key?.let { select<T>(logger, caches, it) } }
                .distinctUntilChanged()
            return updates.startWithNullable(lookup<T>(id))
        }

        /**
         * Looks up in two levels, first the instance cache and then the entry in it. A missing
         * instance cache returns null early. A missing entry only logs and falls through to the
         * cast, which then gives null. An entry of the wrong type also gives null, through as?,
         * with no warning.
         */
        private inline fun <reified T : ViewData> select(
            logger: Logger,
            caches: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
            keys: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>
        ): T? {
            val (instanceKey, key) = keys
            val cache = caches[instanceKey]
            if (cache == null) {
                logger.w(
                    tag = "ViewDataProvider",
                    metaTags = LoggingMetaTags.viewData,
                    message = { "no ViewData for type=$instanceKey" })
                return null
            }

            val viewData = cache[key]
            if (viewData == null) {
                logger.w(
                    tag = "ViewDataProvider",
                    metaTags = LoggingMetaTags.viewData,
                    message = { "no ViewData instance of type=$instanceKey for key=$key " })
            }
            return viewData as? T
        }
    }

    /**
     * Being a data class, UI compares by its two fields, which lets distinctUntilChanged in
     * onDataChanged skip updates that repeat the same pair.
     */
    data class UI(
        val hourlyForecast: HourlyForecastViewData? = null,
        val currentObservations: CurrentObservationsViewData? = null,
    )

    /**
     * Holds the collection launched by onDataChanged so that onCleanup can cancel it.
     */
    private var job by cancelingJob()

    // gather single instance of view data for initial population of the UI
    var uiState by mutableStateOf(
        getUI(
            viewDataProvider.lookup<HourlyForecastViewData>(data.id),
            viewDataProvider.lookup<CurrentObservationsViewData>(data.id),
        )
    )
        private set

    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        // Set before launching so the collector and getUI's log use the new id.
        this.data = data
        job = viewModelScope.launch {
            viewDataProvider.logger.d(
                tag = "ViewDataProvider",
                metaTags = LoggingMetaTags.viewData,
                message = {
                    "observeViewDataOf types=${HourlyForecastViewData::class.java}, " +
                        "${CurrentObservationsViewData::class.java} of nodeId=${data.id} of resultSets=null, null"
                })
            // combine emits only after both flows have emitted once. After that, a change in
            // either flow rebuilds UI with the latest value from the other.
            combine(
                viewDataProvider.observe<HourlyForecastViewData>(data.id),
                viewDataProvider.observe<CurrentObservationsViewData>(data.id),
            ) { hourlyForecast, currentObservations ->
                getUI(hourlyForecast, currentObservations)
            }
                .distinctUntilChanged()
                .collect {
                    uiState = it
                }
        }
    }

    /**
     * Called both by the initial state and by every combined emission. It logs the node id with
     * both values.
     */
    private fun getUI(
        hourlyForecastViewData: HourlyForecastViewData?,
        currentObservationsViewData: CurrentObservationsViewData?
    ): UI = UI(
        hourlyForecast = hourlyForecastViewData,
        currentObservations = currentObservationsViewData,
    ).also {
        logger.d(
            tag = TAG,
            metaTags = LoggingMetaTags.viewModel,
            message = { "update ViewData; id=${data.id}," +
                    " hourlyForecastViewData=${hourlyForecastViewData}," +
                    " currentObservationsViewData=${currentObservationsViewData}"
            }
        )
    }
}
