/*
 * Converts widget daily and hourly list items to a compact text form and parses that text back.
 * Each item is written as its fields joined by "[" and ended by "]": offset seconds, ISO date,
 * icon, then high and low (daily) or temperature, precip and phrase (hourly). Parsing splits on
 * "]" and then on "[", so each writer's field order must match the indexes its reader uses. Items
 * that fail to parse are logged through the injected logger and dropped, and the rest of the list
 * is still returned.
 */
package com.weather.Weather.widgets.repository

import com.weather.Weather.widgets.WidgetDailyListItem
import com.weather.Weather.widgets.WidgetHourlyListItem
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser
import com.weather.util.logging.Logger
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WidgetConverters : KoinComponent {
    private val logger: Logger by inject()

    /**
     * A null list gives an empty string. A null offset is written as the text "null" and a null
     * date leaves its field empty; the reader turns these back into offset 0 and, where parsing
     * yields null, a null date.
     */
    fun dailyListToString(dailyList: List<WidgetDailyListItem>?): String =
        dailyList?.joinToString("") { item ->
            @Suppress("SpellCheckingInspection")
            val items = "${item.timeOffset?.totalSeconds}["
                .plus(item.dateGMT?.let { DateFormatters.US.ISOFormatZZ.toText(it) + "[" } ?: "[")
                .plus("${item.icon}[")
                .plus("${item.highTemp}[")
                .plus("${item.lowTemp}]")
            items
        } ?: ""

    fun hourlyListToString(hourlyList: List<WidgetHourlyListItem>?): String =
        hourlyList?.joinToString("") { item ->
            @Suppress("SpellCheckingInspection")
            val items = "${item.timeOffset?.totalSeconds}["
                .plus(item.dateGMT?.let { DateFormatters.US.ISOFormatZZ.toText(it) + "[" } ?: "[")
                .plus("${item.icon}[")
                .plus("${item.temperature}[")
                .plus("${item.precip}[")
                .plus("${item.phrase}]")
            items
        } ?: ""

    /**
     * For example, "-18000[<ISO date>[32[75[60]" gives one item with offset -18000 seconds, icon
     * 32, high "75" and low "60". Items with fewer than five parts are skipped without logging. An
     * offset outside what ZoneOffset accepts throws, and that item is logged and skipped.
     */
    fun stringToDailyList(value: String): List<WidgetDailyListItem> {
        val result = mutableListOf<WidgetDailyListItem>()
        // Dropping blank pieces removes the empty tail after the last "]", so an empty input gives
        // an empty list.
        val items = value.split("]").filter { it.isNotBlank() } // Split by "]"

        for (item in items) {
            try {
                @Suppress("SpellCheckingInspection")
                val parts = item.split("[").map { it.trim() }

                if (parts.size >= 5) { // Ensure we have at least 5 parts
                    result.add(
                        WidgetDailyListItem(
                            timeOffset = ZoneOffset.ofTotalSeconds(parts[0].toIntOrNull() ?: 0),
                            dateGMT = DateParser.parseZonedFromISO(parts[1])?.let { DateISO8601(it).date },
                            icon = parts[2].toIntOrNull() ?: 0,
                            highTemp = parts.getOrNull(3) ?: "",
                            lowTemp = parts.getOrNull(4) ?: ""
                        )
                    )
                }
            } catch (e: Exception) {
                logger.i(TAG, LoggingMetaTags.widget) { e.message.toString() } // Skip malformed items
            }
        }
        return result
    }

    fun stringToHourlyList(value: String): List<WidgetHourlyListItem> {
        val result = mutableListOf<WidgetHourlyListItem>()
        val items = value.split("]").filter { it.isNotBlank() } // Split by "]"

        for (item in items) {
            try {
                val parts = item.split("[").map { it.trim() }

                // Six parts are needed because hourly items keep temperature, precip and phrase at
                // indexes 3 to 5, in the order hourlyListToString writes them.
                if (parts.size >= HOURLY_FIELD_COUNT) {
                    result.add(
                        WidgetHourlyListItem(
                            timeOffset = ZoneOffset.ofTotalSeconds(parts[0].toIntOrNull() ?: 0),
                            dateGMT = DateParser.parseZonedFromISO(parts[1])?.let { DateISO8601(it).date },
                            icon = parts[2].toIntOrNull() ?: 0,
                            temperature = parts.getOrNull(HOURLY_TEMPERATURE_INDEX) ?: "",
                            precip = parts.getOrNull(HOURLY_PRECIP_INDEX) ?: "",
                            phrase = parts.getOrNull(HOURLY_PHRASE_INDEX) ?: ""
                        )
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled caller still stops; any other
                // failure only skips the current item.
                throw e
            } catch (e: Exception) {
                logger.i(TAG, LoggingMetaTags.widget) { e.message.toString() } // Skip malformed items
            }
        }
        return result
    }

    companion object {
        private const val TAG = "WidgetData"
        private const val HOURLY_FIELD_COUNT = 6
        private const val HOURLY_TEMPERATURE_INDEX = 3
        private const val HOURLY_PRECIP_INDEX = 4
        private const val HOURLY_PHRASE_INDEX = 5
    }
}
