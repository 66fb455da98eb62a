/*
 * Builds the daily allergy rows for one pollen type from two view-data streams: pollen
 * observations and the daily pollen forecast. onDataChanged resets the state to Loading and
 * combines both streams, so a new row list is rebuilt whenever either stream emits. Each rebuild
 * resolves the pollen type, turns the first observation record into a "yesterday" row and each
 * forecast day into a row, and publishes the list as Success. Failures in the flow are logged and
 * published as Error, and onCleanup cancels the collecting job.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.rendernodes.risk.toRisk
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyInstanceData
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.PollenObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.PollenObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateParser
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HealthAllergyDailyViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    private val weekDayFormatter: WeekDayFormatter,
    data: HealthAllergyDailyViewModelData
) : SduiViewModel<HealthAllergyDailyViewModelData>(data) {
    companion object {
        private const val TAG = "HealthAllergyDailyViewModel"
    }

    /**
     * Loading is the initial and reset state, Error carries a message for display, and Success
     * carries the finished row list.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Error(val message: String) : UiState()
        data class Success(val healthAllergyDailyItemData: HealthAllergyDailyItemData) : UiState()
    }

    private var observationJob: Job by cancelingJob()
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private fun getDailyPollenDataFromForecast(
        dateList: List<String>?,
        pollenCountList: List<Int>?,
        riskList: List<Int>?,
    ): List<DailyPollenData> {
        // Unparseable dates are dropped, but the index still follows the original list, so counts
        // and risks stay aligned. For example, with dates [bad, d1, d2], rows come from indexes 1
        // and 2, and the today label goes to no row.
        return dateList?.mapIndexedNotNull{ index, date ->
            val parsedDate = DateParser.parseZonedFromISO(date) ?: return@mapIndexedNotNull null

            var label = weekDayFormatter.format(parsedDate)
            // Position 0 is always labeled as today, replacing its weekday name, whatever its date
            // is.
            if (index == 0) {
                label = "Common:today"
            }
            // A missing or short count list yields 0 rather than null for that day.
            val count = pollenCountList?.getOrNull(index) ?: 0
            // The risk index is matched against the risk keys as text; unmatched values fall back to the default risk
            val riskKey = (riskList?.getOrNull(index) ?: 0).toString().lowercase(Locale.ROOT)
            val risks = Risk.values()
            val risk = risks.firstOrNull { it.key.lowercase(Locale.ROOT) == riskKey }
                ?: (risks.first() as EnumConverter<Risk>).default

            DailyPollenData(label, count, risk)
        } ?: emptyList()
    }

    /**
     * With no forecast response, a single today placeholder is returned with a null count and
     * Risk.Unknown. A response without dates yields an empty list instead.
     */
    private fun getPollenDailyForecastData(forecastPollenData: PollenForecastDailyInstanceData?, pollenType: PollenType): List<DailyPollenData> {
        return (forecastPollenData?.let {
            when (pollenType) {
                PollenType.All   -> getDailyPollenDataFromForecast(it.validTimeLocal, it.totalPollenCountMean, it.totalPollenIndexMean)
                PollenType.Tree  -> getDailyPollenDataFromForecast(it.validTimeLocal, it.treePollenCountMean, it.treePollenIndexMean)
                PollenType.Grass -> getDailyPollenDataFromForecast(it.validTimeLocal, it.grassPollenCountMean, it.grassPollenIndexMean)
                // Ragweed reads the weed count and index fields.
                PollenType.Ragweed -> getDailyPollenDataFromForecast(it.validTimeLocal, it.weedPollenCountMean, it.weedPollenIndexMean)
            }
        } ?: listOf(DailyPollenData("Common:today", null, Risk.Unknown)))
    }

    private fun getYesterdayPollenData(yesterdayPollenObservations: PollenObservationsInstanceData.PollenData?, pollenType: PollenType): DailyPollenData? {
        return yesterdayPollenObservations?.let{ yesterdayData ->
            val index: Pair<Int?, Risk?> = when (pollenType) {
                PollenType.All -> {
                    // For All, the risk is the highest per-type index, with null or non-numeric
                    // indexes counted as 0. For example, "2", "x" and "4" become 0, 2 and 4,
                    // giving 4. An empty or null list gives a null risk.
                    val maxIdx = yesterdayData.pollenObservationData?.takeIf { it.isNotEmpty() }
                        ?.map { it?.pollenIdx?.toIntOrNull() ?: 0 }
                        ?.maxOrNull()

                    yesterdayData.totalPollenCnt to maxIdx?.toRisk()
                }
                // A type with no matching entry yields a null count and a null risk, not a missing
                // row.
                PollenType.Tree -> findIndexByType(yesterdayData.pollenObservationData?.filterNotNull(), "tree")?.let{
                    it.pollenCount to it.pollenIdx?.toIntOrNull()?.toRisk()
                } ?: (null to null)

                PollenType.Grass -> findIndexByType(yesterdayData.pollenObservationData?.filterNotNull(), "grass")?.let{
                    it.pollenCount to it.pollenIdx?.toIntOrNull()?.toRisk()
                } ?: (null to null)

                PollenType.Ragweed -> findIndexByType(yesterdayData.pollenObservationData?.filterNotNull(), "ragweed")?.let{
                    it.pollenCount to it.pollenIdx?.toIntOrNull()?.toRisk()
                } ?: (null to null)

            }

            // A yesterday row exists whenever the observation record exists, with its count
            // defaulting to 0 and its risk possibly null.
            DailyPollenData("Common:yesterday", index.first ?: 0, index.second)
        }
    }

    /**
     * Returns the first entry whose code matches exactly, case-sensitive, or null.
     */
    private fun findIndexByType(
        list: List<PollenObservationsInstanceData.PollenObservationIndex>?,
        code: String,
    ) = list?.find { it.pollenTypeCode == code }

    override fun onCleanup() {
        observationJob.cancel()
    }

    override fun onDataChanged(data: HealthAllergyDailyViewModelData) {
        this.data = data
        // Loading is shown until the combined flow first emits, since combine waits for a value
        // from both streams.
        _uiState.value = UiState.Loading

        val historicalObservations = viewDataProvider.observeViewDataOf<PollenObservationsViewData>(data.id)
        val forecastObservations = viewDataProvider.observeViewDataOf<PollenForecastDailyViewData>(data.id)

        observationJob = combine(historicalObservations, forecastObservations){ historical, forecast ->
            // Unmatched pollen type keys fall back to the default pollen type
            val pollenType = data.pollenType?.let { typeKey ->
                val types = PollenType.values()
                types.firstOrNull { it.key.lowercase(Locale.ROOT) == typeKey.lowercase(Locale.ROOT) }
                    ?: (types.first() as EnumConverter<PollenType>).default
            } ?: return@combine UiState.Error("Missing pollen type")

            val yesterdayPollenData = getYesterdayPollenData(
                historical?.response?.pollenObservations?.firstOrNull(),
                pollenType
            )
            val forecastPollenData = getPollenDailyForecastData(
                forecast?.response,
                pollenType
            )

            // Yesterday always comes first. A null yesterday row is removed by the filterNotNull
            // below.
            val fullForecastData = listOf(yesterdayPollenData) + forecastPollenData

            UiState.Success(
                HealthAllergyDailyItemData(
                    fullForecastData.filterNotNull()
                )
            )
        }
            .onEach {
                _uiState.value = it
            }
            .catch { e ->
                logger.e(TAG, LoggingMetaTags.viewModel) { "Error loading health allergy today forecast: ${e.message}" }
                _uiState.value = UiState.Error(e.message ?: "Unknown error")
            }
            .launchIn(viewModelScope)
    }
}
