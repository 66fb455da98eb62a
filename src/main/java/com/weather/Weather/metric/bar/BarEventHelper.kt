package com.weather.Weather.metric.bar

import com.google.common.collect.ImmutableList
import com.weather.dal2.locations.SourcedLocation

/** Helpers that put the app's data into the form the usage metrics' (BAR) events carry. */
object BarEventHelper {

    /** The places as the alert events list them: each one's place id, in order. */
    @JvmStatic
    fun getLocationsAsListFromIterable(locations: Iterable<SourcedLocation>): ImmutableList<String> =
        ImmutableList.copyOf(locations.map { it.placeId })
}
