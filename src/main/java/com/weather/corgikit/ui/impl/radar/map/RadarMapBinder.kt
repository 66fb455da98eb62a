package com.weather.corgikit.ui.impl.radar.map

/**
 * Whether two scenes need the same loaded-layer set.
 */
internal fun RadarMapScene.hasSameLayersAs(other: RadarMapScene): Boolean =
    sunKey == other.sunKey &&
            animation == other.animation &&
            now == other.now &&
            addOns == other.addOns &&
            roadsAboveWeather == other.roadsAboveWeather &&
            location == other.location &&
            units == other.units &&
            isPremiumLightning == other.isPremiumLightning
