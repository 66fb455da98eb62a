/*
 * Turns a graph module's configuration and nine kinds of view data into the UI state of a
 * pill-switched set of one-bar graphs. onDataChanged stores the new data and launches a coroutine
 * that combines the view-data flows observed under the module id. On every emission, getUI
 * rebuilds the whole UI: it maps each configured graph type to its bars with the builder for that
 * data source, then adds the insight text and styling. The current data, the job and uiState are
 * shared between these steps, and the bar builders read data for the time format.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.wellbeing.colorToHexString
import com.weather.corgikit.sdui.rendernodes.wellbeing.getBarColorBasedOnLevelForAllergies
import com.weather.corgikit.sdui.rendernodes.wellbeing.getBarColorBasedOnLevelForSkinHealth
import com.weather.corgikit.sdui.viewdata.AirQualityHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.CognitiveHealthForecastViewData
import com.weather.corgikit.sdui.viewdata.DrySkinChartViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.viewdata.HistoricalFluForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.SunburnChartViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.LightColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.time.ZoneId

/**
 * Highest UV value a sunburn bar can take; larger values are capped, so 13 is drawn as 11.
 */
private const val MAX_Y_VALUE_SUNBURN_CHART = 11.0
/**
 * Highest dry-skin value a bar can take; larger values are capped.
 */
private const val MAX_Y_VALUE_DRY_SKIN_CHART = 10.0
private const val MAX_Y_VALUE_CATEGORY_INDEX_CHART = 10.0
/**
 * Pollen risk levels are clamped into 0..4 with this cap.
 */
private const val MAX_Y_VALUE_ALLERGY_CHART = 4.0

/**
 * One graph per entry of the module's graphTypes, built from the view data that graph's name
 * reads (sunburn, dry skin, air quality, pollen or flu); the pills show each type's pillLabel and
 * pillLabelSub. A graph whose view data is missing has no bars and shows the type's "data
 * unavailable" text.
 */
class GraphWithInsightViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    data: GraphWithInsightViewModelData,
) : SduiViewModel<GraphWithInsightViewModelData>(data) {

    /**
     * Snapshot the graph module renders. graphs, segmentControlTitles and segmentControlSubtitles
     * are parallel lists in the order of data.graphTypes, so pill i belongs to graph i. The empty
     * defaults hold until the first combined emission.
     */
    data class UI(
        val graphs: ImmutableList<OneBarViewGraphModel> = persistentListOf(),
        val segmentControlTitles: ImmutableList<String> = persistentListOf(),
        val segmentControlSubtitles: ImmutableList<String> = persistentListOf(),
        val headerText: String? = null,
        val hasAlert: Boolean = false,
    )

    /**
     * Compose state, so the module recomposes when a new UI is published.
     */
    var uiState by mutableStateOf(UI(headerText = data.insightTitle))
        /**
         * Written only here, with the header-only initial value, and by the collector in
         * onDataChanged.
         */
        private set

    /**
     * Holds the observation coroutine so onCleanup can stop it.
     */
    private var job by cancelingJob()

    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: GraphWithInsightViewModelData) {
        // Assigned before launching because getUI, graphModel and the bar builders read this.data
        // for graph types, colors and time format.
        this.data = data
        // combine emits only after every source flow has emitted once, so if any of the nine flows
        // never emits, uiState keeps its header-only initial value.
        job = viewModelScope.launch {
            val id = data.id
            // The nine view data are paired so that combine takes five flows; each emission of any
            // of them rebuilds the whole UI.
            combine(
                combine(
                    viewDataProvider.observeViewData<SunburnChartViewData>(id),
                    viewDataProvider.observeViewData<DrySkinChartViewData>(id),
                    ::Pair,
                ),
                combine(
                    viewDataProvider.observeViewData<AirQualityHourlyForecastViewData>(id),
                    viewDataProvider.observeViewData<CognitiveHealthForecastViewData>(id),
                    ::Pair,
                ),
                combine(
                    viewDataProvider.observeViewData<FiveDayPollenIndexViewData>(id),
                    viewDataProvider.observeViewData<HistoricalFluForecastViewData>(id),
                    ::Pair,
                ),
                combine(
                    viewDataProvider.observeViewData<InsightsViewData>(id),
                    viewDataProvider.observeViewData<FifteenDayAirportWeatherHourlyForecastViewData>(id),
                    ::Pair,
                ),
                viewDataProvider.observeViewData<GovernmentIssuedAlertViewData>(id),
            ) { skin, air, pollenFlu, insightsAirport, alert ->
                getUI(
                    skin.first,
                    skin.second,
                    air.first,
                    air.second,
                    pollenFlu.first,
                    pollenFlu.second,
                    insightsAirport.first,
                    insightsAirport.second,
                    alert,
                )
            }.collect { ui ->
                logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, graphs=${ui.graphs.size}" }
                // Runs on viewModelScope, so the Compose state is written from the main thread.
                uiState = ui
            }
        }
    }

    /**
     * Builds one graph per entry of data.graphTypes, in order. An empty list gives no graphs and
     * no pills, and a repeated type gives a repeated pill and graph. A name with no builder, or
     * missing view data, gives an empty bar list, and the graph then shows the type's
     * data-unavailable text.
     */
    fun getUI(
        sunburnChartViewData: SunburnChartViewData?,
        drySkinChartViewData: DrySkinChartViewData?,
        airQualityHourlyForecastViewData: AirQualityHourlyForecastViewData?,
        cognitiveHealthForecastViewData: CognitiveHealthForecastViewData?,
        fiveDayPollenIndexViewData: FiveDayPollenIndexViewData?,
        historicalFluForecastViewData: HistoricalFluForecastViewData?,
        insightsViewData: InsightsViewData?,
        airportViewData: FifteenDayAirportWeatherHourlyForecastViewData?,
        governmentIssuedAlertViewData: GovernmentIssuedAlertViewData?,
    ): UI {
        // Resolved once for each rebuild and passed to every hourly builder, so all hourly bars
        // use the same zone.
        val zoneId = viewedZoneId()
        val graphTypes = data.graphTypes
        val graphs = graphTypes.map { type ->
            val bars: List<OneBarChartData> = when (type.name) {
                GraphName.HourlySunburn -> sunburnBars(sunburnChartViewData, zoneId)
                GraphName.HourlyDrySkin -> drySkinBars(drySkinChartViewData, zoneId)
                GraphName.AirQualityHourlyForecast -> airQualityBars(airQualityHourlyForecastViewData, zoneId)
                // The four pollen graphs share one builder, which picks the series by name.
                GraphName.Allergies, GraphName.TreePollen, GraphName.GrassPollen, GraphName.RagweedPollen ->
                    pollenBars(fiveDayPollenIndexViewData, type.name)
                GraphName.FluForecast -> fluBars(historicalFluForecastViewData)
                else -> emptyList()
            }
            // The insight is looked up for each type and may be null.
            graphModel(type, bars, insightFor(type, insightsViewData))
        }
        return UI(
            graphs = graphs.toImmutableList(),
            segmentControlTitles = graphTypes.map { it.pillLabel }.toImmutableList(),
            segmentControlSubtitles = graphTypes.map { it.pillLabelSub }.toImmutableList(),
            headerText = data.insightTitle,
            hasAlert = governmentIssuedAlertViewData?.response?.highestCurrentAlert != null,
        )
    }

    /**
     * The insight of the type's insightType (its first text) when the insights carry one. A graph
     * without bars shows the type's "data unavailable" text instead.
     */
    private fun insightFor(type: GraphType, insightsViewData: InsightsViewData?): String? =
        type.insightType?.let { insightType ->
            insightsViewData?.response?.firstOrNull { it.insightType == insightType }?.insightText?.firstOrNull()
        }

    /**
     * A null hasCurrentCircularBackground counts as false. emptyDataText is null when the type has
     * no insightText.
     */
    private fun graphModel(type: GraphType, bars: List<OneBarChartData>, insight: String?): OneBarViewGraphModel =
        OneBarViewGraphModel(
            insightText = insight.orEmpty(),
            insightTextColor = LightColors.panther,
            yLabels = type.yAxis,
            data = bars,
            hasCurrentCircularBackground = data.hasCurrentCircularBackground ?: false,
            selectedOptionLabelColor = LightColors.elephant70,
            selectedOptionBackgroundColor = data.selectedOptionBackgroundColor,
            xAxisDividerColor = LightColors.black10,
            labelsColor = LightColors.elephant60,
            xAxisTitle = data.xAxisTitle,
            emptyDataText = type.insightText?.dataUnavailable,
        )

    /**
     * Builds one bar per uvIndex entry, reading the other hourly lists at the same index. An entry
     * is dropped when fcstValid or fcstValidLocal has no value at that index. Other fields fall
     * back to defaults, and num falls back to the index. The bar height is capped, but the color
     * and uvIndexRaw use the uncapped value. For example, 13 gives height 11, the color for level
     * 13 and a raw value of 13.0.
     */
    private fun sunburnBars(viewData: SunburnChartViewData?, zoneId: ZoneId): List<OneBarChartData> {
        val hours = viewData?.response?.uvIndex1hour ?: return emptyList()
        return hours.uvIndex.mapIndexedNotNull { index, uvIndex ->
            HourlySunburnModel(
                fcstValid = hours.fcstValid.getOrNull(index) ?: return@mapIndexedNotNull null,
                fcstValidLocal = hours.fcstValidLocal.getOrNull(index) ?: return@mapIndexedNotNull null,
                num = hours.num.getOrNull(index) ?: index,
                dow = hours.dow.getOrNull(index).orEmpty(),
                dayInd = hours.dayInd.getOrNull(index).orEmpty(),
                uvIndex = uvIndex.coerceAtMost(MAX_Y_VALUE_SUNBURN_CHART.toInt()),
                uvDesc = hours.uvDesc.getOrNull(index).orEmpty(),
                uvWarning = hours.uvWarning.getOrNull(index) ?: 0,
                uvIndexRaw = hours.uvIndexRaw.getOrNull(index) ?: uvIndex.toDouble(),
                colorHex = colorToHexString(getBarColorBasedOnLevelForSkinHealth(uvIndex, false)),
                barBackgroundColor = LightColors.black10,
                zoneID = zoneId,
                timeFormatProvider = data.timeFormatProvider,
            )
        }
    }

    /**
     * Works like sunburnBars on the dry-skin lists. An entry is dropped without both forecast
     * times. The height is capped at 10, while the color is picked from the uncapped index with
     * the dry-skin flag set.
     */
    private fun drySkinBars(viewData: DrySkinChartViewData?, zoneId: ZoneId): List<OneBarChartData> {
        val hours = viewData?.response?.drySkinIndex1hour ?: return emptyList()
        return hours.drySkinIndex.mapIndexedNotNull { index, drySkinIndex ->
            HourlyDrySkinDataModel(
                fcstValid = hours.fcstValid.getOrNull(index) ?: return@mapIndexedNotNull null,
                fcstValidLocal = hours.fcstValidLocal.getOrNull(index) ?: return@mapIndexedNotNull null,
                dayInd = hours.dayInd.getOrNull(index).orEmpty(),
                num = hours.num.getOrNull(index) ?: index,
                drySkinIndex = drySkinIndex.coerceAtMost(MAX_Y_VALUE_DRY_SKIN_CHART.toInt()),
                drySkinCategory = hours.drySkinCategory.getOrNull(index).orEmpty(),
                colorHex = colorToHexString(getBarColorBasedOnLevelForSkinHealth(drySkinIndex, true)),
                barBackgroundColor = LightColors.black10,
                zoneID = zoneId,
                timeFormatProvider = data.timeFormatProvider,
            )
        }
    }

    /**
     * Builds one bar per airQualityIndex entry, with no cap. An entry is dropped when validTimeGmt
     * has no value at its index. The color string gets a leading '#' if it lacks one, so "FF0000"
     * becomes "#FF0000", and a missing color leaves colorHex null. The scale key is shared by
     * every bar.
     */
    private fun airQualityBars(viewData: AirQualityHourlyForecastViewData?, zoneId: ZoneId): List<OneBarChartData> {
        val response = viewData?.response ?: return emptyList()
        val air = response.globalairquality
        return air.airQualityIndex.mapIndexedNotNull { index, airQualityIndex ->
            AirQualityHourlyForecastDataModel(
                airQualityIndex = airQualityIndex.toDouble(),
                airQualityCategory = air.airQualityCategory.getOrNull(index).orEmpty(),
                airQualityCategoryIndex = air.airQualityCategoryIndex.getOrNull(index) ?: 0,
                airQualityCategoryIndexColor = air.airQualityCategoryIndexColor.getOrNull(index).orEmpty(),
                primaryPollutant = air.primaryPollutant.getOrNull(index).orEmpty(),
                validTimeGmt = air.validTimeGmt.getOrNull(index) ?: return@mapIndexedNotNull null,
                colorHex = air.airQualityCategoryIndexColor.getOrNull(index)?.let { if (it.startsWith("#")) it else "#$it" },
                scale = response.scale?.key,
                zoneID = zoneId,
                timeFormatProvider = data.timeFormatProvider,
                barBackgroundColor = LightColors.black10,
            )
        }
    }

    /**
     * One bar per forecast part of the pollen the graph names; "Allergies" shows the highest of the
     * three pollen indexes of each part. Risk levels run from 0 to 4.
     */
    private fun pollenBars(viewData: FiveDayPollenIndexViewData?, name: GraphName): List<OneBarChartData> {
        // Any missing pollen list counts as empty, so the series never throws on a null list.
        val forecast = viewData?.response?.pollenForecast12hour ?: return emptyList()
        val tree = forecast.treePollenIndex.orEmpty()
        val grass = forecast.grassPollenIndex.orEmpty()
        val ragweed = forecast.ragweedPollenIndex.orEmpty()
        val indexes: List<Int?> = when (name) {
            GraphName.TreePollen -> tree
            GraphName.GrassPollen -> grass
            GraphName.RagweedPollen -> ragweed
            else -> List(maxOf(tree.size, grass.size, ragweed.size)) { index ->
                listOfNotNull(tree.getOrNull(index), grass.getOrNull(index), ragweed.getOrNull(index)).maxOrNull()
            }
        }
        return indexes.mapIndexed { index, level ->
            val riskLevel = (level ?: 0).coerceIn(0, MAX_Y_VALUE_ALLERGY_CHART.toInt())
            DailyAllergyAndPollenModel(
                forecast.daypartName?.getOrNull(index),
                riskLevel,
                colorToHexString(getBarColorBasedOnLevelForAllergies(riskLevel)),
                LightColors.black10,
            )
        }
    }

    /**
     * Builds one bar per reportTimeLocal entry, so a null list gives no bars. The other lists are
     * read at the same index and default to empty text, 0, or a null color when short or null. The
     * '#' prefix rule matches the air-quality bars.
     */
    private fun fluBars(viewData: HistoricalFluForecastViewData?): List<OneBarChartData> {
        val flu = viewData?.response ?: return emptyList()
        return flu.reportTimeLocal.orEmpty().mapIndexed { index, reportTime ->
            HistoricalFluForecastModel(
                reportTimeLocal = reportTime,
                adminDistrict = flu.adminDistrict?.getOrNull(index).orEmpty(),
                adminDistrictCode = flu.adminDistrictCode?.getOrNull(index).orEmpty(),
                fluOutbreakDescription = flu.fluOutbreakDescription?.getOrNull(index).orEmpty(),
                fluOutbreakNumericDescription = flu.fluOutbreakNumericDescription?.getOrNull(index) ?: 0,
                colorHex = flu.fluOutbreakColor?.getOrNull(index)?.let { if (it.startsWith("#")) it else "#$it" },
                barBackgroundColor = LightColors.black10,
            )
        }
    }

    /**
     * Uses the viewed location's IANA zone. It falls back to the device zone when there is no
     * location or zone id, or when ZoneId.of rejects the id.
     */
    private fun viewedZoneId(): ZoneId =
        appStateRepository.snapshot().viewedLocation?.ianaTimeZone
            ?.let { runCatching { ZoneId.of(it) }.getOrNull() }
            ?: ZoneId.systemDefault()

    private companion object {
        const val TAG = "GraphWithInsightViewModel"
    }
}
