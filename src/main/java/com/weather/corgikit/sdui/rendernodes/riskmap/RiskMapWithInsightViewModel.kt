/*
 * Builds the screen state for a risk map with an insight card, choosing between two data sources
 * by the model's map type. At construction it reads three kinds of view data by the model's id.
 * getUI stores the breathing-index and cold-and-flu lists in fields, then derives day 0's status,
 * colour, date, map time and insight text from them. updateDay later reruns the same per-day
 * derivation for another index and copies the result into the shared state flow. Colour lookups
 * differ by source: cold-and-flu uses numeric risk levels as keys, while the breathing index uses
 * translated, lowercased labels.
 */
package com.weather.corgikit.sdui.rendernodes.riskmap

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.utils.SliderColorPart
import com.weather.corgikit.sdui.viewdata.Allergy
import com.weather.corgikit.sdui.viewdata.CognitiveHealthForecastViewData
import com.weather.corgikit.sdui.viewdata.DefaultInsight
import com.weather.corgikit.sdui.viewdata.GenericDayBreathingIndexInstanceData
import com.weather.corgikit.sdui.viewdata.GenericDayBreathingIndexViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.AppColors
import com.weather.util.datetime.DateFormatters
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The two nullable model fields are the only data the per-day helpers read, so every helper
 * depends on getUI having filled them first.
 */
