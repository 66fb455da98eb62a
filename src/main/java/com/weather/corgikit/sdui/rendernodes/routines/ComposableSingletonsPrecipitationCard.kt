/*
 * Holds three composable lambdas that each call PrecipitationCard with hard-coded sample
 * arguments, so the card can be drawn without live data. The first gives an eight-slot hourly
 * chart with a rain type per slot. The second passes empty chart lists with a MapConfig and a
 * routine name. The third builds twenty-four LongRangePrecipBar entries and picks the LongRange
 * resolution. The lambdas share no state and can be invoked in any order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.PrecipData
import com.weather.corgikit.graphs.data.PrecipType
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.persistentListOf

internal object ComposableSingletonsPrecipitationCard {
    /**
     * Each of the eight labels lines up with one single-element amount list and one single-element
     * type list, so the three PrecipData lists must stay the same length; amounts climb from 0.0
     * to a 3.0 peak at "9a" and drop back to 0.0.
     */
    internal val lambda1: @Composable () -> Unit = {
        PrecipitationCard(
            "preview",
            "Precipitation",
            ChartData(
                precipData = PrecipData(
                    listOf("Now", "6a", "7a", "8a", "9a", "10a", "11a", "12p"),
                    listOf(
                        listOf(0.0),
                        listOf(0.0),
                        listOf(1.5),
                        listOf(2.5),
                        listOf(3.0),
                        listOf(1.5),
                        listOf(0.5),
                        listOf(0.0),
                    ),
                    listOf(
                        listOf("rain"),
                        listOf("rain"),
                        listOf("rain"),
                        listOf("rain"),
                        listOf("rain"),
                        listOf("rain"),
                        listOf("rain"),
                        listOf("rain"),
                    ),
                ),
            ),
            "Intensity",
            "Radar",
            0,
            {},
            summary = "Moderate rain expected between 6:45-8:30 AM with reduced visibility.",
            onRadarClick = {},
        )
    }

    /**
     * Passes empty PrecipData lists; this is the only lambda here that sets mapConfig and
     * routineName.
     */
    internal val lambda2: @Composable () -> Unit = {
        PrecipitationCard(
            "preview-radar",
            "Precipitation",
            ChartData(precipData = PrecipData(emptyList(), emptyList(), emptyList())),
            "Intensity",
            "Radar",
            1,
            {},
            summary = "Light rain in your area.",
            mapConfig = MapConfig("Radar", 7.0, persistentListOf("radar")),
            onRadarClick = {},
            routineName = "Morning Run",
        )
    }

    /**
     * Labels use a 12-hour clock, amounts step in three-hour bands, and the last flag is true only
     * for hours 8 through 12; for example, hour 13 gives "1p", 4.0, SNOW, false, while hour 8
     * gives "8a", 6.0, RAIN, true.
     */
    internal val lambda3: @Composable () -> Unit = {
        // One bar per hour of the day: rain in the morning, snow from noon on
        val bars = (0..23).map { hour ->
            PrecipitationCardViewModel.LongRangePrecipBar(
                hour,
                if (hour == 0) {
                    "12a"
                } else if (hour < 12) {
                    "${hour}a"
                } else if (hour == 12) {
                    "12p"
                } else {
                    "${hour - 12}p"
                },
                when (hour) {
                    in 6 until 9 -> 6.0
                    in 9 until 12 -> 8.0
                    in 12 until 15 -> 4.0
                    else -> 0.5
                },
                if (hour < 12) PrecipType.RAIN else PrecipType.SNOW,
                hour in 8 until 13,
            )
        }
        PrecipitationCard(
            "preview-long-range",
            "Precipitation",
            ChartData(precipData = PrecipData(emptyList(), emptyList(), emptyList())),
            "Intensity",
            "Radar",
            0,
            {},
            longRangeBars = bars,
            resolution = PrecipitationCardViewModel.Resolution.LongRange,
            summary = "Rain expected to begin around 6 AM, transitioning to snow by afternoon.",
        )
    }
}
