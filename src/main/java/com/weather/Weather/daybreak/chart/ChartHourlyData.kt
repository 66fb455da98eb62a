/*
 * Builds the chart's per-hour entries from parallel lists indexed by the position in validTimes,
 * and tracks the lowest and highest temperature seen. Each time is a bare hour in 24-hour mode, or
 * a shortened, space-free, lowercase 12-hour string otherwise. Precipitation chance is rounded to
 * the nearest ten, an empty extended icon list gives -1 for every entry, and all entries share the
 * one type passed in. The other lists must be at least as long as validTimes.
 */
package com.weather.Weather.daybreak.chart

import com.weather.Weather.daybreak.util.DateTimeFormatUtil
import com.weather.util.date.ValidDateISO8601
import java.util.Locale
import kotlin.math.roundToInt

class ChartHourlyData(private val is24Hours: Boolean,
                      validTimes: List<ValidDateISO8601>,
                      temperatures: List<Int>, precipChances: List<Int>, iconCodes: List<Int>,
                      extIconCodes : List<Int>,
                      private val dateTimeFormatter: DateTimeFormatUtil,
                      type: HourType) {

    /**
     * Language and country pairs whose 12-hour strings are kept whole instead of cut after the
     * first letter past the space.
     */
    private val blackListTimeTruncationLocales = listOf(
        Pair("ko", "KR"),
        Pair("zh", "CN"),
        Pair("zh", "TW"),
        Pair("ja", "JP")
    )

    /**
     * Both stay null when validTimes is empty.
     */
    var maxTemperature: Int? = null
        private set
    var minTemperature: Int? = null
        private set

    internal val hourDataList: List<HourData>

    init {
        val list = ArrayList<HourData>()
        var index = 0
        validTimes.forEach { time ->
            val formattedTime = getFormattedTime(time)
            val precipChance = roundPrecipChance(precipChances[index])
            list.add(createHourlyGraphData(formattedTime, temperatures[index], precipChance,
                    iconCodes[index], if (extIconCodes.isEmpty()) -1 else extIconCodes[index], type))

            val temperature = temperatures[index]
            // The first temperature seeds both the min and the max, and the comparisons below then
            // widen them.
            if (minTemperature == null) {
                minTemperature = temperature
            }
            if (maxTemperature == null) {
                maxTemperature = temperature
            }
            minTemperature?.let {
                if (temperature < it) {
                    minTemperature = temperature
                }
            }
            maxTemperature?.let {
                if (temperature > it) {
                    maxTemperature = temperature
                }
            }
            index++
        }
        this.hourDataList = list
    }


    private fun getFormattedTime(time: ValidDateISO8601): String {
        val date = time.date
        val utcOffset = time.utcOffset
        val timeString: String
        if (is24Hours) {
            // In 24-hour mode the label is just the hour number.
            timeString = time.getDateInfo().hour24Format.toString()
        } else {
            var timeString2: String = dateTimeFormatter.formatToH(date, utcOffset.orEmpty())
            val locale =
                Locale.getDefault()
            // Keep only the first letter after the space, unless the locale is excluded
            if (!blackListTimeTruncationLocales.contains(Pair(locale.language, locale.country))) {
                // For "3 PM" the space sits at index 1, so the substring ends at 3, giving "3 P",
                // which becomes "3p" once spaces are removed and the text is lowercased.
                timeString2 = timeString2.substring(
                    0,
                    timeString2.indexOf(" ") + 2
                )
            }

            // remove white space
            timeString2 = timeString2.replace(" ", "")
            timeString = timeString2.lowercase(Locale.getDefault())
        }
        return timeString
    }

    private fun roundPrecipChance(precipChance: Int): Int {
        // Rounds to the nearest ten: 44 gives 4.4, rounded to 4, so 40; 45 gives 4.5, which
        // roundToInt rounds up to 5, so 50.
        return (precipChance.toFloat() / 10).roundToInt() * 10
    }

    private fun createHourlyGraphData(time: String, temperature: Int, precipChance: Int, iconCode: Int, extIconCode: Int, type: HourType): HourData {
        return HourData(time, temperature, precipChance, iconCode, extIconCode, type)
    }
}
