/*
 * Builds the display state for a stargazing graph card from three kinds of view data looked up by
 * the card's id: insights, daily forecast and stargazing hourly forecast. A first state is
 * computed during construction from cached view data. onDataChanged then combines the three
 * observed flows, each seeded with its cached value, and writes every distinct result into a
 * Compose state that uiState reads. A second job follows the viewed location's time zone, which is
 * used only for the date label. Both jobs live in cancelingJob-delegated properties, are
 * reassigned on each onDataChanged and are cancelled in onCleanup.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.R
import com.weather.corgikit.formatEEEEMMMd
import com.weather.corgikit.startWithNullable
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarViewGraphModel
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.StargazingHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.AppColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateISO8601
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class StargazingGraphViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    data: StargazingGraphViewModelData,
    private val appColors: AppColors,
) : SduiViewModel<StargazingGraphViewModelData>(data) {
    private var job: Job by cancelingJob()
    private var timeZoneJob: Job by cancelingJob()
    /**
     * Starts as the device's current zone and must stay declared before uiStateHolder, because
     * getUI reads it through getDisplayDate during construction.
     */
    private var timeZoneId: ZoneId = ZonedDateTime.now().zone

    /**
     * Built from cached data so uiState is readable before onDataChanged has run.
     */
    private val uiStateHolder = mutableStateOf(
        getUI(
            viewDataProvider.findViewData<InsightsViewData>(data.id),
            viewDataProvider.findViewData<DailyForecastViewData>(data.id),
            viewDataProvider.findViewData<StargazingHourlyForecastViewData>(data.id),
        ),
    )

    override fun onCleanup() {
        job.cancel()
        timeZoneJob.cancel()
    }

    override fun onDataChanged(data: StargazingGraphViewModelData) {
        this.data = data

        // Each flow is prefixed with its cached value, so combine, which waits for one value from
        // every source, can emit at once instead of waiting for all three to update.
        job = viewModelScope.launch {
            combine(
                viewDataProvider.observeViewDataOf<InsightsViewData>(data.id).startWithNullable(
                    viewDataProvider.findViewData<InsightsViewData>(data.id),
                ),
                viewDataProvider.observeViewDataOf<DailyForecastViewData>(data.id).startWithNullable(
                    viewDataProvider.findViewData<DailyForecastViewData>(data.id),
                ),
                viewDataProvider.observeViewDataOf<StargazingHourlyForecastViewData>(data.id).startWithNullable(
                    viewDataProvider.findViewData<StargazingHourlyForecastViewData>(data.id),
                ),
            ) { stargazingInsights, dailyForecast, stargazingHourlyForecast ->
                getUI(stargazingInsights, dailyForecast, stargazingHourlyForecast)
            }.distinctUntilChanged().collect { uiData ->
                uiStateHolder.value = uiData
            }
        }

        timeZoneJob = viewModelScope.launch {
            // A missing location or ianaTimeZone falls back to the system zone id. ZoneId.of
            // throws on an unknown id, and catch logs it and ends the flow, so timeZoneId keeps
            // its last value after that. A zone change does not rebuild the UI by itself; the new
            // zone appears at the next combine emission.
            appStateRepository.flow { ZoneId.of(viewedLocation?.ianaTimeZone ?: ZoneId.systemDefault().id) }.distinctUntilChanged()
                .catch { logger.e(TAG, LoggingMetaTags.viewModel, it) { "time zone of the viewed location" } }.collect {
                timeZoneId = ZonedDateTime.now(it).zone
            }
        }
    }

    val uiState: UI
        get() = uiStateHolder.value

    /**
     * Splits on single spaces only, so an empty title yields a one-element list holding an empty
     * string.
     */
    private fun getTitleWords(insights: InsightsViewData?): List<String> {
        return getTitle(insights).split(" ")
    }

    /**
     * Returns the first long-text line of the first insight whose type resolves to
     * StargazingInsight, or an empty string if there is none.
     */
    private fun getTitle(insights: InsightsViewData?): String {
        return insights?.response?.find { insight ->
            val insightType = insight?.insightType
            val types = InsightType.values()
            // Case-insensitive key lookup, falling back to the enum's default
            val type = types.firstOrNull {
                it.key.lowercase(Locale.ROOT) == insightType?.lowercase(Locale.ROOT)
            } ?: (types.first() as EnumConverter<InsightType>).default
            type == InsightType.StargazingInsight
        }?.insightTextLong?.firstOrNull() ?: ""
    }

    private fun getGraphData(
        stargazingHourlyForecast: StargazingHourlyForecastViewData?,
    ): OneBarViewGraphModel {
        val hoursOfStargazingIndex =
            mutableListOf<StargazingDataModel>()

        if (stargazingHourlyForecast?.response != null) {
            val stargazingIndexArray = stargazingHourlyForecast.response.stargazingIndex

            if (stargazingIndexArray != null) {
                // validTimeLocal and dayOrNight are read at the same index as stargazingIndex, so
                // when present they must be at least as long as it.
                for (i in stargazingIndexArray.indices) {
                    val validTime = stargazingHourlyForecast.response.validTimeLocal?.get(i)
                        ?: DateISO8601()
                    // A missing flag counts as day, so such hours are not plotted. For example,
                    // flags [D, N, N] with indexes [3, null, 7] plot two points with values 0 and
                    // 7.
                    val dayOrNight = stargazingHourlyForecast.response.dayOrNight?.get(i) ?: "D"
                    // Only night hours are plotted
                    if (dayOrNight == "N") {
                        hoursOfStargazingIndex.add(
                            StargazingDataModel(
                                fcstValidLocal = validTime,
                                stargazingIndex = stargazingIndexArray[i] ?: 0,
                                color = appColors.bluebird50,
                                backgroundColor = appColors.bluebird30,
                            ),
                        )
                    }
                }
            }
        }
        // A null yAxis gives three empty labels. A non-null list needs at least three entries.
        val hours = mutableListOf(
            data.yAxis?.get(0) ?: "",
            data.yAxis?.get(1) ?: "",
            data.yAxis?.get(2) ?: "",
        )
        val bucketBarColor = appColors.panther
        val noDataText = data.emptyDataText
        val largeDotBackgroundColor = appColors.pureWhite
        val largeDotBorderColor = appColors.black10
        val smallDotColor = appColors.elephant60
        val largeDotIconResId = R.drawable.ic_stargazing_data_point

        // insightText is left empty here because the title travels separately in UI.
        return OneBarViewGraphModel(
            data = hoursOfStargazingIndex,
            insightTextColor = bucketBarColor,
            yLabels = hours,
            iconResource = largeDotIconResId,
            selectedOptionLabelColor = largeDotBackgroundColor,
            xAxisDividerColor = largeDotBorderColor,
            labelsColor = smallDotColor,
            emptyDataText = noDataText,
            insightText = "",
        )
    }

    /**
     * Formats today's date in timeZoneId and passes it to getLocalizedString under the "date" key
     * with dateLabel. Returns null when no dateLabel is configured.
     */
    private fun getDisplayDate(): String? {
        val dateLabel = data.dateLabel
        if (dateLabel != null) {
            val time = ZonedDateTime.now(timeZoneId)
            val date = DateISO8601(time)
            val eeeeMMMd = date.formatEEEEMMMd()
            return SduiUtils.getLocalizedString("date", eeeeMMMd, resourceProvider, dateLabel)
        }
        return null
    }

    private fun getUI(
        insights: InsightsViewData?,
        fifteenDayDailyForecast: DailyForecastViewData?,
        stargazingHourlyForecast: StargazingHourlyForecastViewData?,
    ): UI {
        val insightText = getTitle(insights)
        val insightTextWords = getTitleWords(insights)
        val dateText = getDisplayDate()
        // The label acts as both the value for the "label" key and the fallback text.
        val ctaText = data.cta?.label?.let {
            SduiUtils.getLocalizedString("label", it, resourceProvider, it)
        }
        val ctaIconResId = resourceProvider.drawable(data.cta?.icon)
        val ctaDestination = data.cta?.pageKey
        val graphData = getGraphData(stargazingHourlyForecast)

        return UI(
            insightText = insightText,
            insightTextWords = insightTextWords,
            dateText = dateText,
            ctaText = ctaText,
            ctaIconResId = ctaIconResId,
            ctaDestination = ctaDestination,
            graphData = graphData,
        )
    }

    /**
     * The structural equality of this data class drives the distinctUntilChanged check when states
     * are collected.
     */
    data class UI(
        val insightText: String,
        val insightTextWords: List<String>?,
        val dateText: String?,
        val ctaText: String?,
        val ctaIconResId: Int?,
        val ctaDestination: String?,
        val graphData: OneBarViewGraphModel,
    )

    private companion object {
        const val TAG: String = "StargazingGraphViewModel"
    }
}
