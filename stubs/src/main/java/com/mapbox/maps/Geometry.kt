// Stand-ins for Mapbox Maps v10/v11 value types (com.mapbox.maps:android is not served): plain
// records with the fields that pangea reads and writes.
package com.mapbox.maps

import com.mapbox.bindgen.DataRef
import com.mapbox.geojson.Point

data class ScreenCoordinate(val x: Double, val y: Double)

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class Size(val width: Float, val height: Float)

data class Vec3(val x: Double, val y: Double, val z: Double)

data class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean = false) {
    constructor(southwest: Point, northeast: Point) : this(southwest, northeast, false)
}

data class CoordinateBoundsZoom(val bounds: CoordinateBounds, val zoom: Double)

/** A premultiplied RGBA image of the given size; data holds width * height * 4 bytes. */
class Image(val width: Int, val height: Int, val data: DataRef)

data class ImageStretches(val first: Float, val second: Float)

data class ImageContent(val left: Float, val top: Float, val right: Float, val bottom: Float)

data class LayerPosition(val above: String?, val below: String?, val at: Int?)

data class StyleObjectInfo(val id: String, val type: String)

data class TransitionOptions(val duration: Long?, val delay: Long?, val enablePlacementTransitions: Boolean?) {
    class Builder {
        private var duration: Long? = null
        private var delay: Long? = null
        private var enablePlacementTransitions: Boolean? = null
        fun duration(duration: Long?) = apply { this.duration = duration }
        fun delay(delay: Long?) = apply { this.delay = delay }
        fun enablePlacementTransitions(enable: Boolean?) = apply { this.enablePlacementTransitions = enable }
        fun build() = TransitionOptions(duration, delay, enablePlacementTransitions)
    }
}
