// Stand-in for Mapbox Maps v10/v11's location pucks (com.mapbox.maps:android is not served).
package com.mapbox.maps.plugin

import com.mapbox.maps.ImageHolder

sealed class LocationPuck

data class LocationPuck2D @JvmOverloads constructor(
    val topImage: ImageHolder? = null,
    val bearingImage: ImageHolder? = null,
    val shadowImage: ImageHolder? = null,
    val scaleExpression: String? = null,
    val opacity: Float = 1f,
) : LocationPuck()
