package com.weather.corgikit.sdui.rendernodes.sunmoon

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.getMoonResId
import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import kotlin.math.PI
import kotlin.math.cos

/**
 * View model of the sun or moon arc graph of one day ([SunMoonGraphViewModelData.dayIndex]): the
 * body's path over the day, its rise and set (and, for the sun, first and last light) points, its
 * current position on today's graph, the hour labels under the graph and the day's insight as
 * the title. The path is the body's height over a 24 hour cycle that peaks halfway between rise
 * and set; it crosses the horizon (the rise point's height) at rise and set.
 */
internal class SunMoonGraphViewModel(
    private val viewDataProvider: ViewDataProvider,
    val appStateRepository: AppStateRepository,
    val logger: Logger,
    data: SunMoonGraphViewModelData,
) : SduiViewModel<SunMoonGraphViewModelData>(data) {

    data class UI(
        val dateAndInsightTitle: String = "",
        val sunMoonPath: List<SunMoonPathData> = emptyList(),
        val riseValue: SunMoonPathData? = null,
        val setValue: SunMoonPathData? = null,
        val firstLightValue: SunMoonPathData? = null,
        val lastLightValue: SunMoonPathData? = null,
        val nowDateValue: SunMoonPathData? = null,
        val riseTranslationKey: String = "",
        val setTranslationKey: String = "",
        val firstLightTranslationKey: String = FIRST_LIGHT_TRANSLATION_KEY,
        val lastLightTranslationKey: String = LAST_LIGHT_TRANSLATION_KEY,
        val emptyDataTextKey: String = "",
        val emptyRiseTextKey: String = "",
        val emptySetTextKey: String = "",
        val moonIcon: Int = 0,
        val xAxisDates: List<String> = emptyList(),
    )

    /** Compose state, so the graph redraws when a new UI is set. */
    var uiState: UI by mutableStateOf(UI())
        private set

    /** The time zone of the viewed location, in which the day and its hour labels are laid out. */
    var timeZoneId: ZoneId = ZoneId.systemDefault()

    /** Start and end (epoch milliseconds) of the graphed day; the empty state is scaled by them. */
    var minTodayDate: Long = 0L
        private set
    var maxTodayDate: Long = 0L
        private set

    private var job by cancelingJob()

    @JvmName("updateUiState") // the property's setter has the JVM name setX
    fun setUiState(value: UI) {
        uiState = value
    }

    override fun onCleanup() {
        job.cancel()
    }

    override fun onDataChanged(data: SunMoonGraphViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            launch { observeViewedLocation() }
            combine(
                viewDataProvider.observeViewDataOf<InsightsViewData>(data.id),
                viewDataProvider.observeViewDataOf<AstronomyViewData>(data.id),
                viewDataProvider.observeViewDataOf<DailyForecastViewData>(data.id),
                viewDataProvider.observeViewDataOf<CurrentObservationsViewData>(data.id),
            ) { insights, astronomy, daily, currentObs ->
                buildSunMoonUi(insights, astronomy, daily, currentObs)
            }.collect(ViewModelUiCollector(this@SunMoonGraphViewModel))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun getUI(
        insights: InsightsViewData?,
        astronomy: AstronomyViewData?,
        daily: DailyForecastViewData?,
        currentObs: CurrentObservationsViewData?,
    ): UI {
        val day = data.dayIndex
        val isSun = data.graphType == SunMoonGraphType.Sun
        val forecast = daily?.response
        val zone = timeZoneId
        val rise = (if (isSun) forecast?.sunriseTimeLocal?.getOrNull(day) else forecast?.moonriseTimeLocal?.getOrNull(day))
            ?.date?.withZoneSameInstant(zone)
        val set = (if (isSun) forecast?.sunsetTimeLocal?.getOrNull(day) else forecast?.moonsetTimeLocal?.getOrNull(day))
            ?.date?.withZoneSameInstant(zone)
        val dayStart = (forecast?.validTimeLocal?.getOrNull(day)?.date?.withZoneSameInstant(zone) ?: rise ?: set
            ?: ZonedDateTime.now(zone).plusDays(day.toLong()))
            .toLocalDate().atStartOfDay(zone)
        val dayEnd = dayStart.plusDays(1)
        minTodayDate = dayStart.toInstant().toEpochMilli()
        maxTodayDate = dayEnd.toInstant().toEpochMilli()

        // Halfway between rise and set (a set before the rise belongs to the next day); without
        // both, only the rise or set points are shown, at the horizon, on the empty graph.
        val noon = if (rise != null && set != null) {
            val setAfterRise = if (set.isAfter(rise)) set else set.plusDays(1)
            rise.plus(Duration.between(rise, setAfterRise).dividedBy(2))
        } else {
            null
        }
        fun altitude(time: ZonedDateTime): Double = noon?.let {
            val hours = Duration.between(it, time).toMinutes() / 60.0
            1.0 + cos(2 * PI * hours / 24.0)
        } ?: 0.0
        fun point(time: ZonedDateTime?, withText: Boolean) = time?.let {
            SunMoonPathData(Date.from(it.toInstant()), altitude(it), if (withText) it.format(timeFormatter) else null)
        }

        val path = if (noon != null) {
            (0..24).map { hour -> point(dayStart.plusHours(hour.toLong()), withText = false)!! }
        } else {
            emptyList()
        }
        val now = ZonedDateTime.now(zone)
        val nowPoint = if (noon != null && !now.isBefore(dayStart) && now.isBefore(dayEnd)) point(now, withText = false) else null
        val astronomyData = astronomy?.response
        val texts = data.emptyDataTexts
        val insight = insights?.response?.firstOrNull()
        val insightTitle = insight?.insightHeadline?.firstOrNull() ?: insight?.insightText?.firstOrNull()

        return UI(
            dateAndInsightTitle = insightTitle ?: forecast?.dayOfWeek?.getOrNull(day).orEmpty(),
            sunMoonPath = path,
            riseValue = point(rise, withText = true),
            setValue = point(set, withText = true),
            firstLightValue = if (isSun) point(astronomyData?.civilDawnTimeLocal?.getOrNull(day)?.date?.withZoneSameInstant(zone), true) else null,
            lastLightValue = if (isSun) point(astronomyData?.civilDuskTimeLocal?.getOrNull(day)?.date?.withZoneSameInstant(zone), true) else null,
            nowDateValue = nowPoint,
            riseTranslationKey = if (isSun) SUNRISE_TRANSLATION_KEY else MOONRISE_TRANSLATION_KEY,
            setTranslationKey = if (isSun) SUNSET_TRANSLATION_KEY else MOONSET_TRANSLATION_KEY,
            emptyDataTextKey = (if (isSun) texts.sunriseAndSunset else texts.moonriseAndMoonset).orEmpty(),
            emptyRiseTextKey = (if (isSun) texts.sunrise else texts.moonrise).orEmpty(),
            emptySetTextKey = (if (isSun) texts.sunset else texts.moonset).orEmpty(),
            moonIcon = if (isSun) 0 else forecast?.moonPhaseCode?.getOrNull(day).getMoonResId(),
            xAxisDates = (0..24 step 6).map { dayStart.plusHours(it.toLong()).format(timeFormatter) },
        )
    }

    private companion object {
        const val SUNRISE_TRANSLATION_KEY = "Weather:sunrise"
        const val SUNSET_TRANSLATION_KEY = "Weather:sunset"
        const val MOONRISE_TRANSLATION_KEY = "Weather:moonrise"
        const val MOONSET_TRANSLATION_KEY = "Weather:moonset"
        const val FIRST_LIGHT_TRANSLATION_KEY = "WellBeing:firstLight"
        const val LAST_LIGHT_TRANSLATION_KEY = "WellBeing:lastLight"
        val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    }
}
