package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.RefCounted
import com.weather.pangea.data.RadarSweep

/**
 * A wrapper that holds a reference to an underlying [RadarRenderRepresentation] and a [RadarSweep].
 *
 * Implements [RefCounted] by delegating count to its [representation].
 */
@InternalPangeaApi
class RadarSweepRepresentation internal constructor(
    val sweep: RadarSweep,
    val representation: RadarRenderRepresentation
) : RefCounted {
    /**
     * Every wrapper around one representation shares its single count. Each retain or release
     * counts against that shared representation.
     */
    override fun retain() = representation.retain()

    override fun release() = representation.release()
}
