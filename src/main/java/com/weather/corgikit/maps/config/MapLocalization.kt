/*
 * Pairs a locale with a world view for map localization.
 */
package com.weather.corgikit.maps.config

import com.weather.pangea.map.WorldView
import java.util.Locale

data class MapLocalization(
    val locale: Locale,
    val worldView: WorldView,
)
