/*
 * Builds a daily chart from a WeatherForLocation bundle. The chart has one past day, built from
 * historical daily and hourly observations, followed by up to 15 forecast days, or 10 when the
 * current location's country code is "JA". It also computes the minimum and maximum temperatures
 * that scale the graph. onWeatherData moves work onto the injected executor, checks the bundle,
 * and calls handleData, which sends either the chart data or an error to the attached view. The
 * forecast times saved during handleData let the ScrollInfoProvider methods map a time in seconds
 * to a chart position.
 */
package com.weather.android.daybreak.chart

import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.baselib.util.parsing.ValidationException
import com.weather.commons.locations.LocationManager
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.HistoricalConditionsDaily
import com.weather.dal2.weatherdata.HistoricalConditionsHourly
import com.weather.dal2.weatherdata.HistoricalConditionsHourlyItem
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.HourlyForecastItem
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationFailureMetadata
import com.weather.util.date.ValidDateISO8601
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs
import kotlin.math.min

/**
 * Every load runs inside uiExecutor.execute, so handleData and the view callbacks it makes run on
 * that executor, not on the caller's thread.
 */
class ChartDailyPresenter @Inject constructor(@Named("ObserveOnScheduler") private val uiExecutor: Executor) : ScrollInfoProvider {
    /**
     * This is null until attachView and after detachView; every view call goes through ?., so
     * results and errors are then dropped.
     */
    private var viewChart: ChartDailyView? = null
    /**
     * Holds the seconds of each shown forecast day's validTimeLocal.dateInMS, in chart order. It
     * is assigned partway through handleData, before the final null check, and stays null until
     * the first load reaches that point.
     */
    private var forecastsValidTimesUtcInSeconds: List<Long>? = null

    fun attachView(viewChart: ChartDailyView) {
        this.viewChart = viewChart
    }

    fun detachView() {
        viewChart = null
    }

    /**
     * Failure metadata is checked first and its thrown error is passed on. If any of the five
     * sections is null, a ValidationException is raised instead.
     */
    fun onWeatherData(weatherData: WeatherForLocation) {
        uiExecutor.execute {
            val failMetadata = weatherData.metadata
            if (failMetadata is WeatherForLocationFailureMetadata) {
                handleError(failMetadata.thrown)
                return@execute
            }

            val historicalConditionsDaily = weatherData.historicalConditionsDaily
            val dailyForecast = weatherData.dailyForecast
            val historicalConditionsHourly = weatherData.historicalConditionsHourly
            val hourlyForecast = weatherData.hourlyForecast
            val currentConditions = weatherData.currentConditions

            if (historicalConditionsDaily == null || dailyForecast == null || historicalConditionsHourly == null || hourlyForecast == null || currentConditions == null) {
                LogUtil.w(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "%s, %s, %s, %s", historicalConditionsDaily, dailyForecast, historicalConditionsHourly, hourlyForecast)
                handleError(ValidationException("Data was missing."))
                return@execute

            }

            handleData(historicalConditionsDaily, dailyForecast, historicalConditionsHourly, hourlyForecast, currentConditions)
        }
    }

