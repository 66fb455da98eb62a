package com.weather.pangea.layer.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.overlay.Overlay

/**
 * Turns a feature of a [FeatureLayer] into the overlays that draw it.
 */
public fun interface FeatureStyler {
    public fun style(feature: Feature): List<Overlay>
}
