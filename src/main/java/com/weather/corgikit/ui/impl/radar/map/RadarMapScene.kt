package com.weather.corgikit.ui.impl.radar.map

import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.pangea.geography.GeoPoint
import kotlin.time.Instant

/** The inputs of a radar map scene, compared as one value. */
data class RadarMapScene(
    val sunKey: String,
    val animation: OverlayAnimationConfiguration,
    val now: Instant,
    val addOns: List<AddOnLayerConfiguration>,
    val roadsAboveWeather: Boolean,
    val opacity: Double,
    val location: GeoPoint,
    val units: String,
    val isPremiumLightning: Boolean,
    val styleUrl: String,
    val styleName: String,
    val overlayId: String?,
    val attributionOffsetDp: Float,
)
