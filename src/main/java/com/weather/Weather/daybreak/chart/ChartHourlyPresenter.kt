/*
 * Turns location weather data into chart points for an hourly view: an optional NOW point from
 * current conditions, followed by up to 17 forecast hours. Weather results are handled on the
 * injected executor, and the temperature range and combined points go to whichever view is
 * attached. The presenter also keeps the forecast valid times and the NOW offset, so the scroll
 * methods can convert between forecast times in seconds and chart positions.
 */
package com.weather.Weather.daybreak.chart

import com.weather.Weather.daybreak.util.DateTimeFormatUtil
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationFailureMetadata
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class ChartHourlyPresenter @Inject constructor(
        @Named("ObserveOnScheduler") private val uiExecutor: Executor,
        private val dateTimeFormatter: DateTimeFormatUtil)
    : ScrollInfoProvider {

    /**
     * Held between attachView and detachView; while it is null, data and errors are dropped
     * without touching any view.
     */
    private var viewChart: ChartHourlyView? = null
    /**
     * Filled only when forecast items exist, so an update without them leaves the previous times
     * in place.
     */
    private var forecastsValidTimesUtcInSeconds: List<Long>? = null
    /**
     * Number of chart points before the first forecast hour: 1 when the NOW point is shown, else 0.
     */
    private var historicalHoursActuallyUse = 0

    fun attachView(viewChart: ChartHourlyView) {
        this.viewChart = viewChart
    }

    fun detachView() {
        viewChart = null
    }

    fun onWeatherData(weatherData: WeatherForLocation) {
        // All handling runs through the executor, so state changes and view calls happen there and
        // not on the caller's thread.
        uiExecutor.execute {
            val metadata = weatherData.metadata
            if (metadata is WeatherForLocationFailureMetadata) {
                handleError(metadata.thrown)
            } else {
                handleData(weatherData.hourlyForecast, weatherData.currentConditions)
            }
        }
    }

    private fun handleData(forecastHourly: HourlyForecast?, currentConditions: CurrentConditions?) {
        viewChart?.let {
            val is24Hours = it.is24Hours()
            val currentHourData = handleCurrentData(is24Hours, currentConditions)
            // Must be set before the lists are combined, since the NOW points come first and shift
            // every forecast index by this amount.
            historicalHoursActuallyUse = currentHourData.hourDataList.size
            val forecastHourData = handleForecastData(is24Hours, forecastHourly)

            val combinedData = ArrayList<HourData>()
            combinedData.addAll(currentHourData.hourDataList)
            combinedData.addAll(forecastHourData.hourDataList)

            // The range spans the forecast extremes and the current temperature; e.g. forecast
            // 50–70 with current 45 gives 45 and 70.
            val minTemp = (listOfNotNull(forecastHourData.minTemperature, currentConditions?.temperature)).min()
            val maxTemp = (listOfNotNull(forecastHourData.maxTemperature, currentConditions?.temperature)).max()

            // When neither forecast nor current temperature exists, the view is not updated at
            // all.
            if (minTemp != null && maxTemp != null) {
                it.handleData(minTemp, maxTemp, combinedData)
            }
        }
    }

    private fun handleForecastData(is24Hours: Boolean, forecastHourly: HourlyForecast?): ChartHourlyData {
        forecastHourly?.hourlyForecastItems?.asSequence()?.take(17)?.let { hourlyForecastItems ->
            forecastsValidTimesUtcInSeconds = hourlyForecastItems.map {
                // A missing date becomes 0 seconds rather than being skipped, so the list stays
                // index-aligned with the chart points.
                TimeUnit.MILLISECONDS.toSeconds(it.validTimeLocal.date?.time ?: 0L)
            }.toList()

            return ChartHourlyData(
                    is24Hours,
                    hourlyForecastItems.map { it.validTimeLocal }.toList(),
                    hourlyForecastItems.map { it.temperature }.toList(),
                    hourlyForecastItems.map { it.precipChance }.toList(),
                    hourlyForecastItems.map { it.iconCode }.toList(),
                    hourlyForecastItems.map { it.iconCodeExtend ?: -1 }.toList(),
                    dateTimeFormatter,
                    HourType.FORECAST)
        }

        return ChartHourlyData(is24Hours, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                dateTimeFormatter, HourType.FORECAST)
    }

    private fun handleCurrentData(is24Hours: Boolean, currentConditions: CurrentConditions?): ChartHourlyData {
        currentConditions?.let {
            return ChartHourlyData(
                    is24Hours,
                    listOf(it.validTimeLocal),
                    listOf(it.temperature),
                    listOf(0),
                    listOf(it.iconCode),
                    emptyList(),
                    dateTimeFormatter,
                    HourType.NOW)
        }
        return ChartHourlyData(is24Hours, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                dateTimeFormatter, HourType.NOW)
    }

    private fun handleError(t: Throwable) {
        LogUtil.w(TAG, LoggingMetaTags.TWC_WEATHER_DATA, t.message ?: "")
        viewChart?.handleError(t)
    }

    override fun scrollViewBy(dx: Int, validTimeSeconds: Long?, accelerationFactor: Int?) {
        // Scrolls only when the time maps to a chart position and an acceleration factor is given;
        // the movement is dx times that factor.
        getPositionOfForecastTime(validTimeSeconds)?.let {
            accelerationFactor?.let {
                viewChart?.scrollGraphBy(dx * accelerationFactor)
            }
        }
    }

    override fun getScrollDistanceToEdgeFromFirstVisibleItem(validTimeSeconds: Long?): Int? {
        return getPositionOfForecastTime(validTimeSeconds)?.let { position ->
            return viewChart?.getScrollDistanceToEdgeFromFirstVisibleItem(position)
        }
    }

    override fun getScrollDistanceToEdgeFromLastVisibleItem(validTimeSeconds: Long?): Int? {
        return getPositionOfForecastTime(validTimeSeconds)?.let { position ->
            return viewChart?.getScrollDistanceToEdgeFromLastVisibleItem(position)
        }
    }

    override fun getScrollDistanceToCenterFromFirstVisibleItem(validTimeSeconds: Long?): Int? {
        return getPositionOfForecastTime(validTimeSeconds)?.let { position ->
            return viewChart?.getScrollDistanceToCenterFromFirstVisibleItem(position)
        }
    }

    override fun getForecastTimeForPositionOrNull(position: Int): Long? {
        // Removes the NOW offset; with a NOW point, position 0 gives index -1 and so null, and
        // position 3 gives the third forecast time.
        return forecastsValidTimesUtcInSeconds?.getOrNull(position - historicalHoursActuallyUse)
    }

    // Chart position of the first forecast hour at or after the given time, or null when it is past the last hour
    private fun getPositionOfForecastTime(validTimeSeconds: Long?): Int? {
        // Example: times [3600, 7200, 10800] with a NOW point; 5000 first fits index 1, giving
        // position 2. Because the value is at most the last time, a match always exists.
        val lastForeCastValidTime = forecastsValidTimesUtcInSeconds?.lastOrNull()
        return if (validTimeSeconds == null
                || lastForeCastValidTime == null
                || (validTimeSeconds > lastForeCastValidTime)) null
        else
            forecastsValidTimesUtcInSeconds
                    ?.indexOfFirst { validTimeSeconds <= it }
                    ?.let { it + historicalHoursActuallyUse }
    }

    override fun getScrollAccelerationFactor(distance: Int?, insightCardWidth: Int?): Int {
        // Integer division; a distance of -250 with a card width of 100 gives 1 + 2 = 3, and a
        // missing input gives 1.
        return if (distance == null || insightCardWidth == null) 1 else 1 + (Math.abs(distance) / insightCardWidth)
    }

    companion object {
        private const val TAG = "ChartHourlyPresenter"
    }
}
