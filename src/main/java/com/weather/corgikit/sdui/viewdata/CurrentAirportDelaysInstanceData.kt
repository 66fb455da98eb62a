/*
 * Holds one airport's current delay record for Moshi deserialization.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.Disruptions
import com.weather.corgikit.sdui.rendernodes.travel.flightDelay.Reasons
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only delayReasons has a default, an empty persistent list, which the adapter applies when that
 * key is absent.
 */
@JsonClass(generateAdapter = true)
data class CurrentAirportDelaysInstanceData(
    val icaoCode: String?,
    val delayCategory: String?,
    val delayColor: String?,
    val delaySeconds: Int,
    val delayReasons : ImmutableList<Reasons?>? = persistentListOf(),
    val totalArrivalDisruptions: Disruptions?,
    val totalDepartureDisruptions: Disruptions?,
)
