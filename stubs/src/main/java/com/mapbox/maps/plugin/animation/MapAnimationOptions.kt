// Stand-in for Mapbox Maps v10/v11's camera animation options (com.mapbox.maps:android is not served).
package com.mapbox.maps.plugin.animation

import android.animation.TimeInterpolator

data class MapAnimationOptions(val duration: Long?, val interpolator: TimeInterpolator?) {
    class Builder {
        private var duration: Long? = null
        private var interpolator: TimeInterpolator? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }
        fun build() = MapAnimationOptions(duration, interpolator)
    }
}
