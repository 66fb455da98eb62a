package com.weather.Weather.daybreak.chart

import com.weather.Weather.locations.LocationManager
import com.weather.baselib.util.parsing.ValidationException
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DailyForecast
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

class ChartDailyPresenter @Inject constructor(@Named("ObserveOnScheduler") private val uiExecutor: Executor)
    : ScrollInfoProvider {

    private var viewChart: ChartDailyView? = null
    private var forecastsValidTimesUtcInSeconds: List<Long>? = null

    fun attachView(viewChart : ChartDailyView) {
        this.viewChart = viewChart
    }

    fun detachView() {
        viewChart = null
    }

    /**
     * Runs on uiExecutor, so view callbacks and stored times are only touched there. Failure
     * metadata wins even when forecasts are present.
     */
    fun onWeatherData(weatherData: WeatherForLocation) = uiExecutor.execute {
        val metadata = weatherData.metadata
        when {
            metadata is WeatherForLocationFailureMetadata -> handleError(metadata.getThrown())
            weatherData.dailyForecast != null && weatherData.hourlyForecast != null && weatherData.currentConditions != null -> handleData(weatherData.dailyForecast!!, weatherData.hourlyForecast!!, weatherData.currentConditions!!)
            else -> {
                LogUtil.w(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "%s, %s", weatherData.dailyForecast, weatherData.hourlyForecast)
                handleError(ValidationException("Data was missing."))
            }
        }
    }

    private fun handleData(forecastDaily: DailyForecast, forecastHourly: HourlyForecast, currentConditions: CurrentConditions) {
        // Rejected early because first() is called on the per-day lists below and would throw on
        // an empty list.
        if (forecastDaily.dailyForecast.isEmpty()) {
            handleError(ValidationException("No daily forecast data available"))
            return
        }

        // handle different cases when computing min / max temp for daily chart
        // day part values will be from 7:00am to 7:00pm
        // night part values will be from 7:00pm to 7:00am
        // Examples:
        // 1. it's 11:10am so day part would be 11:00am to 7:00pm and night part would be 7:00pm to 11:00am
        // 2. it's 10:10pm so day part would be 7:00am to 7:00pm and night part would be 10:00pm to 7:00am
        val hour24 = currentConditions.validTimeLocal.dateInfo.hour24Format
        // At 11, drops 8 hourly items and takes the next 12; at 22, takes the first 11; at 0 or 1,
        // takes 11 or 12.
        val day : List<HourlyForecastItem> = when {
            /*Case 1: 7:00am to 7:00pm is dayPart*/
            hour24 in 7..19 -> forecastHourly.hourlyForecastItems.drop(19 - hour24).take(12)
            /*Case 2: first 11 hourly items*/
            hour24 > 1 -> forecastHourly.hourlyForecastItems.take(11)
            /*Case 3: first hour24 + 11 hourly items*/
            else -> forecastHourly.hourlyForecastItems.take(hour24 + 11)
        }

        // At 11, the first 8 items; at 19, the first item. At 22, items 18 to 29; at 0, items 7 to
        // 18; at 1, items 6 to 17.
        val night : List<HourlyForecastItem> =  when {
            /*Case 1: 7:00pm(19) to 7:00am(7) 8:00pm(20) to 8:00am(8) etc..*/
            hour24 in 7..19 -> forecastHourly.hourlyForecastItems.take((19 - hour24).coerceAtLeast(1))
            /* Case 2 and 3: 12 hourly items, skipping 18 items or 7 - hour24 items */
            else -> forecastHourly.hourlyForecastItems.drop(if (hour24 > 1) 18 else 7 - hour24).take(12)
        }

        // Fewer daily entries than this fails the size check below.
        val chartDataSize = if (isJapan()) 10 else 15
        val dailyForecasts = forecastDaily.dailyForecast.take(chartDataSize)

        val validTimes = ArrayList<ValidDateISO8601>(dailyForecasts.size)
        dailyForecasts.mapTo(validTimes) { it.validTimeLocal }

        val forecastsValidTimesUtcInSeconds: MutableList<Long> = java.util.ArrayList<Long>(dailyForecasts.size)
        dailyForecasts.mapTo(forecastsValidTimesUtcInSeconds) { TimeUnit.MILLISECONDS.toSeconds(it.validTimeLocal.dateInMS) }
        // Stored before validation, so scroll lookups follow this data even if it is rejected
        // below.
        this@ChartDailyPresenter.forecastsValidTimesUtcInSeconds = forecastsValidTimesUtcInSeconds

        val dayParts = dailyForecasts.map { it.dayPart }
        val nightParts = dailyForecasts.map { it.nightPart }

        val dayTemperatures: MutableList<Int?> = dayParts.map{it.temperature}.toMutableList()
        val nightTemperatures: MutableList<Int?> = nightParts.map{it.temperature}.toMutableList()
        val dayPrecipChances = dayParts.map{it.precipChance}.toMutableList()
        val dayParticleMap = dayParts.map{it.iconCode}.toMutableList()

        val dayparticleExtendMap = dayParts.map{it.iconCodeExtend}.toMutableList()


        // when the first day has no day part precip chance, it is a 'Partial day'
        // and, if its day temperature is also missing, it is calculated from the hourly values.
        if (dayPrecipChances.first() == null && dayTemperatures.first() == null) {
            // Between 7 and 19 the hourly max comes from the night slice, otherwise from the day
            // slice.
            val nightTime = if (hour24 in 7..19) night else day
            // insert max temperature from the hourly values
            dayTemperatures.add(0, nightTime.map{it.temperature}.max())
        }

        val firstDayPart = nightParts.first()
        // Copy the night values to the day values if they are missing.
        if (dayPrecipChances.first() == null) {
            // add(0) inserts rather than replaces; the original null stays at index 1 and
            // filterNotNull drops it, so index 0 of each list still lines up with the first day.
            dayPrecipChances.add(0, firstDayPart.precipChance)
        }
        if (dayParticleMap.first() == null) {
            dayParticleMap.add(0, firstDayPart.iconCode)
        }

        dayparticleExtendMap.first()?. let{
          //do nothing
        } ?: run {
            dayparticleExtendMap.add(0, firstDayPart.iconCodeExtend)
        }

        // minDayTemp holds day-part temperatures and maxDayTemp night-part ones, in the order
        // ChartDailyData receives them.
        val minDayTemp = dayTemperatures.filterNotNull()
        val maxDayTemp = nightTemperatures.filterNotNull()
        val dayPrecipChanceList = dayPrecipChances.filterNotNull()
        val dayParticleMapList = dayParticleMap.filterNotNull()
        val dayParticleMapExtendList = dayparticleExtendMap.filterNotNull()

        // Any null beyond those patched at index 0 leaves a list short, so the whole chart is
        // rejected.
        if (validTimes.size < chartDataSize || minDayTemp.size < chartDataSize || dayPrecipChanceList.size < chartDataSize
                || maxDayTemp.size < chartDataSize || dayParticleMapList.size < chartDataSize || dayParticleMapExtendList.size < chartDataSize) {
            handleError(ValidationException("Data contains null or empty values."))
            return
        }

        val chartDailyData = ChartDailyData(validTimes, minDayTemp, maxDayTemp, dayPrecipChanceList, dayParticleMapList, dayParticleMapExtendList)

        // compute the min/max temps from the entire chartData range.
        val chartDataRange = ArrayList<DayData>()
        chartDataRange.addAll(chartDailyData.getDailyDataList())

        // The lowest night temperature and the highest day temperature across all days give the
        // chart's vertical range.
        val minTemp = chartDataRange.minBy{ it.temperatureNight }?.temperatureNight

        val maxTemp = chartDataRange.maxBy{ it.temperatureDay}?.temperatureDay

        // the first day is missing its day part temperature
        val isDayMissing = (dayParts.first().temperature == null)

        if (minTemp == null || maxTemp == null)
            handleError(ValidationException("Could not determine min/max temperatures."))
        else
            viewChart?.handleData(minTemp, maxTemp, chartDataRange, isDayMissing)
    }


    override fun scrollViewBy(dx: Int, validTimeSeconds: Long?, accelerationFactor: Int?) {
        val position: Int? = getPositionOfForecastTime(validTimeSeconds)

        // The position only gates the scroll; a time after the last forecast, or no stored times,
        // skips it.
        if (position == null || accelerationFactor == null) {
            return
        }

        viewChart?.scrollGraphBy(dx * accelerationFactor)
    }

    override fun getScrollDistanceToEdgeFromFirstVisibleItem(validTimeSeconds: Long?): Int? {
        validTimeSeconds ?: return null
        val positionOfForecastTime = getPositionOfForecastTime(validTimeSeconds) ?: return null
        return viewChart?.getScrollDistanceToEdgeFromFirstVisibleItem(positionOfForecastTime)
    }

    override fun getScrollDistanceToEdgeFromLastVisibleItem(validTimeSeconds: Long?): Int? {
        validTimeSeconds ?: return null
        val positionOfForecastTime = getPositionOfForecastTime(validTimeSeconds) ?: return null
        return viewChart?.getScrollDistanceToEdgeFromLastVisibleItem(positionOfForecastTime)
    }


    override fun getScrollDistanceToCenterFromFirstVisibleItem(validTimeSeconds: Long?): Int? {
        validTimeSeconds ?: return null
        val positionOfForecastTime = getPositionOfForecastTime(validTimeSeconds) ?: return null
        return viewChart?.getScrollDistanceToCenterFromFirstVisibleItem(positionOfForecastTime)
    }

    override fun getScrollAccelerationFactor(distance: Int?, insightCardWidth: Int?): Int {

        // the minimum factor is 1
        if (distance == null || insightCardWidth == null) {
            return 1
        }

        // Integer division: distance -750 with width 300 gives 1 + 2 = 3. A width of 0 throws
        // ArithmeticException.
        return 1 + abs(distance) / insightCardWidth
    }

    override fun getForecastTimeForPositionOrNull(position: Int) : Long? = forecastsValidTimesUtcInSeconds?.getOrNull(position)

    private fun getPositionOfForecastTime(validTimeSeconds: Long?): Int? {
        // Non-null stored times are never empty, because handleData returns early when there are
        // no daily forecasts.
        val lastValidTimeEpochSeconds = forecastsValidTimesUtcInSeconds?.last()

        if (validTimeSeconds == null || lastValidTimeEpochSeconds == null || validTimeSeconds > lastValidTimeEpochSeconds) {
            return null
        }

        val validTimes = forecastsValidTimesUtcInSeconds
        if (validTimes != null) {
            // Returns the index of the first time at or after the query. For [100, 200, 300], 150
            // gives 1, 50 gives 0, and 350 gives null.
            var i = 0
            for (validTimeEpochInSeconds in validTimes) {
                if (validTimeEpochInSeconds >= validTimeSeconds) {
                    return i
                }
                i++
            }
            return -1
        }
        return null
    }

    private fun handleError(t: Throwable) {
        LogUtil.w(TAG, LoggingMetaTags.TWC_WEATHER_DATA, t.message.orEmpty())
        viewChart?.handleError(t)
    }

    companion object {
        private const val TAG = "ChartDailyPresenter"
        /**
         * Matches FIPS country code "JA", which selects the 10-day chart.
         */
        internal fun isJapan(): Boolean = LocationManager.getLocationManager().currentLocation?.fipsCountryCode == "JA"
    }
}