    /**
     * Everything is either built into one DayData list handed to the view, or exactly one
     * handleError call is made and the method returns early.
     */
    private fun handleData(historicalDaily: HistoricalConditionsDaily, forecastDaily: DailyForecast, historicalHourly: HistoricalConditionsHourly, forecastHourly: HourlyForecast, currentConditions: CurrentConditions) {

        if (forecastDaily.dailyForecast.isEmpty()) {
            handleError(ValidationException("No daily forecast data available"))
            return
        }
        // "Today" is the date of the first daily forecast entry, not the device clock.
        val todayDate = forecastDaily.dailyForecast.first().validTimeLocal.date

        // Only days strictly before today count as historical; the first such entry in list order
        // becomes the past day.
        val items = historicalDaily.historicalConditionsDaily.filter { it.validTimeLocal.date < todayDate }

        if (items.isEmpty()) {
            handleError(ValidationException("No daily historical data available"))
            return
        }

        val item = items.first()
        val historicalDate = item.validTimeLocal
        val historicalTempHigh = item.temperatureMax
        // This is a var because a missing low can be filled from hourly temperatures further down.
        var historicalTempLow: Int? = item.temperatureMin
        val historicalIconCode = item.iconCodeDay

        // The result is 0 or 1 and shifts the start index used by every daytime historical slice
        // below.
        val firstHistoricalIndex = getFirstHistoricalIndex(forecastHourly.hourlyForecast, historicalHourly.hours)

        // Get time of current observation to use as the "separator" between historical and forecast data.
        val currentLocalTime = getCurrentLocalTime(currentConditions.validTimeLocal)

        //historical hours start 7 hours before the current hour
        val currentLocalTime12HrsBeforeIn24 = currentLocalTime - 7
        // For example, hour 10 gives 3, and hour 3 gives 24 + (3 - 7) = 20.
        val historicalHrIndexFrom = if (currentLocalTime12HrsBeforeIn24 < 0) {
            //wraps around to yesterday: 24+(current hour-7), or 19 at midnight
            if (currentLocalTime < 1) 19 else 24 + (currentLocalTime - 7)
        } else {
            currentLocalTime12HrsBeforeIn24
        }
        // The range is inclusive, so 7:00 and 19:00 both count as daytime.
        val isDaytime = currentLocalTime in 7..19

        // At hour 10 with offset 1, this drops 4 hours and keeps items 4 to 15. At hour 22 the
        // start is 15, so it drops 15 - 13 = 2. For night hours the drop count never goes below 0,
        // because the smallest night start is 13, at hour 20.
        val historicalHoursList =
                historicalHourly.hours.drop(if (isDaytime) historicalHrIndexFrom + firstHistoricalIndex //add base offset
                else historicalHrIndexFrom - (firstHistoricalIndex + 12)).take(12) //always get 12 hours

        // At hour 10 with offset 1, this takes the first 4 hours. At night it skips 12 and takes
        // start minus 12, for example 3 hours at hour 22 or 8 hours at hour 3.
        val historicalHoursUntilNow =
                if (isDaytime) {
                    //historical time takes all hours from the start up to the offset index
                    historicalHourly.hours.take(historicalHrIndexFrom + firstHistoricalIndex)
                } else {
                    historicalHourly.hours.drop(12).take(historicalHrIndexFrom - 12)
                }


        // At hour 10, this drops 9 and takes 12. At night it takes 11 entries, or 11 plus the hour
        // when the hour is 0 or 1.
        val forecastHoursList =
                if (isDaytime) {
                    //forecast hours starting at 7pm(19)
                    forecastHourly.hourlyForecast.drop(19 - currentLocalTime).take(12)
                } else {
                    if (currentLocalTime > 1) {
                        forecastHourly.hourlyForecast.take(11)
                    } else {
                        forecastHourly.hourlyForecast.take(currentLocalTime + 11)
                    }
                }

        // In the daytime this takes hour minus 7 entries, which is 0 at 7:00 and 3 at 10:00. At
        // night it drops 18, or 7 minus the hour for hours 0 and 1, and then takes 12.
        val forecastHoursUntilNow =
                if (isDaytime) {
                    forecastHourly.hourlyForecast.take(currentLocalTime12HrsBeforeIn24)
                } else {
                    forecastHourly.hourlyForecast.drop(if (currentLocalTime > 1) 18 else 7 - currentLocalTime).take(12)
                }



        // The low is derived only when every selected hour has a temperature. An empty list also
        // finds no null, but its min() is null, so the low stays null.
        if (historicalTempLow == null) {
            val nullableHoursList = historicalHoursList.map { it?.temperature }
            if (!nullableHoursList.contains(null)) {
                // no nulls, calculate min from the hourly temperatures
                historicalTempLow = getMinTempFromHourly(nullableHoursList.filterNotNull())
            }
        }

        // precipitation over the historical hours until now
        val historicalPrecip24Hour = getPrecip24HourFromHourly(historicalHoursUntilNow)

        // Without a low, the past day is left out and the chart shows only forecast days.
        val historicalDataObj =
                if (historicalTempLow == null) {
                    ChartDailyData(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
                } else {
                    ChartDailyData(validTimesLocal = listOf(historicalDate),
                            tempsHigh = listOf(historicalTempHigh),
                            tempsLow = listOf(historicalTempLow),
                            precipsChance = listOf(historicalPrecip24Hour),
                            iconCodesDay = listOf(historicalIconCode),
                            iconCodesNight = emptyList())
                }

        // This count is also the exact number of non-null entries that each filtered list must
        // reach.
        val dailyForecastSize = if (isJapan()) 10 else 15

        // get the daily forecasts
        val forecasts = forecastDaily.dailyForecast.take(dailyForecastSize)

        val forecastsValidTimesLocal = forecasts.map { it.validTimeLocal }

        // Only these seconds are kept for the scroll methods to look up positions.
        forecastsValidTimesUtcInSeconds = forecasts.map { TimeUnit.MILLISECONDS.toSeconds(it.validTimeLocal.dateInMS) }

        // These are lazy sequences, so each map and the later first() calls read the forecast
        // parts again.
        val daysDayPart = forecasts.asSequence().map { it.dayPart }
        val nightDayPart = forecasts.asSequence().map { it.nightPart }

        // Every list below starts with one entry per forecast day, in the same order.
        val forecastsTempsHigh = daysDayPart.map { it.temperature }.toMutableList()
        val forecastsTempsLow = nightDayPart.map { it.temperature }.toMutableList()
        val forecastsPrecipsChance = daysDayPart.map { it.precipChance }.toMutableList()
        val forecastsIconCodes = daysDayPart.map { it.iconCode }.toMutableList()
        val forecastsIconCodeExtends = daysDayPart.map { it.iconCodeExtend }.toMutableList()

        // A null precipitation chance in today's day part means that part is no longer forecast.
        // If today's high is also missing, it is then taken from the hourly temperatures and put
        // first; any null left in the list is dropped by the filtering below.
        val isDayTimeHRForecasted = forecastsPrecipsChance.first() == null

        // If an hourly maximum exists, it is put at index 0, and the original null, now at index
        // 1, is removed by filterNotNull. An empty hourly list adds nothing, so the load later
        // fails the size check.
        if (isDayTimeHRForecasted && forecastsTempsHigh.first() == null) {
            getMaxTempFromHourly((if (isDaytime) forecastHoursUntilNow else forecastHoursList).map { it.temperature })?.let {
                forecastsTempsHigh.add(0, it)
            }
        }

        // Tonight's part is the first night part, used to backfill today's missing day values.
        val nightTimePart = nightDayPart.first()

        // needs to at least have this from night part because of graph design
        if (forecastsPrecipsChance.first() == null) {
            // For example, [null, 40, 30] becomes [night, null, 40, 30], and filtering then leaves
            // the same count as long as the night chance is present.
            forecastsPrecipsChance.add(0, nightTimePart.precipChance)
        }

        if (forecastsIconCodes.first() == null) {
            forecastsIconCodes.add(0, nightTimePart.iconCode)
        }

        if (forecastsIconCodeExtends.first() == null) {
            forecastsIconCodeExtends.add(0, nightTimePart.iconCodeExtend)
        }

        // Dropping nulls can shorten a list, and the size check below catches that.
        val tempsHighFiltered = forecastsTempsHigh.filterNotNull()
        val tempsLowFiltered = forecastsTempsLow.filterNotNull()
        val precipsChanceFiltered = forecastsPrecipsChance.filterNotNull()
        val iconCodesFiltered = forecastsIconCodes.filterNotNull()
        val iconCodeExtendsFiltered = forecastsIconCodeExtends.filterNotNull()

        // Each filtered list must still have dailyForecastSize entries, so a null that was not
        // backfilled fails the whole load.
        if (forecastsValidTimesLocal.size < dailyForecastSize
                || tempsHighFiltered.size < dailyForecastSize
                || precipsChanceFiltered.size < dailyForecastSize
                || tempsLowFiltered.size < dailyForecastSize
                || iconCodesFiltered.size < dailyForecastSize
                || iconCodeExtendsFiltered.size < dailyForecastSize) {
            handleError(ValidationException("Data contains null or empty values."))
            return
        }

        // Every list here has passed the size check, so each holds at least dailyForecastSize
        // entries.
        val forecastDataObj = ChartDailyData(
                validTimesLocal = forecastsValidTimesLocal,
                tempsHigh = tempsHighFiltered,
                tempsLow = tempsLowFiltered,
                precipsChance = precipsChanceFiltered,
                iconCodesDay = iconCodesFiltered,
                iconCodesNight = iconCodeExtendsFiltered)


        // Historical entries are added before forecast entries, so the past day, when present,
        // comes first.
        val dailyData = mutableListOf<DayData>()
        dailyData.addAll(historicalDataObj.dailyDataList)
        dailyData.addAll(forecastDataObj.dailyDataList)

        // min is the min of either historical or forecasted temperatures to be displayed in the graph.
        val minTemp: Int = getMinTemperature(historicalTempLow, tempsLowFiltered) // min temperature

        // max is the max of either historical or forecasted temps
        val maxTemp: Int = getMaxTemperature(historicalTempHigh, tempsHighFiltered) // max temperature

        // This re-reads today's original day-part temperature, so it stays true even after the
        // high was filled in from hourly data.
        val isTemporaryMissingFutureData = daysDayPart.first().temperature == null
        viewChart?.handleData(minTemp, maxTemp, dailyData, isTemporaryMissingFutureData)
    }

    /**
     * For example, if the first non-null historical hour is at index 0, the forecast must start 2
     * hours later to return 0. At index 3 it must start 5 hours later. If every historical hour is
     * null, the result is 1.
     */
    private fun getFirstHistoricalIndex(forecastHours: List<HourlyForecastItem>, historicalHours: List<HistoricalConditionsHourlyItem?>): Int {
        // Returns 0 when the first non-null historical hour lies exactly (2 + its index) hours before the
        // first forecast hour; otherwise the historical hours are offset by 1.
        val firstNonNullHist = historicalHours.indexOfFirst { it != null }

        return if (firstNonNullHist != -1 && forecastHours.first().validTimeLocal.dateInMS - historicalHours[firstNonNullHist]!!.validTimeLocal.dateInMS == TimeUnit.HOURS.toMillis(2 + firstNonNullHist.toLong())) {
            0
        } else {
            1
        }
    }

    /**
     * Returns the index of the first forecast day whose seconds are greater than or equal to the
     * given time. It returns null when the time is null, no times are stored, or the time is later
     * than the last day. For example, with [100, 200, 300], 150 gives 1, 300 gives 2 and 301 gives
     * null.
     */
    private fun getPositionOfForecastTime(validTimeSeconds: Long?): Int? {
        val validTimeForLastItem = forecastsValidTimesUtcInSeconds?.last()
        if (validTimeSeconds != null && validTimeForLastItem != null && validTimeSeconds <= validTimeForLastItem) {
            forecastsValidTimesUtcInSeconds?.also {
                for ((index, forecastDate) in it.withIndex()) {
                    if (forecastDate >= validTimeSeconds) {
                        return index
                    }
                }
                return -1
            }
        }
        return null
    }

    /**
     * The position only decides whether to scroll; the graph moves by dx times the factor, for
     * example 5 × 3 = 15.
     */
    override fun scrollViewBy(dx: Int, validTimeSeconds: Long?, accelerationFactor: Int?) {
        val positionOfForecast = getPositionOfForecastTime(validTimeSeconds)
        if (positionOfForecast != null && accelerationFactor != null) {
            viewChart?.scrollGraphBy(dx * accelerationFactor)
        }
    }

    /**
     * Returns null when the time is null, falls after the last forecast day, or no view is
     * attached.
     */
    override fun getScrollDistanceToEdgeFromFirstVisibleItem(validTimeSeconds: Long?): Int? {
        if (validTimeSeconds == null) return null
        val indexOfForecastToCenter = getPositionOfForecastTime(validTimeSeconds)
        return if (indexOfForecastToCenter != null) viewChart?.getScrollDistanceToEdgeFromFirstVisibleItem(indexOfForecastToCenter) else null
    }

    /**
     * This follows the same null rules as the first-visible-edge variant.
     */
    override fun getScrollDistanceToEdgeFromLastVisibleItem(validTimeSeconds: Long?): Int? {
        if (validTimeSeconds == null) return null
        val indexOfForecastToCenter = getPositionOfForecastTime(validTimeSeconds)
        return if (indexOfForecastToCenter != null) viewChart?.getScrollDistanceToEdgeFromLastVisibleItem(indexOfForecastToCenter) else null
    }

    /**
     * This follows the same null rules as the edge variants.
     */
    override fun getScrollDistanceToCenterFromFirstVisibleItem(validTimeSeconds: Long?): Int? {
        if (validTimeSeconds == null) return null
        val indexOfForecastToCenter = getPositionOfForecastTime(validTimeSeconds)
        return if (indexOfForecastToCenter != null) viewChart?.getScrollDistanceToCenterFromFirstVisibleItem(indexOfForecastToCenter) else null
    }

    /**
     * Integer division rounds toward zero. For example, a distance of -250 with a width of 100
     * gives 1 + 2 = 3, and any distance shorter than one width gives 1. A width of 0 throws
     * ArithmeticException.
     */
    override fun getScrollAccelerationFactor(distance: Int?, insightCardWidth: Int?): Int {
        if (distance == null || insightCardWidth == null) return 1

        return 1 + abs(distance) / insightCardWidth
    }

    /**
     * Returns null before the first load and for any position outside the stored list.
     */
    override fun getForecastTimeForPositionOrNull(position: Int): Long? = forecastsValidTimesUtcInSeconds?.getOrNull(position)

    /**
     * Returns the local hour of the given valid time.
     */
    private fun getCurrentLocalTime(validTime: ValidDateISO8601): Int {
        val dateAndOffset = validTime
        // After any trailing ":00" is removed, the text must parse as an integer, or toInt throws
        // NumberFormatException.
        val hourFormatted = TwcDateFormatter.formatH(dateAndOffset.date, dateAndOffset.utcOffset)
        return hourFormatted.removeSuffix(":00").toInt()
    }

    /**
     * A throwable with no message is logged as an empty string.
     */
    private fun handleError(t: Throwable) {
        LogUtil.w(TAG, LoggingMetaTags.TWC_WEATHER_DATA, t.message.orEmpty())
        viewChart?.handleError(t)
    }

    /**
     * Returns null for an empty list.
     */
    private fun getMinTempFromHourly(hourlyTemps: List<Int>): Int? {
        return hourlyTemps.min()
    }

    /**
     * Returns null for an empty list, in which case the caller adds no high.
     */
    private fun getMaxTempFromHourly(hourlyTemps: List<Int>): Int? {
        return hourlyTemps.max()
    }

    /**
     * The result is first minus last: for example, [5.0, 3.0] gives 2.0. A null at either end
     * gives 0.0, a single null value gives 0.0 through the elvis operator, and an empty list gives
     * 0.0.
     */
    private fun getPrecip24HourFromHourly(hourly: List<HistoricalConditionsHourlyItem?>): Double {
        val precipValues = hourly.map { it?.precip24Hour }
        return when {
        // if more than one value, use the difference between the first and the last value
            precipValues.size > 1 -> {
                val first = precipValues.first()
                val last = precipValues.last()
                if (first != null && last != null) first - last else 0.0
            }
        // if we only have one value, use that
            precipValues.size == 1 -> precipValues.first()
        // otherwise, we don't have any data, use zero
            else -> 0.0
        } ?: 0.0
    }

    /**
     * The caller has already required a non-empty forecast list, so the !! cannot fail here. A
     * null historical low reduces this to the forecast minimum.
     */
    private fun getMinTemperature(historicalTemp: Int?, forecastTemp: List<Int>): Int {
        val forecastMin: Int = forecastTemp.min()!!
        return min(historicalTemp ?: forecastMin, forecastMin)
    }

    /**
     * For example, a historical high of 30 with forecasts [25, 28] gives 30, and with [25, 32]
     * gives 32.
     */
    private fun getMaxTemperature(historicalTemp: Int, forecastTemp: List<Int>): Int {
        val max: Int = forecastTemp.max()!!
        return if (historicalTemp > max) {
            historicalTemp
        } else {
            max
        }
    }

    companion object {
        private const val TAG = "ChartDailyPresenter"

        /**
         * A null current location yields false, so the 15-day length is used.
         */
        internal fun isJapan(): Boolean {
            val locationManager = LocationManager.getLocationManager()
            return locationManager.currentLocation?.countryCode == "JA"
        }
    }
}
