/*
 * Holds a trip countdown label plus optional average high, low and precipitation rows, each a
 * title with a nullable value.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

data class AlmanacData(
    val countDown: String,
    val averageHighTempTitle: String = "",
    val averageHighTemp: String? = null,
    val averageLowTempTitle: String = "",
    val averageLowTemp: String? = null,
    val averagePrecipitationTitle: String = "",
    val averagePrecipitation: String? = null,
)
