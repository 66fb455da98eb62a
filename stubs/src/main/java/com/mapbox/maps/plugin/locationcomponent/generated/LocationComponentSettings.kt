// Stand-in for Mapbox Maps v10/v11's location component settings (com.mapbox.maps:android is not served).
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing

class LocationComponentSettings private constructor(val builder: Builder) {
    class Builder {
        var enabled: Boolean = false
        var pulsingEnabled: Boolean = false
        var pulsingColor: Int = 0xFF4AA1FF.toInt()
        var showAccuracyRing: Boolean = false
        var accuracyRingColor: Int = 0x4D89CFF0
        var accuracyRingBorderColor: Int = 0x4D89CFF0
        var layerAbove: String? = null
        var layerBelow: String? = null
        var slot: String? = null
        var puckBearingEnabled: Boolean = false
        var puckBearing: PuckBearing = PuckBearing.HEADING
        var locationPuck: LocationPuck = LocationPuck2D()
        fun build() = LocationComponentSettings(this)
    }
}
