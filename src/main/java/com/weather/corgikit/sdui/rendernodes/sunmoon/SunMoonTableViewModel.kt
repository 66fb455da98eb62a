/*
 * Builds the label, value and icon rows of a sun or moon table for a server-driven UI node and
 * exposes them to Compose as observable state. At construction it reads the current astronomy,
 * current-observations and daily-forecast view data once to fill uiState. After that,
 * onDataChanged stores the new node data and keeps uiState current by combining the three observed
 * view-data streams and rebuilding the rows on every change. The node's sunMoonType picks which
 * table builder runs, and its dayIndex picks the entry used from each per-day list. A second job
 * follows the units preference from the app state repository, and onCleanup cancels both jobs.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.formatHourLong
import com.weather.corgikit.getMoonResName
import com.weather.corgikit.sdui.designlib.subelement.tables.CellData
import com.weather.corgikit.sdui.viewdata.AstronomyInstanceData
import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.startWithNullable
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SunMoonTableViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val appResourceProvider: ResourceProvider,
    data: SunMoonTableViewModelData,
) : SduiViewModel<SunMoonTableViewModelData>(data) {

    /**
     * Reassigned by every onDataChanged call and cancelled in onCleanup; it holds the collection
     * that writes uiState.
     */
    private var job: Job by cancelingJob()
    /**
     * Holds the units-preference collection; it is reassigned and cancelled together with job.
     */
    private var appStateRepoJob: Job by cancelingJob()
    /**
     * Starts as the imperial key until the repository flow emits.
     */
    private var unitPreferred: String = AppState.UnitSystem.Imperial.key
    /**
     * Seeded synchronously from whatever view data is already cached for data.id, so the first
     * composition can show rows before any stream emits; only this class can replace the value.
     */
    var uiState: UI by mutableStateOf(
        getUI(
            viewDataProvider.viewDataWithType<AstronomyViewData>(data.id),
            viewDataProvider.viewDataWithType<CurrentObservationsViewData>(data.id),
            viewDataProvider.viewDataWithType<DailyForecastViewData>(data.id)
        )
    )
        private set

    /**
     * Rows are added in a fixed order: moonrise, moonset, cloud cover, visibility, moon phase. A
     * row is added only when its source field is non-null. Moonrise, moonset and phase take the
     * element at data.dayIndex from their per-day lists, while cloud cover and visibility come
     * from current observations and stay the same for any dayIndex.
     */
    private fun buildMoonTable(currentObservations: CurrentObservationsInstanceData?, fifteenDayDailyForecast: DailyForecastInstanceData?): List<CellData> {
        return mutableListOf<CellData>().apply {
            fifteenDayDailyForecast?.moonriseTimeLocal?.let {
                this.add(
                    CellData(
                        name = MOONRISE_TRANSLATION_KEY,
                        value = formatHourLong(it.getOrNull(data.dayIndex)),
                        icon = MOONRISE_ICON_KEY
                    )
                )
            }
            fifteenDayDailyForecast?.moonsetTimeLocal?.let {
                this.add(
                    CellData(
                        name = MOONSET_TRANSLATION_KEY,
                        value = formatHourLong(it.getOrNull(data.dayIndex)),
                        icon = MOONSET_ICON_KEY
                    )
                )
            }
            currentObservations?.cloudCoverPhrase?.let {
                this.add(
                    CellData(
                        name = CLOUD_COVER_TRANSLATION_KEY,
                        value = it,
                        icon = CLOUD_COVER_ICON_KEY
                    )
                )
            }
            // Visibility is converted to a Double before becoming text, so a value of 10 is shown
            // as "10.0".
            currentObservations?.visibility?.let {
                this.add(
                    CellData(
                        name = VISIBILITY_TRANSLATION_KEY,
                        value = it.toDouble().toString(),
                        icon = VISIBILITY_ICON_KEY
                    )
                )
            }
            // The phase row takes its icon from the moonPhaseCode list at the same dayIndex,
            // mapped through getMoonResName, rather than from a fixed icon key.
            fifteenDayDailyForecast?.moonPhase?.let {
                this.add(
                    CellData(
                        name = MOON_PHASE_TRANSLATION_KEY,
                        value = it.getOrNull(data.dayIndex).toString(),
                        icon = fifteenDayDailyForecast.moonPhaseCode?.getOrNull(data.dayIndex).getMoonResName()
                    )
                )
            }
        }
    }
    /**
     * Rows are added in the order sunrise, sunset, first light, last light. Sunrise and sunset
     * come from the daily forecast, while first and last light come from the astronomy data's
     * civil dawn and dusk lists. Each value is the element at data.dayIndex, so with dayIndex 1
     * the second entry of each list is formatted.
     */
    private fun buildSunTable(astronomyViewData: AstronomyInstanceData?, fifteenDayDailyForecast: DailyForecastInstanceData?): List<CellData> {
        return mutableListOf<CellData>().apply {
            fifteenDayDailyForecast?.sunriseTimeLocal?.let {
                this.add(
                    CellData(
                        name = SUNRISE_TRANSLATION_KEY,
                        value = formatHourLong(it.getOrNull(data.dayIndex)),
                        icon = SUNRISE_ICON_KEY
                    )
                )
            }
            fifteenDayDailyForecast?.sunsetTimeLocal?.let {
                this.add(
                    CellData(
                        name = SUNSET_TRANSLATION_KEY,
                        value = formatHourLong(it.getOrNull(data.dayIndex)),
                        icon = SUNSET_ICON_KEY
                    )
                )
            }
            astronomyViewData?.civilDawnTimeLocal?.let {
                this.add(
                    CellData(
                        name = FIRST_LIGHT_TRANSLATION_KEY,
                        value = formatHourLong(it.getOrNull(data.dayIndex)),
                        icon = FIRST_LIGHT_ICON_KEY
                    )
                )
            }
            astronomyViewData?.civilDuskTimeLocal?.let {
                this.add(
                    CellData(
                        name = LAST_LIGHT_TRANSLATION_KEY,
                        value = formatHourLong(it.getOrNull(data.dayIndex)),
                        icon = LAST_LIGHT_ICON_KEY
                    )
                )
            }
        }
    }

    /**
     * Unwraps each view data to its response before building. The Unknown type yields an empty
     * list, so the table renders no rows.
     */
    private fun getTable(astronomyViewData: AstronomyViewData?, currentObservations: CurrentObservationsViewData?, fifteenDayDailyForecast: DailyForecastViewData?): List<CellData> {
        return when (data.sunMoonType) {
            SunMoonType.Sun -> buildSunTable(astronomyViewData?.response, fifteenDayDailyForecast?.response)
            SunMoonType.Moon -> buildMoonTable(currentObservations?.response, fifteenDayDailyForecast?.response)
            SunMoonType.Unknown -> mutableListOf()
        }
    }

    private fun getUI(astronomyViewData: AstronomyViewData?, currentObservations: CurrentObservationsViewData?, fifteenDayDailyForecast: DailyForecastViewData?): UI {
        return UI(data = getTable(astronomyViewData, currentObservations, fifteenDayDailyForecast))

    }

    /**
     * Stops both collections so that neither writes state after the node is gone.
     */
    override fun onCleanup() {
        job.cancel()
        appStateRepoJob.cancel()
    }

    /**
     * The data property is replaced before launching, because getUI reads data.sunMoonType and
     * data.dayIndex on every rebuild, and the new rows must use the new node settings.
     */
    override fun onDataChanged(data: SunMoonTableViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            // combine emits only after each of its three flows has emitted at least once. Each
            // observed stream is therefore started with startWithNullable, using the value
            // currently cached for data.id, and any later emission on any of the three streams
            // rebuilds the whole table.
            val uiFlow = combine(
                viewDataProvider.observeViewDataOf<AstronomyViewData>(data.id, null).startWithNullable(
                    viewDataProvider.viewDataWithType<AstronomyViewData>(data.id)
                ),
                viewDataProvider.observeViewDataOf<CurrentObservationsViewData>(data.id, null).startWithNullable(
                    viewDataProvider.viewDataWithType<CurrentObservationsViewData>(data.id)
                ),
                viewDataProvider.observeViewDataOf<DailyForecastViewData>(data.id, null).startWithNullable(
                    viewDataProvider.viewDataWithType<DailyForecastViewData>(data.id)
                )
            ) { astronomy, currentObservations, fifteenDayDailyForecast ->
                getUI(astronomy, currentObservations, fifteenDayDailyForecast)
            }.distinctUntilChanged()

            // distinctUntilChanged skips a rebuild equal to the last one, because UI is a data
            // class whose equality compares its row list element by element.
            uiFlow.collect { freshUiState ->
                uiState = freshUiState
            }
        }
        // Follows the app state's units preference, falling back to the imperial key while it is
        // unset.
        appStateRepoJob = viewModelScope.launch {
            // Only the latest preference is kept, and an empty string is treated like an unset
            // value.
            appStateRepository.flow { upsxUnitsPreference }.collect { units ->
                unitPreferred = units.ifEmpty { AppState.UnitSystem.Imperial.key }
            }
        }
    }

    /**
     * Wraps the row list so that a whole table is replaced as one state value and compared by
     * equality.
     */
    data class UI(
        val data: List<CellData>
    )

    /**
     * Each row pairs a translation key, which names the label's namespace and entry, with an icon
     * key. The Deprecated annotations only raise compiler warnings where the constants are used.
     */
    private companion object {
        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val SUNRISE_TRANSLATION_KEY = "Weather:sunrise"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val SUNRISE_ICON_KEY = "sunrise"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val SUNSET_TRANSLATION_KEY = "Weather:sunset"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val SUNSET_ICON_KEY = "sunset"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val MOONRISE_TRANSLATION_KEY = "Weather:moonrise"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val MOONRISE_ICON_KEY = "moonrise"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val MOONSET_TRANSLATION_KEY = "Weather:moonset"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val MOONSET_ICON_KEY = "moonset"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val FIRST_LIGHT_TRANSLATION_KEY = "WellBeing:firstLight"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        /**
         * First light and last light share the same icon key, so the two rows show the same icon.
         */
        const val FIRST_LIGHT_ICON_KEY = "sunny"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val LAST_LIGHT_TRANSLATION_KEY = "WellBeing:lastLight"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val LAST_LIGHT_ICON_KEY = "sunny"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val CLOUD_COVER_TRANSLATION_KEY = "WellBeing:cloudCover"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val CLOUD_COVER_ICON_KEY = "cloudCover"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val VISIBILITY_TRANSLATION_KEY = "Weather:visibility"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        const val VISIBILITY_ICON_KEY = "visibility"

        @Deprecated(
            "Translation file should be passed as a parameter with AppState",
            level = DeprecationLevel.WARNING,
        )
        /**
         * Moon phase has no icon constant because its icon is derived per day from the phase code.
         */
        const val MOON_PHASE_TRANSLATION_KEY = "WellBeing:moonPhase"
    }
}
