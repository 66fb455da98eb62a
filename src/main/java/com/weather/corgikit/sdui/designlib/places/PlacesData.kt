package com.weather.corgikit.sdui.designlib.places

import com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces

/**
 * Holds the different groups of [MyPlaces.Place].
 *
 * @param saved the saved [MyPlaces.Place] entries.
 * @param recent the recent [MyPlaces.Place] entries.
 * @param all all [MyPlaces.Place] entries.
 */
data class PlacesData(
    val saved: Map<String, MyPlaces.Place>,
    val recent: Map<String, MyPlaces.Place>,
    val all: Map<String, MyPlaces.Place>,
)
