package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.maps.config.MapLocalization
import com.weather.pangea.geography.GeoPoint

/** UI-ready map inputs the layout needs. */
data class RadarMapModel(
    val mapboxKey: String,
    val sunKey: String,
    val center: GeoPoint,
    val zoom: Double,
    val styleUrl: String,
    val localization: MapLocalization,
)
