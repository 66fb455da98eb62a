/*
 * Turns a location's weather data into the today chart: a 25-point hourly temperature line built
 * from past observations, the current reading and the hourly forecast, plus four day parts with
 * icons and precipitation. onWeatherData validates the input and either reports an error or builds
 * the chart through getHoursSpec, observed icons and precipitation, and the intraday forecast.
 * Results and errors are posted through the UI executor to whichever view is attached when the
 * task runs.
 */
package com.weather.Weather.daybreak.chart

import android.util.Log
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.HistoricalConditionsHourly
import com.weather.dal2.weatherdata.HistoricalConditionsHourlyItem
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.HourlyForecastItem
import com.weather.dal2.weatherdata.IntradayForecast
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationFailureMetadata
import com.weather.pangea.dal.ValidationException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import kotlin.math.min

class ChartTodayPresenter @Inject constructor(@Named("ObserveOnScheduler") private val uiExecutor: Executor) {
    private var viewChart: ChartTodayView? = null

    fun attachView(viewChart: ChartTodayView) {
        this.viewChart = viewChart
    }

    fun detachView() {
        this.viewChart = null
    }

    fun onWeatherData(weatherData: WeatherForLocation) {
        val metadata = weatherData.metadata

        if (metadata is WeatherForLocationFailureMetadata) {
            handleError(metadata.thrown)
        } else {
            val historicalConditionsHourly = weatherData.historicalConditionsHourly
            val hourlyForecast: HourlyForecast? = weatherData.hourlyForecast
            val intradayForecast: IntradayForecast? = weatherData.intradayForecast
            val currentConditions: CurrentConditions? = weatherData.currentConditions

            // All four parts are required. If any one is missing, a ValidationException is
            // reported instead of drawing a partial chart.
            if (historicalConditionsHourly != null && hourlyForecast != null && intradayForecast != null && currentConditions != null) {
                handleData(historicalConditionsHourly, hourlyForecast, intradayForecast, currentConditions)
            } else {
                handleError(ValidationException("Data was missing."))
            }
        }
    }

    private fun handleData(
        historicalHourly: HistoricalConditionsHourly,
        forecastHourly: HourlyForecast,
        forecastIntraday: IntradayForecast,
        currentConditions: CurrentConditions
    ) {
        val currentHour = currentConditions.validTimeLocal.dateInfo.hour24Format
        val currentTemperature = currentConditions.temperature
        // Number of leading historical entries to skip, 0 or 1, depending on how the earliest
        // observation lines up with the first forecast hour.
        val valOffset = getFirstHistoricalIndex(forecastHourly.hourlyForecast, historicalHourly.hours)
        val hoursSpec = getHoursSpec(currentHour)

        // Skips the offset, keeps hoursSpec.historicHoursCount entries and reverses them, so they
        // run opposite to historicalHourly.hours. Null entries become null temperatures.
        val histTemps = historicalHourly.hours.drop(valOffset).take(hoursSpec.historicHoursCount).reversed()

        val forecastTemps = forecastHourly.hourlyForecast.take(hoursSpec.forecastHoursCount).drop(hoursSpec.forecastHoursDropCount)

        val temps = mutableListOf<Int?>()
        temps.addAll(histTemps.map { it?.temperature })

        // Every branch of getHoursSpec totals 25 points, as ChartTodayData requires. For example,
        // hour 13 gives 6 historic, the current reading and 18 forecast; hour 5 gives 0 historic
        // and 25 forecast (26 taken, 1 dropped).
        if (hoursSpec.useCurrentHour) {
            temps.add(currentConditions.temperature)
        }

        temps.addAll(forecastTemps.map { it.temperature })

        if (LogUtil.isLoggable(LoggingMetaTags.TWC_WEATHER_DATA, Log.DEBUG)) {
            LogUtil.d(
                TAG, LoggingMetaTags.TWC_WEATHER_DATA,
                "currentHour: %s, hoursSpec: %s, \nhistTemps (%s): %s, \ncurrTemp: %s, \nforecastTemps(%s): %s, \ntemps(%s): %s",
                currentHour, hoursSpec,
                histTemps.size, histTemps.map { it?.let { Pair(it.validTimeLocal.dateInfo.hour24Format, it.temperature) } },
                currentConditions.temperature,
                forecastTemps.size, forecastTemps.map { Pair(it.validTimeLocal.dateInfo.hour24Format, it.temperature) },
                temps.size, temps
            )
        }

        // Forecast icons ignore forecastHoursDropCount, and the current icon is always included
        // whatever useCurrentHour says. subList needs at least forecastHoursCount forecast items.
        val forecastCodes = forecastHourly.hourlyForecast.map { it.iconCode }.toMutableList()
        val forecastCodesInRange = forecastCodes.subList(0, hoursSpec.forecastHoursCount)
        val iconCodes = histTemps.map { it?.iconCode } + currentConditions.iconCode + forecastCodesInRange

        val cumulatedPrecipitation = histTemps.map { it?.precip24Hour }

        // Index of the day part that contains the current hour, passed to the view as
        // historicParts.
        val startIdx = getHistoricPartCount(currentHour)
        val partIcons = mutableListOf<Int>()
        val partIconsExt = mutableListOf<Int>()
        val precips = mutableListOf<Number>()
        // Day parts before the first intraday day part come from observations. Its start hour goes
        // through the same table, so a first day part at 19:00 gives 2.
        val histParts = getHistoricPartCount(forecastIntraday.dayPartList.get(0).validTimeLocal.dateInfo.hour24Format)

        for (i in 0 until histParts) {
            // Each part uses six consecutive icon codes and keeps the highest-priority one. It
            // falls back to 44 when getHighestPriority returns null, with -1 as the extended code.
            val iconCodes = iconCodes.subList(i * 6, i * 6 + 6)
            partIcons.add(WeatherIconCode.getHighestPriority(iconCodes) ?: 44)
            partIconsExt.add(-1)

            // Indexes are clamped to the list size, so a short or empty slice is allowed. Two or
            // more values give the first cumulative value minus the last (0.0 if either end is
            // null), one value is used as is, and none gives 0.
            val precip = cumulatedPrecipitation.subList(min(i * 6, cumulatedPrecipitation.size), min(i * 6 + 6, cumulatedPrecipitation.size))
            val partPrecip: Number = if (precip.size > 1) {
                val first = precip.first()
                val dropped = precip.last()
                if (first != null && dropped != null) first - dropped else 0.0
            } else if (precip.size == 1) {
                precip.firstOrNull() ?: 0.0
            } else {
                0
            }
            precips.add(partPrecip)
        }

        // Runs 4 - histParts times, filling up to four parts from the start of dayPartList; for
        // example, histParts 1 adds day parts 0..2. Precipitation probability goes through (p + 5)
        // / 10 * 10, which with integer division turns 37 into 40.
        for (i in 0..(3 - partIcons.size)) {
            partIcons.add(forecastIntraday.dayPartList.get(i).iconCode)
            partIconsExt.add(forecastIntraday.dayPartList.get(i).iconCodeExtended)
            precips.add(((forecastIntraday.dayPartList.get(i).probabilityOfPrecipitation + 5) / 10) * 10)
        }

        handleData(temps, currentTemperature, ChartTodayData(temps, partIcons, partIconsExt, precips), startIdx, currentHour)
    }

