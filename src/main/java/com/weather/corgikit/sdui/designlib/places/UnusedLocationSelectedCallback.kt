/*
 * Accepts a place id and a string and does nothing.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

internal object UnusedLocationSelectedCallback : (PlaceId, String) -> Unit {
    override fun invoke(p1: PlaceId, p2: String) = Unit
}
