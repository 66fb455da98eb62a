/*
 * Turns a ChartType and a ChartData snapshot into what a chart draws for one chart: y-axis bounds,
 * per-index plotted values, icon codes, precipitation strings, time labels and extras. Each public
 * method switches on the chart type and reads the matching sub-record of ChartData. Types with no
 * series here return zeros or empty values. Bounds come from the raw min and max of the series,
 * widened only when the flag is on and the series is flat. Line-chart values are built per index
 * by getValuesForGraph as three-point segments whose ends meet the neighbouring segments.
 */
package com.weather.corgikit.graphs.data

import com.weather.corgikit.graphs.data.ChartType.*
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WEATHER_ICON_NO_DATA
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * When enableFlatLinePadding is true, a series whose min equals its max gets its bounds pushed
 * apart by getPaddingForChartType. Without this, the lower and upper bounds would be equal.
 */
class ChartDataProvider(private val enableFlatLinePadding: Boolean = false) : KoinComponent {
    /**
     * Applied symmetrically by getLowerBound and getUpperBound. For example, humidity that is 60
     * at every point gives bounds 50 and 70, and UV index that is 3 everywhere gives bounds 1 and
     * 5.
     */
    private fun getPaddingForChartType(type: ChartType): Double {
        return when (type) {
            ChartType.Humidity -> 10.0
            ChartType.PrecipChance -> 10.0
            ChartType.UvIndex -> 2.0
            else -> 5.0
        }
    }

    /**
     * Resolved lazily from Koin on first access, which only happens in the Unknown branches below.
     */
    private val logger: Logger by inject()

    /**
     * Takes the smallest non-null value of the type's series. min() throws NoSuchElementException
     * when the series is empty or entirely null.
     */
    private fun getRawLowerBound(type: ChartType, data: ChartData): Double {
        return when (type) {
            Temperature -> data.temperature.temperature.filterNotNull().min().toDouble()
            // Takes the lower of the actual and feels-like minimums, so both plotted lines fit
            // above the bound.
            FeelsLike -> {
                minOf(
                    data.feelsLike.temperature.filterNotNull().min(),
                    data.feelsLike.temperatureFeelsLike.filterNotNull().min(),
                ).toDouble()
            }
            Wind -> data.wind.windSpeed.filterNotNull().min().toDouble()
            Humidity -> data.humidity.humidity.filterNotNull().min().toDouble()
            DewPoint -> data.dewPoint.dewPoint.filterNotNull().min().toDouble()
            Pressure -> data.pressure.pressure.filterNotNull().min().toDouble()
            UvIndex -> data.uvIndex.uvIndex.filterNotNull().min().toDouble()
            // Precipitation intensity and the types without data here use a fixed 0 for both
            // bounds, so with padding off their range is 0 to 0.
            PrecipIntensity -> 0.0
            PrecipChance -> data.precipChanceChart.precipChance.filterNotNull().min().toDouble()
            LowHigh -> data.lowHigh.temperatureMin.filterNotNull().min().toDouble()
            // The Sun axis spans sunrise to sunset as numeric times. getValues places currentTime
            // on this same scale.
            Sun -> data.sunMoon.sunriseTime.toDouble()
            Unknown -> {
                logger.d(TAG, LoggingMetaTags.ui) { "unknown chart type=$type" }
                // Returns from the function directly rather than yielding a value from the when.
                return 0.0
            }
            HourlySunburn -> 0.0
            HourlyDrySkin -> 0.0
            BreathingAirQuality -> 0.0
        }
    }

    private fun getRawUpperBound(type: ChartType, data: ChartData): Double {
        return when (type) {
            Temperature -> data.temperature.temperature.filterNotNull().max().toDouble()
            FeelsLike -> {
                maxOf(
                    data.feelsLike.temperature.filterNotNull().max(),
                    data.feelsLike.temperatureFeelsLike.filterNotNull().max(),
                ).toDouble()
            }
            Wind -> data.wind.windSpeed.filterNotNull().max().toDouble()
            // Low/high charts take the upper bound from daily maximums and the lower bound from
            // daily minimums.
            LowHigh -> data.lowHigh.temperatureMax.filterNotNull().max().toDouble()
            Humidity -> data.humidity.humidity.filterNotNull().max().toDouble()
            DewPoint -> data.dewPoint.dewPoint.filterNotNull().max().toDouble()
            Pressure -> data.pressure.pressure.filterNotNull().max().toDouble()
            UvIndex -> data.uvIndex.uvIndex.filterNotNull().max().toDouble()
            PrecipIntensity -> 0.0
            PrecipChance -> data.precipChanceChart.precipChance.filterNotNull().max().toDouble()
            Sun -> data.sunMoon.sunsetTime.toDouble()
            Unknown -> {
                logger.d(TAG, LoggingMetaTags.ui) { "unknown chart type=$type" }
                return 0.0
            }
            HourlySunburn -> 0.0
            HourlyDrySkin -> 0.0
            BreathingAirQuality -> 0.0
        }
    }

