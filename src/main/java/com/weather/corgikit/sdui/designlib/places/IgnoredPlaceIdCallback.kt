/*
 * Accepts a place id and does nothing with it.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.location.model.PlaceId

internal object IgnoredPlaceIdCallback : (PlaceId) -> Unit {
    override fun invoke(p1: PlaceId) = Unit
}
