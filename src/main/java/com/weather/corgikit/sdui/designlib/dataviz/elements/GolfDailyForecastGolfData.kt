/*
 * Holds a day's golf score; golfTier recomputes its tier on each read.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

data class GolfDailyForecastGolfData(
    val golfScore: Int = 5,
) {
    val golfTier: GolfScoreTier get() {
        return GolfScoreTier.fromScore(golfScore)
    }
}
