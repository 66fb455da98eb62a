/*
 * Turns a location's hourly or fifteen-minute precipitation forecast, or a severe outlook window,
 * into colored sections of a timeline bar. Each section is placed as a fraction of the bar, and
 * the sections go to the view with the timeline bounds, the now time and a time zone. onStart
 * subscribes to the map configuration subject; each configuration it emits replays the last
 * weather data through onWeatherData, so the bar is rebuilt whenever the time spans change.
 * onWeatherData and showSevereRainDrawer both read the past and future spans and the now time from
 * the subject's current value, and they do their view work on the UI executor. The fifteen-minute
 * forecast is used whenever the future span is under twelve hours, and onStop drops the
 * subscription.
 */
package com.weather.Weather.rain

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.map.MapLayerId
import com.weather.Weather.map.interactive.pangea.MapConfiguration
import com.weather.Weather.map.interactive.pangea.fds.SevereOutlookSignificance
import com.weather.Weather.rain.widget.BalloonInfo
import com.weather.Weather.rain.widget.MultiColorSeekBar
import com.weather.dal2.weatherdata.ExtendedPrecipType
import com.weather.dal2.weatherdata.FifteenMinuteForecastItem
import com.weather.dal2.weatherdata.ForecastItem
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Drives a RainTimelineView from map configuration and weather data. The view calls are posted
 * through uIThreadExecutor, and colorResProvider defaults to RealColorResProvider unless another
 * one is passed in.
 */
