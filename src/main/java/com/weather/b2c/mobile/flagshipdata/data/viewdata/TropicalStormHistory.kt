package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * The history of tropical storms near a location; a storm's summaryStormId ties it to the current
 * storm.
 */
@Serializable
data class TropicalStormHistory(
    val storms: List<HistoricalTropicalStorm?>? = null,
)
