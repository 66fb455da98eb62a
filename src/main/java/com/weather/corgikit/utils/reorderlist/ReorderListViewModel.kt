/*
 * Holds the state of a reorderable list of weather pills and keeps it in step with the user
 * preferences from UpsxLib. Setting new data through onDataChanged starts collecting
 * upsxLib.userTypeFlow into a FetchUserPreferencesCollector that receives this view model.
 * updatePillsOrder runs an UpdatePillsOrderBlock. saveUserPreferencesData turns
 * reorderListAppState.pillsOrder into numbered FavoriteWeatherComponent entries, saves them, logs
 * a CustomizationEvent and starts a fresh fetch after a successful save. The companion object maps
 * each pill key to its translation key and chart type, and each translation key back to its pill
 * key and icon name.
 */
package com.weather.corgikit.utils.reorderlist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.CustomizationEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.FavoriteWeatherComponent
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.launch

class ReorderListViewModel(
    internal val appStateRepository: AppStateRepository,
    internal val upsxLib: UpsxLib,
    private val analyticsLogger: AnalyticsLogger,
    internal val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {

    /**
     * Sent as previousOrder in the CustomizationEvent that saveUserPreferencesData logs. It is
     * internal, so other code in the module can set it.
     */
    internal var initialPillsOrder: List<String> = emptyList()

    /**
     * Compose state, so assigning a new ReorderListAppState lets the UI that reads it recompose.
     * The save path reads its pillsOrder and userPrefs.
     */
    var reorderListAppState by mutableStateOf(ReorderListAppState())

    /**
     * Holds the collection job started by fetchUserPreferencesData so that onCleanup can cancel
     * it.
     */
    private var job by cancelingJob()

    private fun fetchUserPreferencesData() {
        // Collecting a flow suspends for as long as the flow keeps emitting, so this coroutine
        // stays alive until job is cancelled or the scope ends.
        job = viewModelScope.launch {
            upsxLib.userTypeFlow
                .collect(
                    FetchUserPreferencesCollector(
                        viewModel = this@ReorderListViewModel,
                    ),
                )
        }
    }

    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        // The new data is stored before fetching, so the collector sees the current data.
        this.data = data
        fetchUserPreferencesData()
    }

    fun saveUserPreferencesData() {
        viewModelScope.launch { // we are launching a coroutine from not a suspend function
            // The saved order is exactly the current pillsOrder, with positions starting at 1.
            val newPillsOrderInListFormatted = reorderListAppState.pillsOrder

            // Works on a copy, so the userPrefs held in state are not changed in place.
            val favoriteWeatherComponentList =
                reorderListAppState.userPrefs?.favoriteWeatherComponents?.toMutableList()
                    ?: mutableListOf()

            // Requires updating favoriteWeatherComponentList
            newPillsOrderInListFormatted.forEachIndexed { index, weatherComponentId ->
                val existingFavoriteWeatherComponent =
                    favoriteWeatherComponentList.find { it.id == weatherComponentId }

                // Removing the first entry with this id means the id is replaced rather than added
                // twice. For example, favorites [temperature@1, humidity@2] with pillsOrder [wind,
                // temperature] become [humidity@2, wind@1, temperature@2]: ids not in pillsOrder
                // keep their old position, and updated ids move to the end.
                existingFavoriteWeatherComponent?.let {
                    favoriteWeatherComponentList.remove(it)
                }
                favoriteWeatherComponentList.add(
                    FavoriteWeatherComponent(id = weatherComponentId, position = index + 1),
                )
            }

            // Renumber locations from 1 when any has no valid position
            val updatedLocationList =
                if (reorderListAppState.userPrefs?.locations?.any { it.position < 1 } == true) {
                    // Positions follow list order, not the old values. For example, positions (3,
                    // 0) become (1, 2).
                    reorderListAppState.userPrefs?.locations?.mapIndexed { index, location ->
                        location.copy(position = index + 1)
                    } ?: emptyList()
                } else {
                    reorderListAppState.userPrefs?.locations ?: emptyList()
                }
            // This is null when userPrefs is null, and the empty check below then ends the save.
            val updatedUserPrefs =
                reorderListAppState.userPrefs?.copy(
                    locations = updatedLocationList,
                    favoriteWeatherComponents = favoriteWeatherComponentList,
                )

            // A null or empty component list skips the save entirely, so no CustomizationEvent is
            // logged and no refetch happens.
            if (updatedUserPrefs?.favoriteWeatherComponents.isNullOrEmpty()) {
                // Only adapters whose filter accepts an error for TAG and this tag receive the
                // message. The any() check skips the loop when none do.
                LoggingMetaTags.upsx.let { tag ->
                    if (logger.adapters.any { it.filter.e(TAG, tag) }) {
                        logger.adapters.forEach {
                            if (it.filter.e(TAG, tag)) {
                                it.e(TAG, tag.distinct(), null, "Skipped updating NULL Prefs")
                            }
                        }
                    }
                }
                return@launch
            }

            // The returned result carries either success or the exception that is logged below.
            val saveResult = upsxLib.savePreferences(
                preferences = updatedUserPrefs,
            )

            // This is logged after every save attempt, whether or not it succeeded.
            analyticsLogger.logEvent(
                CustomizationEvent(
                    type = CustomizationEvent.CustomizationType.PILLS,
                    previousOrder = initialPillsOrder,
                    newOrder = newPillsOrderInListFormatted,
                ),
            )

            if (saveResult.isSuccess) {
                // The message, which includes the whole preferences object, is built only when at
                // least one adapter accepts a debug entry.
                LoggingMetaTags.viewModel.let { tag ->
                    if (logger.adapters.any { it.filter.d(TAG, tag) }) {
                        val message = "Saved favoriteWeatherComponents to UserPreferences $updatedUserPrefs"
                        logger.adapters.forEach {
                            if (it.filter.d(TAG, tag)) {
                                it.d(TAG, tag.distinct(), message)
                            }
                        }
                    }
                }
                // Starts a new collection, which is assigned to job, so the state is reloaded from
                // the saved preferences.
                fetchUserPreferencesData()
            } else {
                LoggingMetaTags.upsx.let { tag ->
                    if (logger.adapters.any { it.filter.e(TAG, tag) }) {
                        val message = "Error updating Prefs ${saveResult.exceptionOrNull()}"
                        logger.adapters.forEach {
                            if (it.filter.e(TAG, tag)) {
                                it.e(TAG, tag.distinct(), null, message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the work to UpdatePillsOrderBlock inside a new viewModelScope coroutine, passing that
     * coroutine's scope to invoke.
     */
    fun updatePillsOrder(updatedPillsOrder: List<String>) {
        viewModelScope.launch {
            UpdatePillsOrderBlock(updatedPillsOrder = updatedPillsOrder, viewModel = this@ReorderListViewModel).invoke(this)
        }
    }

    companion object {
        /**
         * Used as the tag for every log call in this class.
         */
        const val TAG = "ReorderListViewModel"
        // Define keys for consistency
        private const val TEMPERATURE = "temperature"
        private const val FEELS_LIKE = "feelsLike"
        private const val WIND = "wind"
        private const val HUMIDITY = "humidity"
        private const val DEW_POINT = "dewPoint"
        private const val PRESSURE = "pressure"
        private const val UV_INDEX = "uvIndex"

        private const val TEMPERATURE_ICON = "ic_temperature"
        private const val FEELS_LIKE_ICON = "ic_feelsLike"
        private const val WIND_ICON = "ic_wind"
        private const val HUMIDITY_ICON = "ic_Humidity"
        private const val DEW_POINT_ICON = "ic_dewPoint"
        private const val PRESSURE_ICON = "ic_pressure"
        private const val UV_INDEX_ICON = "ic_uvIndex"

        // Default order of the pills
        val defaultPillsOrder =
            listOf(TEMPERATURE, FEELS_LIKE, WIND, HUMIDITY, DEW_POINT, PRESSURE, UV_INDEX)

        /**
         * translationKeysToPillsMapping below is its inverse. Adding a pill means editing both
         * maps, plus the icon and chart-type maps.
         */
        val pillsToTranslationKeysMapping =
            mapOf(
                TEMPERATURE to "Weather:temperature",
                FEELS_LIKE to "Weather:feelsLike",
                WIND to "Weather:wind",
                HUMIDITY to "Weather:humidity",
                DEW_POINT to "Weather:dewPoint",
                PRESSURE to "Weather:pressure",
                UV_INDEX to "Weather:uvIndex",
            )

        val translationKeysToPillsMapping =
            mapOf(
                "Weather:temperature" to TEMPERATURE,
                "Weather:feelsLike" to FEELS_LIKE,
                "Weather:wind" to WIND,
                "Weather:humidity" to HUMIDITY,
                "Weather:dewPoint" to DEW_POINT,
                "Weather:pressure" to PRESSURE,
                "Weather:uvIndex" to UV_INDEX,
            )

        /**
         * Keyed by translation key rather than pill key, so a pill key is looked up here through
         * pillsToTranslationKeysMapping.
         */
        val translationKeysToPillsIconMapping =
            mapOf(
                "Weather:temperature" to TEMPERATURE_ICON,
                "Weather:feelsLike" to FEELS_LIKE_ICON,
                "Weather:wind" to WIND_ICON,
                "Weather:humidity" to HUMIDITY_ICON,
                "Weather:dewPoint" to DEW_POINT_ICON,
                "Weather:pressure" to PRESSURE_ICON,
                "Weather:uvIndex" to UV_INDEX_ICON,
            )

        /**
         * Gives the chart type for each of the seven pill keys. A key missing from this map makes
         * the lookup return null.
         */
        val pillsToChartTypeMapping =
            mapOf(
                TEMPERATURE to ChartType.Temperature,
                FEELS_LIKE to ChartType.FeelsLike,
                WIND to ChartType.Wind,
                HUMIDITY to ChartType.Humidity,
                DEW_POINT to ChartType.DewPoint,
                PRESSURE to ChartType.Pressure,
                UV_INDEX to ChartType.UvIndex,
            )
    }
}