    /**
     * Builds the segment drawn for one index as [start, point, end], where start and end are
     * midpoints with the neighbouring values. This makes adjacent segments join. For example, [10,
     * 20, 30] gives [15, 20, 25] at index 1 and [10, 10, 15] at index 0. Index 0 reads
     * dataPoints[1], so the list needs at least two elements.
     */
    private fun getValuesForGraph(
        dataPoints: List<Double?>,
        index: Int,
    ): ImmutableList<Double?> {
        // A null point becomes a one-element list holding null, so no segment is drawn for that
        // index.
        if (dataPoints[index] == null) {
            return persistentListOf(null)
        }

        // At index 0 there is no left neighbour, so the start repeats the point itself.
        if (index == 0) {
            if (dataPoints[1] != null) {
                return persistentListOf(
                    dataPoints[0],
                    dataPoints[index],
                    (dataPoints[0]!! + dataPoints[1]!!) / 2,
                )
            } else {
                // When the only neighbour is null, the segment is flat at the point's value.
                return persistentListOf(
                    dataPoints[0],
                    dataPoints[0],
                    dataPoints[0],
                )
            }
        } else if (index == dataPoints.lastIndex) {
            // At the last index there is no right neighbour, so the end repeats the point.
            if (dataPoints[index - 1] != null) {
                return persistentListOf(
                    (dataPoints[index]!! + dataPoints[index - 1]!!) / 2,
                    dataPoints[index],
                    dataPoints[index],
                )
            } else {
                return persistentListOf(
                    dataPoints[index],
                    dataPoints[index],
                    dataPoints[index],
                )
            }
        }

        // For an interior index, each side averages with its neighbour, or stays at the point's
        // value when that neighbour is null.
        val startPoint =
            if (dataPoints[index - 1] != null) {
                (dataPoints[index]!! + dataPoints[index - 1]!!) / 2
            } else {
                dataPoints[index]
            }
        val endPoint =
            if (dataPoints[index + 1] != null) {
                (dataPoints[index]!! + dataPoints[index + 1]!!) / 2
            } else {
                dataPoints[index]
            }
        return persistentListOf(
            startPoint,
            dataPoints[index],
            endPoint,
        )
    }

    /**
     * Only the second entry of a low/high chart carries extra data: the current temperature. Every
     * other case returns null.
     */
    fun getExtras(
        type: ChartType,
        data: ChartData,
        index: Int,
    ): Any? {
        return if (type == ChartType.LowHigh && index == 1) {
            data.lowHigh.currentTemperature
        } else {
            null
        }
    }

    /**
     * Reads the icon for the index directly. Low/high charts alone tolerate an out-of-range index,
     * falling back to WEATHER_ICON_NO_DATA. For the other series, an index past their length
     * throws.
     */
    fun getIconCode(
        type: ChartType,
        data: ChartData,
        index: Int,
    ): Int? {
        return when (type) {
            Temperature -> data.temperature.iconCode[index]
            FeelsLike -> data.feelsLike.iconCode[index]
            Wind -> data.wind.iconCode[index]
            LowHigh -> data.lowHigh.iconCode.getOrNull(index) ?: WEATHER_ICON_NO_DATA
            Humidity -> data.humidity.iconCode[index]
            DewPoint -> data.dewPoint.iconCode[index]
            Pressure -> data.pressure.iconCode[index]
            UvIndex -> data.uvIndex.iconCode[index]
            PrecipIntensity -> 0
            PrecipChance -> data.precipChanceChart.iconCode[index]
            Unknown -> {
                logger.d(TAG, LoggingMetaTags.ui) { "unknown chart type=$type" }
                0
            }
            HourlySunburn -> 0
            HourlyDrySkin -> 0
            BreathingAirQuality -> 0
            Sun -> 0
        }
    }

    /**
     * Computes the raw upper bound only when padding is enabled, since only then is it needed.
     */
    fun getLowerBound(
        type: ChartType,
        data: ChartData,
    ): Double {
        val rawLower = getRawLowerBound(type, data)

        if (!enableFlatLinePadding) {
            return rawLower
        }

        val rawUpper = getRawUpperBound(type, data)

        // Exact equality, so the padding applies only to a perfectly flat series.
        return if (rawLower == rawUpper) {
            rawLower - getPaddingForChartType(type)
        } else {
            rawLower
        }
    }

    /**
     * Returns the stored precipitation text for the index. A null low/high entry shows as "--",
     * and types without such text return an empty string.
     */
    fun getPrecipChance(
        type: ChartType,
        data: ChartData,
        index: Int,
    ): String {
        return when (type) {
            Temperature -> data.temperature.precipChance[index]
            FeelsLike -> data.feelsLike.precipChance[index]
            Wind -> data.wind.precipChance[index]
            LowHigh -> data.lowHigh.precipChance[index] ?: "--"
            Humidity -> data.humidity.precipChance[index]
            DewPoint -> data.dewPoint.precipChance[index]
            Pressure -> data.pressure.precipChance[index]
            UvIndex -> data.uvIndex.precipChance[index]
            PrecipIntensity -> ""
            PrecipChance -> ""
            Unknown -> {
                logger.d(TAG, LoggingMetaTags.ui) { "unknown chart type=$type" }
                ""
            }
            HourlySunburn -> ""
            HourlyDrySkin -> ""
            BreathingAirQuality -> ""
            Sun -> ""
        }
    }

