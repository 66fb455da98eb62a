/*
 * Serializable daily pollen entry grouping grass, tree and weed categories; absent keys decode to
 * null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class DailyPollenSpeciesEntry(
    val grass: DailyPollenGrassCategory? = null,
    val tree: DailyPollenTreeCategory? = null,
    val weed: DailyPollenWeedCategory? = null
)