    /**
     * Runs on the UI executor. The min and max ignore null temperatures and fall back to the
     * current temperature when no values are left.
     */
    private fun handleData(temperatures: List<Int?>, currentTemp: Int, todayData: ChartTodayData, startIdx: Int, currentHour: Int) {
        uiExecutor.execute {
            val tempList = temperatures.filterNotNull()
            viewChart?.handleData(
                tempList.minOrNull() ?: currentTemp,
                tempList.maxOrNull() ?: currentTemp,
                todayData.dayPartDataList, startIdx, currentHour
            )
        }
    }

    private fun getFirstHistoricalIndex(forecastHours: List<HourlyForecastItem>, historicalHours: List<HistoricalConditionsHourlyItem?>): Int {
        val valOffsetEndII = 2
        val firstNonNull = historicalHours.indexOfFirst { it != null }
        var valOffset = 1
        if (firstNonNull != -1) {
            // Expected gap is firstNonNull + 2 hours; firstNonNull 0 means 7,200,000 ms. If every
            // entry is null the offset stays 1. A null timestamp or an empty forecast list throws
            // here.
            val offDiff = TimeUnit.HOURS.toMillis((firstNonNull + valOffsetEndII).toLong())
            // offset by one unless the first non-null historical point lines up with the first forecast point
            valOffset = if ((forecastHours.first().validTimeLocal.dateInMS!! - historicalHours[firstNonNull]!!.validTimeLocal.dateInMS!!) != offDiff) 1 else 0
        }
        return valOffset
    }

    /**
     * Logs the message, or an empty string when there is none, then passes the throwable to the
     * attached view on the UI executor.
     */
    private fun handleError(t: Throwable) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_WEATHER_DATA, t.message ?: "")
        uiExecutor.execute { viewChart?.handleError(t) }
    }

    /**
     * Maps an hour of the day to the number of day parts already past. Hours 1..4, and any value
     * outside 0..23, give 3.
     */
    private fun getHistoricPartCount(hour: Int): Int {
        return when {
            // 0 is from 5:00 until 12:59
            5 <= hour && 13 > hour -> {
                0
            }
            // 1 is part of the day from 13:00 to 18:59
            13 <= hour && 19 > hour -> {
                1
            }
            // 2 is part of the day from 19:00 to 0:59
            (19 <= hour && 23 >= hour) || hour == 0 -> {
                2
            }
            else -> {
                3
            }
        }
    }

    companion object {
        private const val TAG = "ChartTodayPresenter"
    }
}