class RiskMapWithInsightViewModel(
    private val appResourceProvider: ResourceProvider,
    private val logger: Logger,
    viewDataProvider: ViewDataProvider,
    data: RiskMapWithInsightModel,
    private val appColors: AppColors
) : SduiViewModel<RiskMapWithInsightModel>(data) {

    /**
     * Null means no breathing data arrived; each getter then falls back to an empty list, "--",
     * panther or a null result.
     */
    private var dayBreathingIndexModel: GenericDayBreathingIndexInstanceData? = null
    private var dayColdAndFluIndexModel: List<Allergy>? = null
    private val _uiState: MutableStateFlow<UI>

    val uiState: MutableStateFlow<UI>

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the null
     * assignments above happen before getUI fills the fields here and do not overwrite them.
     */
    init {
        val uiId = data.id

        val genericDayBreathingIndex =
            viewDataProvider.getViewData<GenericDayBreathingIndexViewData>(uiId)

        val insight = viewDataProvider.getViewData<InsightsViewData>(uiId)

        val cognitiveHealthForecast =
            viewDataProvider.getViewData<CognitiveHealthForecastViewData>(uiId)

        _uiState =
            MutableStateFlow(getUI(genericDayBreathingIndex, insight, cognitiveHealthForecast))
        uiState = _uiState
    }

    /**
     * Builds one colour per forecast day for the slider. For cold-and-flu, risk level 2 becomes
     * the key "2" in the raw riskColors map. For breathing data, each lowercased day label is
     * looked up in the translated map. Days without a matching colour are dropped by mapNotNull,
     * so the list can be shorter than the number of days.
     */
    private fun getBreathingCategoriesColors(): PersistentList<Color> {
        var riskColors: Map<String, String>
        var day: List<String?>
        if (isColdAndFlu(data)) {
            dayColdAndFluIndexModel ?: return persistentListOf()
            day = dayColdAndFluIndexModel!!.map { it.riskLevel.toString() }
            riskColors = data.riskColors
        } else {
            dayBreathingIndexModel ?: return persistentListOf()
            day = dayBreathingIndexModel!!.breathingCategory?.map { it.day?.lowercase() }
                ?: return persistentListOf()
            riskColors = translatedRiskColors(data.riskColors)
        }

        return day
            .mapNotNull { level ->
                level?.let { riskColors[it] }?.let { Color(android.graphics.Color.parseColor(it)) }
            }
            .toPersistentList()
    }

    /**
     * Returns null when index falls outside the active source's list, which makes updateDay ignore
     * the request.
     */
    private fun getDailyUIValues(index: Int, insightText: String?): DailyUI? {
        val formattedDate = if (isColdAndFlu(data)) {
            val dayData = dayColdAndFluIndexModel?.takeIf { index in it.indices } ?: return null
            // Cold-and-flu dates are day-month-year strings, read as the start of that day in the
            // device time zone. A missing date shows "--".
            dayData[index].date?.let { date ->
                val localDate = LocalDate.parse(
                    date,
                    DateTimeFormatter.ofPattern("dd-MM-yyyy")
                )
                val zonedDateTime = localDate.atStartOfDay().atZone(ZoneId.systemDefault())

                DateFormatters.Localized.formatEEEE_MMMM_d(zonedDateTime)
            } ?: "--"
        } else {
            val fcstValidLocal =
                dayBreathingIndexModel?.fcstValidLocal?.takeIf { index in it.indices } ?: return null
            DateFormatters.Localized.formatEEEE_MMMM_d(fcstValidLocal[index].day?.date)
        }

        val statusToday = getTodayStatus(index)
        val statusColor = getTodayColor(index)
        // The map time moves with the selected day: index 3 gives now plus three days.
        val mapConfigWithTime =
            data.mapConfig.copy(time = Instant.now().plus(index.toLong(), ChronoUnit.DAYS))
        // For cold-and-flu, the insight is rebuilt from a localized template with the lowercased
        // risk label. The breathing source keeps the passed-in text.
        val insightTextUpdated =
            if (isColdAndFlu(data)) {
                val risk = statusToday.lowercase()
                appResourceProvider.string(
                    "WellBeing:thereIsARiskOfFluInYourAreaToday",
                    mapOf("risk" to risk)
                )
            } else {
                insightText
            }

        return DailyUI(
            statusToday = statusToday,
            statusColor = statusColor,
            formattedDate = formattedDate,
            mapConfigWithTime = mapConfigWithTime,
            insightText = insightTextUpdated
        )
    }

    /**
     * Risk levels 0 to 4 map to localized labels. Any other value resolves the "--" key through
     * the provider.
     */
    private fun getLevelForRiskLevel(riskLevel: Int): String = when (riskLevel) {
        0 -> appResourceProvider.string("WellBeing:veryLow")
        1 -> appResourceProvider.string("WellBeing:Low")
        2 -> appResourceProvider.string("WellBeing:moderate")
        3 -> appResourceProvider.string("WellBeing:high")
        4 -> appResourceProvider.string("WellBeing:veryHigh")
        else -> appResourceProvider.string("--")
    }

    /**
     * Produces seven short weekday names starting with today. The calendar advances one day after
     * each name is formatted.
     */
    private fun getShortWeekDayNameForRiskMapLabel(): PersistentList<String> {
        val calendar = Calendar.getInstance()
        val sdf: DateFormat = SimpleDateFormat("EEE", Locale.getDefault())
        return List(7) {
            val dayName = sdf.format(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            dayName
        }.toPersistentList()
    }

    /**
     * Each colour gets an equal share of 0 to 1. With 7 segments, index 2 covers 2/7 to 3/7. Fewer
     * colours than segments leave the upper part of the range without a part.
     */
    private fun getSliderSegments(segments: Int = 7): PersistentList<SliderColorPart> {
        val segmentSize = 1f / segments
        return getBreathingCategoriesColors().mapIndexed { index, color ->
            SliderColorPart(
                color = color,
                valueRange = (index * segmentSize)..((index + 1) * segmentSize)
            )
        }.toPersistentList()
    }

    /**
     * Falls back to panther when the source list is missing, the index is out of range, or no
     * colour matches the day's key.
     */
    private fun getTodayColor(dayIndex: Int): Color {
        val riskColors: Map<String, String>
        val riskType: String?
        if (isColdAndFlu(data)) {
            dayColdAndFluIndexModel?.takeIf {
                dayIndex in it.indices
            } ?: return appColors.panther

            riskColors = data.riskColors
            riskType = dayColdAndFluIndexModel!![dayIndex].riskLevel.toString()
        } else {
            dayBreathingIndexModel?.breathingCategory?.takeIf {
                dayIndex in it.indices
            } ?: return appColors.panther

            riskColors = translatedRiskColors(data.riskColors)
            riskType = dayBreathingIndexModel!!.breathingCategory!![dayIndex].day?.lowercase()
        }

        // A null riskType becomes an empty key, which normally finds no colour and falls through
        // to panther.
        return riskColors[riskType.orEmpty()]?.let { Color(android.graphics.Color.parseColor(it)) }
            ?: appColors.panther
    }

    /**
     * Cold-and-flu statuses are localized level labels. Breathing statuses are the raw day
     * strings, untranslated and not lowercased.
     */
    private fun getTodayStatus(dayIndex: Int): String {
        if (isColdAndFlu(data)) {
            dayColdAndFluIndexModel?.let { dayData ->
                dayIndex.takeIf { it in dayData.indices }?.let {
                    return getLevelForRiskLevel(dayData[dayIndex].riskLevel)
                }
            }
            return "--"
        }
        dayBreathingIndexModel?.breathingCategory?.let { breathingCategory ->
            dayIndex.takeIf { it in breathingCategory.indices }?.let {
                return breathingCategory[it].day ?: "--"
            }
        }
        return "--"
    }

    /**
     * Has side effects: it replaces both model fields, so it must run before any per-day helper is
     * used.
     */
    private fun getUI(
        genericDayBreathingIndex: GenericDayBreathingIndexViewData?,
        insight: InsightsViewData?,
        cognitiveHealthForecast: CognitiveHealthForecastViewData?
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "update ViewData; id=${data.id}, genericDayBreathingIndex=$genericDayBreathingIndex, " +
                    "insight=$insight, and cognitiveHealthForecast=$cognitiveHealthForecast"
        }
        dayBreathingIndexModel = genericDayBreathingIndex?.response
        dayColdAndFluIndexModel = cognitiveHealthForecast?.response?.coldAndFlu

        // Only the first DefaultInsight and its first line of text are used. With none, the text
        // becomes an empty string rather than null.
        val insightData = insight?.response?.filterIsInstance<DefaultInsight>()?.firstOrNull()
        var insightText: String? = insightData?.insightText?.firstOrNull().orEmpty()

        val dailyUIValues = getDailyUIValues(0, insightText)

        // Overrides the text for cold-and-flu; when day 0 has no values the risk placeholder is
        // filled with an empty string.
        if (isColdAndFlu(data)) {
            insightText = appResourceProvider.string(
                "WellBeing:thereIsARiskOfFluInYourAreaToday",
                mapOf("risk" to (dailyUIValues?.statusToday?.lowercase() ?: ""))
            )
        }
        return UI(
            insightText = insightText,
            mapConfigWithTime = dailyUIValues?.mapConfigWithTime ?: data.mapConfig,
            daysOfWeekLabel = getShortWeekDayNameForRiskMapLabel(),
            breathingSliderColorParts = getSliderSegments(7),
            statusColor = dailyUIValues?.statusColor,
            statusToday = dailyUIValues?.statusToday ?: "",
            formattedDate = dailyUIValues?.formattedDate
        )
    }

    private fun isColdAndFlu(model: RiskMapWithInsightModel): Boolean {
        return model.mapType == "coldAndFlu"
    }

    override fun onCleanup() = Unit

    /**
     * Re-selecting the current index does nothing. The weekday labels and slider parts are carried
     * over unchanged by copy.
     */
    fun updateDay(index: Int) {
        val current = _uiState.value
        if (current.selectedDayIndex != index) {
            getDailyUIValues(index, current.insightText)?.let { dailyUIValues ->
                _uiState.value = current.copy(
                    selectedDayIndex = index,
                    statusToday = dailyUIValues.statusToday,
                    statusColor = dailyUIValues.statusColor,
                    mapConfigWithTime = dailyUIValues.mapConfigWithTime,
                    formattedDate = dailyUIValues.formattedDate,
                    insightText = if (isColdAndFlu(data)) appResourceProvider.string(
                        "WellBeing:thereIsARiskOfFluInYourAreaToday",
                        mapOf("risk" to dailyUIValues.statusToday.lowercase())
                    ) else current.insightText
                )
            }
        }
    }

    /**
     * Only replaces the stored model; the state flow keeps its current values.
     */
    override fun onDataChanged(data: RiskMapWithInsightModel) {
        this.data = data
    }

    /**
     * Maps known English labels to localized ones; every unknown label resolves the same "--" key.
     */
    private fun translateRiskLevel(riskLevel: String): String {
        return when (riskLevel) {
            "Good" -> appResourceProvider.string("WellBeing:good")
            "Fair" -> appResourceProvider.string("WellBeing:fair")
            "Poor" -> appResourceProvider.string("WellBeing:poor")
            "Very Poor" -> appResourceProvider.string("WellBeing:veryPoor")
            "Very Good" -> appResourceProvider.string("WellBeing:veryGood")
            else -> appResourceProvider.string("--")
        }
    }

    /**
     * Keys are lowercased to match the lowercased day labels. Because unknown labels all map to
     * one key, mapKeys keeps only the last such entry's colour.
     */
    private fun translatedRiskColors(riskColors: Map<String, String>): Map<String, String> =
        riskColors.mapKeys { translateRiskLevel(it.key).lowercase() }

    /**
     * Per-day slice of the state that getDailyUIValues builds and that getUI and updateDay merge
     * into UI.
     */
    data class DailyUI(
        val mapConfigWithTime: MapConfig,
        val statusColor: Color,
        val statusToday: String,
        val formattedDate: String,
        val insightText: String?
    )

    /**
     * selectedDayIndex defaults to 0, which matches the day getUI computes first.
     */
    data class UI(
        val selectedDayIndex: Int = 0,
        val mapConfigWithTime: MapConfig,
        val daysOfWeekLabel: ImmutableList<String>,
        val breathingSliderColorParts: ImmutableList<SliderColorPart>,
        var statusToday: String = "",
        var statusColor: Color? = null,
        val formattedDate: String? = null,
        val insightText: String? = null
    )

    companion object {
        private const val TAG = "RiskMapWithInsightViewModel"
    }
}