    /**
     * Builds one label per time entry. Low/high charts pair each weekday with the dayNumber at the
     * same index, so dayNumber must be at least as long as weekDay.
     */
    fun getTimeLabels(
        type: ChartType,
        data: ChartData,
    ): List<ChartTimeLabels> {
        return when (type) {
            Temperature -> data.temperature.time.map { ChartTimeLabels(primaryLabel = it) }
            FeelsLike -> data.feelsLike.time.map { ChartTimeLabels(primaryLabel = it) }
            Wind -> data.wind.time.map { ChartTimeLabels(it) }
            LowHigh ->
                data.lowHigh.weekDay.mapIndexed { index, day ->
                    ChartTimeLabels(
                        primaryLabel = day,
                        secondaryLabel = data.lowHigh.dayNumber[index],
                    )
                }
            Humidity -> data.humidity.time.map { ChartTimeLabels(it) }
            DewPoint -> data.dewPoint.time.map { ChartTimeLabels(it) }
            Pressure -> data.pressure.time.map { ChartTimeLabels(it) }
            UvIndex -> data.uvIndex.time.map { ChartTimeLabels(it) }
            PrecipIntensity -> data.precipitationIntensity.validTimeLocal.map { ChartTimeLabels(it) }
            PrecipChance -> data.precipChanceChart.time.map { ChartTimeLabels(it) }
            Unknown -> {
                logger.d(TAG, LoggingMetaTags.ui) { "unknown chart type=$type" }
                listOf()
            }
            HourlySunburn -> listOf()
            HourlyDrySkin -> listOf()
            BreathingAirQuality -> listOf()
            Sun -> listOf()
        }
    }

    /**
     * Mirror of getLowerBound: the raw upper bound, raised by the type's padding when the flag is
     * on and min equals max.
     */
    fun getUpperBound(
        type: ChartType,
        data: ChartData,
    ): Double {
        val rawUpper = getRawUpperBound(type, data)

        if (!enableFlatLinePadding) {
            return rawUpper
        }

        val rawLower = getRawLowerBound(type, data)

        return if (rawLower == rawUpper) {
            rawUpper + getPaddingForChartType(type)
        } else {
            rawUpper
        }
    }

    /**
     * Returns one inner list per line drawn at this index. Feels-like returns two lists, the
     * actual and the feels-like segments. Each series is converted to Double before segmenting.
     */
    fun getValues(
        type: ChartType,
        data: ChartData,
        index: Int,
    ): List<List<Double?>> {
        return when (type) {
            Temperature -> listOf(getValuesForGraph(data.temperature.temperature.map { it?.toDouble() }, index))
            FeelsLike ->
                listOf(
                    getValuesForGraph(data.feelsLike.temperature.map { it?.toDouble() }, index),
                    getValuesForGraph(data.feelsLike.temperatureFeelsLike.map { it?.toDouble() }, index),
                )
            Wind -> listOf(getValuesForGraph(data.wind.windSpeed.map { it?.toDouble() }, index))
            // Low/high returns the day's [min, max] pair unsegmented, for a range bar rather than
            // a line.
            LowHigh ->
                listOf(
                    listOf(data.lowHigh.temperatureMin[index], data.lowHigh.temperatureMax[index]).map { it?.toDouble() },
                )
            Humidity -> listOf(getValuesForGraph(data.humidity.humidity.map { it?.toDouble() }, index))
            DewPoint -> listOf(getValuesForGraph(data.dewPoint.dewPoint.map { it?.toDouble() }, index))
            Pressure -> listOf(getValuesForGraph(data.pressure.pressure.map { it?.toDouble() }, index))
            UvIndex -> listOf(getValuesForGraph(data.uvIndex.uvIndex.map { it?.toDouble() }, index))
            // Precipitation intensity uses the stored entry for the index as is, without midpoint
            // segmenting.
            PrecipIntensity -> listOf(data.precipitationIntensity.precipRate[index])
            PrecipChance -> listOf(getValuesForGraph(data.precipChanceChart.precipChance.map { it?.toDouble() }, index))
            Unknown -> {
                logger.d(TAG, LoggingMetaTags.ui) { "unknown chart type=$type" }
                listOf()
            }
            HourlySunburn -> listOf()
            HourlyDrySkin -> listOf()
            BreathingAirQuality -> listOf()
            // Sun plots a single value, the current time, against the sunrise-to-sunset bounds.
            Sun -> listOf(listOf(data.sunMoon.currentTime.toDouble()))
        }
    }

    companion object {
        /**
         * Tag passed to the logger for the unknown-chart-type messages.
         */
        const val TAG = "ChartDataProvider"
    }
}