class DefaultRainTimelinePresenter(private val view: RainTimelineView,
                                   private val mapConfig: BehaviorSubject<MapConfiguration>,
                                   private val uIThreadExecutor: Executor,
                                   private val colorResProvider: ColorResProvider = RealColorResProvider()) {

    companion object {
        private const val TAG = "DefaultRainTimelinePresenter"
    }

    /**
     * Maps a severe outlook significance to the color used for its section on the bar.
     */
    interface ColorResProvider {
        fun getColorRes(outlookSignificance: SevereOutlookSignificance): Int
    }

    /**
     * Resolves the significance's colorRes to a color int through PrecipColors.
     */
    class RealColorResProvider : ColorResProvider {
        override fun getColorRes(outlookSignificance: SevereOutlookSignificance): Int = PrecipColors.colorResToColorInt(outlookSignificance.colorRes)
    }

    /**
     * Holds the mapConfig subscription made in onStart; onStop clears it, and the container can
     * then be reused by the next onStart.
     */
    private val disposable = CompositeDisposable()
    /**
     * Most recent weather passed to onWeatherData, replayed on each configuration update and by
     * showNormalRainDrawer; showSevereRainDrawer reads its UTC offset for the time zone.
     */
    private var lastData: WeatherForLocation? = null
    /**
     * Set to every configuration passed to updateLastConfig.
     */
    private var lastConfig: MapConfiguration? = null

    /**
     * Icon code and long phrase of the forecast item closest to a requested time.
     */
    private data class UiDisplayTime(val iconCodeExtend: Int, val wxPhraseLong: String)

    /**
     * One forecast item converted to what the bar draws: its time, colors, icon, and the
     * precipitation type and rate they came from.
     */
    data class VisualForecast(val time: Long, @ColorInt val color: Int, @ColorInt val contrastColor: Int,
                              @DrawableRes val icon: Int, val precipType: ExtendedPrecipType, val precipRate: Float)

    /**
     * A run of consecutive forecasts that share a color and icon; end is mutable so the run can
     * grow as matching items arrive.
     */
    data class VisualSection(val start: Long, var end: Long, @ColorInt val color: Int,
                             @ColorInt val contrastColor: Int,
                             @DrawableRes val icon: Int, val precipType: ExtendedPrecipType, val precipRate: Float) {

        /**
         * Called both for a matching forecast and for the first forecast that differs, so a closed
         * section ends exactly where the next one starts.
         */
        fun updateEndTime(forecast: VisualForecast) {
            end = forecast.time
        }
    }

    /**
     * Scans the fifteen-minute or hourly list, picked by useFifteenMinuteData, for the item
     * nearest in time. The strict comparison keeps the earlier item on a tie. Example: items at
     * 10:00 and 10:15 with time 10:10 give diffs of 10 and 5 minutes, so 10:15 wins.
     */
    private fun getClosestData(time: Long, weatherForLocation: WeatherForLocation): UiDisplayTime? {

        var displayWeather: UiDisplayTime? = null

        // pick the forecast item whose valid time is closest to the requested time
        val fifteenMinuteForecastItems: List<FifteenMinuteForecastItem> = weatherForLocation.fifteenMinuteForecast?.fifteenMinuteForecastItems ?: emptyList()
        val useFifteen: Boolean = useFifteenMinuteData()
        // Starting at the largest Long makes the first item always win the first comparison.
        var lastDiff = Long.MAX_VALUE
        when {
            useFifteen -> fifteenMinuteForecastItems
                    .forEach {
                        // The absolute value lets items before and after the requested time
                        // compete equally.
                        val diff = Math.abs(it.validTimeLocal.dateInMS - time)
                        if (diff < lastDiff) {
                            displayWeather = UiDisplayTime(it.iconCodeExtend, it.wxPhraseLong)
                            lastDiff = diff
                        }
                    }
            else -> (weatherForLocation.hourlyForecast?.hourlyForecastItems ?: emptyList())
                    .forEach {
                        val diff = Math.abs(it.validTimeLocal.dateInMS - time)
                        if (diff < lastDiff) {
                            displayWeather = UiDisplayTime(it.iconCodeExtend, it.wxPhraseLong)
                            lastDiff = diff
                        }
                    }
        }

        // Null when the chosen list is missing or empty.
        return displayWeather
    }

    /**
     * Returns a list of [MultiColorSeekBar.Section] which represent the positions along
     * slider which have different colors or icons. Can't presume these positions
     * evenly divide the displayed time span, therefore have to calculate where each section
     * should start from and end at.
     * @param  hourlyForecastItems  list of forecast items for location (possibly null or empty)
     * @param  nowTime  the time of now according to map configuration
     *
     * @return  list of sections, possibly empty (and not null), that represent different segments of various weather types in relation to now's position
     */
    private fun getSections(hourlyForecastItems: List<ForecastItem>?, nowTime: Long): List<MultiColorSeekBar.Section> {
        val sections = mutableListOf<MultiColorSeekBar.Section>()

        if (hourlyForecastItems != null) {
            // Spans come from the subject's current value, and a missing meta layer counts as
            // zero.
            val pastTime = mapConfig.value?.metaLayer?.pastTimeSpan() ?: 0
            val futureTime = mapConfig.value?.metaLayer?.futureTimeSpan() ?: 0
            val timeSpan = pastTime + futureTime
            // With both spans zero, nothing is added, the balloons are not set up, and an empty
            // list is returned.
            if (pastTime != 0L || futureTime != 0L) {
                val startTime = nowTime - pastTime
                val endTime = nowTime + futureTime
                // Fraction of the bar where now sits; for example, a 2 hour past span and a 6 hour
                // future span give 0.25.
                val progress: Float = pastTime.toFloat() / timeSpan
                val pastFutureDivider = view.pastFutureSeparator


                // The past section with the divider is added only when there is both a past and a
                // future part to separate.
                if (pastTime > 0 && futureTime > 0) {
                    sections.add(MultiColorSeekBar.Section(0f, progress, view.pastColor, pastFutureDivider))
                }

                // The caller has already chosen the list; the flag here only affects which icon
                // PrecipIcons returns.
                val useFifteen = useFifteenMinuteData()
                val visualForecasts = hourlyForecastItems.map {
                    return@map VisualForecast(it.timeInMS,
                            PrecipColors.getColor(it.adjustedPrecipType, it.rate.toFloat()),
                            PrecipColors.getContrastColor(it.adjustedPrecipType, it.rate.toFloat()),
                            PrecipIcons.getIconId(it.adjustedPrecipType, it.rate.toFloat(), useFifteen),
                            it.adjustedPrecipType,
                            it.rate.toFloat()
                    )

                }

                val visualSections: MutableList<VisualSection> = mutableListOf()

                var currentSection: VisualSection? = null

                // Merges runs of equal color and icon. Example: rain at 10:00, rain at 10:15, and
                // none at 10:30 give a rain section from 10:00 to 10:30, then a none section that
                // starts and ends at 10:30.
                visualForecasts.forEach {
                    val localSection = currentSection
                    if (localSection == null) {
                        currentSection = VisualSection(it.time, it.time, it.color, it.contrastColor, it.icon, it.precipType, it.precipRate)
                    } else {
                        if (localSection.color == it.color && localSection.icon == it.icon) {
                            // merge current section with this new time
                            localSection.updateEndTime(it)
                        } else {
                            // merge the current time with the last time in the section
                            localSection.updateEndTime(it)
                            visualSections.add(localSection)
                            currentSection = VisualSection(it.time, it.time, it.color, it.contrastColor, it.icon, it.precipType, it.precipRate)
                        }
                    }
                }

                // The last open run is added after the loop, and its end is its last item's own
                // time.
                currentSection?.let {
                    visualSections.add(it)
                }

                // One balloon per section, anchored at the section's start time.
                val balloonInfos: List<BalloonInfo> = visualSections
                        .map {
                            BalloonInfo(it.start, it.color, it.icon, it.contrastColor, it.precipRate)
                        }

                // Balloons whose color is 0 are left out, but their sections stay in
                // visualSections.
                view.setupBalloons(startTime, endTime, balloonInfos.filter { it.color != 0 })

                visualSections.forEach {
                    // normalizeTime gets startTime as its origin, so startTime maps to 0 and
                    // endTime to 1. The start is then raised to at least progress so nothing is
                    // drawn over the past section, and the end is capped at 1. Example: an 8 hour
                    // bar with progress 0.25 and a 1h–3h section becomes 0.25 to 0.375.
                    val localStart = Math.max(progress, normalizeTime(it.start, startTime, endTime).toFloat())
                    val localEnd = Math.min(1.0, normalizeTime(it.end, startTime, endTime))
                    // This skips sections that end before now or start at or after the end of the
                    // bar.
                    if (localEnd < progress || localStart >= 1.0f) {
                        // section exists before now position and is therefore in the past
                        // OR section existing after the end of the bar
                        return@forEach
                    } else {
                        val type = it.precipType
                        val rate = it.precipRate
                        // Only the main color is recomputed for the bar; the contrast color and
                        // icon go to the balloons alone.
                        val color = PrecipColors.getColor(type, rate)
                        val section = MultiColorSeekBar.Section(localStart, localEnd.toFloat(), color)
                        sections.add(section)
                    }

                }
            }
        }

        return sections

    }


    /**
     * What we need to show is the following:
     * $NOW, $OUTLOOK_START, $OUTLOOK_END, $TIMELINE_START and $TIMELINE_END
     *
     * there are basically 3 different scenarios
     *      - We are earlier than the start of the outlook, before -> Past TIMELINE_START to NOW, -- Future NOW > OUTLOOK_START > OUTLOOK_END >
     *                                                                                                             Color for the Severity
     *      - We are later than the end of the outlook, after -> Past TIMELINE_START > OUTLOOK_START > OUTLOOK_END > NOW
     *      - We are during an outlook - during -> Past TIMELINE_START > OUTLOOK_START > NOW -- Future OUTLOOK_END > Color for the severity
     */

    private fun normalizeTime(time: Long, nowTime: Long, endTime: Long): Double {
        // Position of time between an origin and an end, unclamped, so it can be negative or above
        // 1. Example: origin 0, end 8h, time 2h gives 0.25. getSections calls it only after one
        // span is non-zero.
        return (time - nowTime).toDouble() / (endTime - nowTime)
    }

    private fun computePercentOfTimelineForTime(time: Long, timelineStartTime: Long, timelineTotalDuration: Long): Float {
        // Fraction of the timeline rounded to two decimals; for example, 3h on an 8h timeline
        // gives 0.375, which rounds to 0.38.
        return roundFloat((time - timelineStartTime).toFloat() / timelineTotalDuration)
    }

    private fun getSectionsForCurrentBeforeSevere(currentTime: Long,
                                                  outlookStartTime: Long,
                                                  outlookEndTime: Long,
                                                  timelineStartTime: Long,
                                                  timelineEndTime: Long,
                                                  significance: SevereOutlookSignificance): List<MultiColorSeekBar.Section> {

        // Sections go in this order: past up to now with the divider, then the outlook in its
        // significance color. Any stretch between now and the outlook start gets no section.
        val sections = mutableListOf<MultiColorSeekBar.Section>()
        val totalDuration = timelineEndTime - timelineStartTime

        val currentTimePercent = computePercentOfTimelineForTime(currentTime, timelineStartTime, totalDuration)
        val divider = view.pastFutureSeparator
        // Add Past
        sections.add(MultiColorSeekBar.Section(0f, currentTimePercent, view.pastColor, divider))

        // Section from OutlookStart to outlookEnd with correct color
        val outlookStartPercent = computePercentOfTimelineForTime(outlookStartTime, timelineStartTime, totalDuration)
        val outlookEndPercent = computePercentOfTimelineForTime(outlookEndTime, timelineStartTime, totalDuration)

        sections.add(MultiColorSeekBar.Section(outlookStartPercent, outlookEndPercent, colorResProvider.getColorRes(significance)))

        return sections

    }

    private fun getSectionsForCurrentAfterSevere(currentTime: Long,
                                                 outlookStartTime: Long,
                                                 outlookEndTime: Long,
                                                 timelineStartTime: Long,
                                                 timelineEndTime: Long,
                                                 significance: SevereOutlookSignificance): List<MultiColorSeekBar.Section> {

        // For an outlook that already ended, past color runs up to the outlook start, the outlook
        // keeps its color, and past color resumes from the outlook end to now with the divider.
        val totalDuration = timelineEndTime - timelineStartTime
        val sections = mutableListOf<MultiColorSeekBar.Section>()


        // Add Past from start to outlook start time
        val outlookStartPercent = computePercentOfTimelineForTime(outlookStartTime, timelineStartTime, totalDuration)
        sections.add(MultiColorSeekBar.Section(0f, outlookStartPercent, view.pastColor))

        // Add the outlook with the correct color
        val outlookEndPercent = computePercentOfTimelineForTime(outlookEndTime, timelineStartTime, totalDuration)
        sections.add(MultiColorSeekBar.Section(outlookStartPercent, outlookEndPercent, colorResProvider.getColorRes(significance)))

        // Add the past indicator from the severeEnd to NOW and change color
        val currentTimePercent = computePercentOfTimelineForTime(currentTime, timelineStartTime, totalDuration)
        val divider = view.pastFutureSeparator
        sections.add(MultiColorSeekBar.Section(outlookEndPercent, currentTimePercent, view.pastColor, divider))

        return sections
    }

    private fun getSectionsForCurrentDuringSevere(currentTime: Long,
                                                  outlookStartTime: Long,
                                                  outlookEndTime: Long,
                                                  timelineStartTime: Long,
                                                  timelineEndTime: Long,
                                                  significance: SevereOutlookSignificance): List<MultiColorSeekBar.Section> {

        // For an outlook in progress, past color runs up to its start, and the significance color
        // runs to now, where the divider sits, and on to the outlook end.
        val totalDuration = timelineEndTime - timelineStartTime
        val sections = mutableListOf<MultiColorSeekBar.Section>()

        // Add Past from time start to outlook start
        val outlookStartPercent = computePercentOfTimelineForTime(outlookStartTime, timelineStartTime, totalDuration)
        sections.add(MultiColorSeekBar.Section(0f, outlookStartPercent, view.pastColor))

        // Add section from outlookStart to now with appropriate color
        val currentTimePercent = computePercentOfTimelineForTime(currentTime, timelineStartTime, totalDuration)
        val divider = view.pastFutureSeparator
        sections.add(MultiColorSeekBar.Section(outlookStartPercent, currentTimePercent, colorResProvider.getColorRes(significance), divider))

        // Add section from now to end of severe
        val outlookEndPercent = computePercentOfTimelineForTime(outlookEndTime, timelineStartTime, totalDuration)
        sections.add(MultiColorSeekBar.Section(currentTimePercent, outlookEndPercent, colorResProvider.getColorRes(significance)))

        return sections
    }

    fun addSliderFinishedListener(function: (Float, Long) -> Unit) {
        // Passes the listener straight to the view, which gets a Float and a Long on slider
        // finish.
        view.addSliderFinishedListener(function)
    }

    /**
     * Get the phrase that should be displayed as the slider moves through time.
     */
    fun getPhraseAtTime(time: Long, weatherForLocation: WeatherForLocation, timeZone: TimeZone): String =
            // if the provided time is less than now, return Past constant
            if (time < Calendar.getInstance(timeZone).timeInMillis) {
                // The comparison is against the current epoch milliseconds, which Calendar gives
                // the same in any zone; every earlier time shows the past label.
                FlagshipApplication.getInstance().getString(R.string.timeline_past)
            } else {
                // Uses the closest forecast phrase, falling back to an empty string when the
                // chosen list has no items.
                getClosestData(time, weatherForLocation)?.wxPhraseLong ?: ""
            }



    /**
     * Determines which type of sections will be used depending on the provided time, passes on the correct data
     * then updates the view
     */
    @VisibleForTesting
    fun getSevereOutlookSections(currentTime: Long,
                                 outlookStartTime: Long,
                                 outlookEndTime: Long,
                                 timeLineStartTime: Long,
                                 timeLineEndTime: Long,
                                 significance: SevereOutlookSignificance): List<MultiColorSeekBar.Section> {
        // Equality counts as during: a now equal to the outlook start or end fails both strict
        // checks and reaches the else branch.
        val sections = when {
        // NOW is BEFORE the start of severe outlook
            currentTime < outlookStartTime -> {
                getSectionsForCurrentBeforeSevere(
                        currentTime, outlookStartTime, outlookEndTime,
                        timeLineStartTime, timeLineEndTime, significance
                )
            }
        // NOW is AFTER the end of outlook
            currentTime > outlookEndTime -> {
                getSectionsForCurrentAfterSevere(
                        currentTime, outlookStartTime, outlookEndTime,
                        timeLineStartTime, timeLineEndTime, significance
                )
            }
        // NOW is DURING the outlook
            else -> {
                getSectionsForCurrentDuringSevere(
                        currentTime, outlookStartTime, outlookEndTime,
                        timeLineStartTime, timeLineEndTime, significance
                )
            }
        }

        // An empty list clears any forecast balloons, since the severe bar has none.
        view.setupBalloons(timeLineStartTime, timeLineEndTime, emptyList())

        // The times are logged as formatted dates through debugStringFromTime.
        LogUtil.d(TAG, LoggingMetaTags.TWC_MAP,
                "getSevereOutlookSections:: currentTime=%s, outlookStartTime=%s, outlookEndTime=%s, timeLineStarTime=%s, timeLineEndTime=%s, significance=%s, sections=%s",
                debugStringFromTime(currentTime),
                debugStringFromTime(outlookStartTime),
                debugStringFromTime(outlookEndTime),
                debugStringFromTime(timeLineStartTime),
                debugStringFromTime(timeLineEndTime),
                significance,
                sections)

        return sections

    }

    private fun updateLastConfig(config: MapConfiguration) {
        // Storing the config and replaying lastData rebuilds the bar for the new time spans;
        // nothing is redrawn before the first weather data arrives.
        lastConfig = config
        lastData?.apply {
            onWeatherData(this)
        }
    }

    fun onStart() {
        // A BehaviorSubject emits its current value on subscribe, so an existing configuration is
        // handled at once. Each emission also registers a time listener on that configuration's
        // meta layer that calls updateLastConfig.
        disposable.add(mapConfig.subscribe {
            it.metaLayer.registerTimeListener { updateLastConfig(it) }
            updateLastConfig(it)
        })
    }

    fun onStop() {
        // clear disposes the subscription but keeps the container usable, unlike dispose.
        disposable.clear()
    }

    fun onWeatherData(data: WeatherForLocation) {
        // Stored before posting, so any replay reads the newest data even if the posted block has
        // not run yet.
        lastData = data

        uIThreadExecutor.execute {

            // The normal drawer turns the play button and slider back on, undoing
            // showSevereRainDrawer.
            view.colorPlayButtonEnabled()
            view.setInteractable(true)

            val timeSpanPastMs = mapConfig.value?.metaLayer?.pastTimeSpan() ?: 0
            val timeSpanFutureMs = mapConfig.value?.metaLayer?.futureTimeSpan() ?: 0

            // Now is the last past valid time, or else the first future valid time, or else the
            // wall clock.
            val nowTime = mapConfig.value?.metaLayer?.pastValidTimes?.lastOrNull()
                    ?: mapConfig.value?.metaLayer?.futureValidTimes?.firstOrNull() ?: System.currentTimeMillis()

            // With no spans, the view stays enabled but the bar is not set up.
            if (timeSpanPastMs == 0L && timeSpanFutureMs == 0L) {
                return@execute
            }
            val startTime = nowTime - timeSpanPastMs
            val endTime = nowTime + timeSpanFutureMs
            // Fraction of the bar for now; for example, a 1 hour past span and a 3 hour future
            // span give 0.25.
            val progress: Float = if (timeSpanPastMs + timeSpanFutureMs == 0L) {
                0.0f
            } else {
                val timeSpan = timeSpanPastMs + timeSpanFutureMs
                timeSpanPastMs.toFloat() / timeSpan

            }

            // An empty list still yields the past section and clears the balloons. A missing
            // forecast list (null) yields no sections and no balloon call. Otherwise the list
            // matches useFifteenMinuteData.
            val sections = when {
                !view.isBalloonAndColorSectionEnabled() -> getSections(listOf(), nowTime)
                // don't show minicast data when animating MapLayerId.PRECIP_48_HR_FUTURE
                mapConfig.value?.metaLayer?.mapLayerId == MapLayerId.PRECIP_48_HR_FUTURE -> getSections(listOf(), nowTime)
                useFifteenMinuteData() -> getSections(data.fifteenMinuteForecast?.fifteenMinuteForecastItems, nowTime)

                else -> getSections(data.hourlyForecast?.hourlyForecastItems, nowTime)
            }

            // The zone ID is "GMT" plus the current conditions' UTC offset; TimeZone.getTimeZone
            // falls back to GMT for an ID it cannot parse, such as when the offset is absent.
            val timezone = TimeZone.getTimeZone("GMT" + data.currentConditions?.validTimeLocal?.utcOffset)


            LogUtil.d(TAG, LoggingMetaTags.TWC_MAP,
                    "onWeatherData: setting up bar with startTime=%s, endTime=%s, nowTime=%s, progress=%s, sectionsParam=%s, pastTime=%s, futureTime=%s",
                    startTime, endTime, nowTime, progress, sections, timeSpanPastMs, timeSpanFutureMs)

            // Hands the bar its bounds, now position, fill fraction, sections, zone and raw spans
            // in one call.
            view.setupBar(startTime, endTime, nowTime, progress, sections, timezone, timeSpanPastMs, timeSpanFutureMs)
        }
    }

    fun setInteractable(interactable: Boolean) {
        // Passes the interactable flag straight to the view.
        view.setInteractable(interactable)
    }

    fun setSlider(time: Long) {
        // Moves the view's slider to the given time.
        view.setSliderTime(time)
    }

    fun showNormalRainDrawer() {

        LogUtil.d(TAG, LoggingMetaTags.TWC_MAP, "showNormalRainDrawer::")

        // Redraws the forecast bar from the stored data, which also re-enables play and
        // interaction; nothing happens before data has arrived.
        lastData?.apply {
            LogUtil.d(TAG, LoggingMetaTags.TWC_MAP, "showNormalRainDrawer:: doing last weather data")
            onWeatherData(this)
        }
    }

    fun showSevereRainDrawer(outlookStartTime: Long, outlookEndTime: Long, significance: SevereOutlookSignificance) {

        LogUtil.d(TAG, LoggingMetaTags.TWC_MAP,
                "showSevereRainDrawer:: outlookStartTime=%s, outlookEndTime=%s, significance=%s",
                debugStringFromTime(outlookStartTime),
                debugStringFromTime(outlookEndTime),
                significance)

        // The severe bar uses the same spans and now time as onWeatherData but draws outlook
        // sections instead of forecast ones.
        uIThreadExecutor.execute {

            view.colorPlayButtonDisabled()
            // Don't allow slider time changes on severe drawer
            view.setInteractable(false)

            val timeSpanPastMs = mapConfig.value?.metaLayer?.pastTimeSpan() ?: 0
            val timeSpanFutureMs = mapConfig.value?.metaLayer?.futureTimeSpan() ?: 0

            val nowTime = mapConfig.value?.metaLayer?.pastValidTimes?.lastOrNull()
                    ?: mapConfig.value?.metaLayer?.futureValidTimes?.firstOrNull() ?: System.currentTimeMillis()

            if (timeSpanPastMs == 0L && timeSpanFutureMs == 0L) {
                return@execute
            }
            val startTime = nowTime - timeSpanPastMs
            val endTime = nowTime + timeSpanFutureMs
            // endTime minus startTime equals the sum of the two spans, so this matches the
            // progress in onWeatherData.
            val progress: Float = if (endTime - startTime <= 0L) {
                0.0f
            } else {
                val timeSpan = endTime - startTime
                timeSpanPastMs.toFloat() / timeSpan
            }

            // nowTime decides which of the before, during and after layouts is used.
            val sections = getSevereOutlookSections(nowTime, outlookStartTime, outlookEndTime, startTime, endTime, significance)

            // The zone comes from the stored weather data, which may be absent if no data has
            // arrived.
            val timezone = TimeZone.getTimeZone("GMT" + lastData?.currentConditions?.validTimeLocal?.utcOffset)

            LogUtil.d(TAG, LoggingMetaTags.TWC_MAP, "showSevereRainDrawer: setting up bar with startTime=%s, endTime=%s, nowTime=%s, progress=%s, timeZone=%s" +
                    "sectionsParam=%s, pastTime=%s, futureTime=%s",
                    debugStringFromTime(startTime),
                    debugStringFromTime(endTime),
                    debugStringFromTime(nowTime),
                    progress,
                    timezone,
                    sections, debugStringFromDuration(timeSpanPastMs), debugStringFromDuration(timeSpanFutureMs))


            view.setupBar(startTime, endTime, nowTime, progress, sections, timezone, timeSpanPastMs, timeSpanFutureMs)

        }
    }

    fun useFifteenMinuteData(): Boolean {
        // A missing configuration counts as zero, which selects fifteen-minute data. Example: a 6
        // hour future span gives true and a 48 hour span gives false.
        val futureTime = mapConfig.value?.metaLayer?.futureTimeSpan() ?: 0
        return futureTime < TimeUnit.HOURS.toMillis(12)
    }

    /**
     * SimpleDateFormat with only a pattern uses the device's default locale and time zone.
     */
    private fun debugStringFromTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))

    /**
     * Conversion truncates, so 90 minutes prints as 1 hours.
     */
    private fun debugStringFromDuration(duration: Long): String = "${TimeUnit.HOURS.convert(duration, TimeUnit.MILLISECONDS)} hours"

    /**
     * Rounds to two decimals: 0.376 becomes 37.6, rounds to 38, and ends as 0.38.
     */
    private fun roundFloat(f: Float): Float = ((f * 100.0).roundToInt() / 100.0).toFloat()

}
