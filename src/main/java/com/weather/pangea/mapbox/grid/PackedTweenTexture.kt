/*
 * Mutable result holder that `PackedTileTextureCache.configureTween` fills; `reset` clears it
 * between uses.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.internal.graphics.Texture
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
internal class PackedTweenTexture {
    internal var nextTime: Instant? = null
    internal var texture1: Texture? = null
    internal var texture2: Texture? = null
    internal var tweenRatio: Double = 0.0
    /**
     * `DISTANT_PAST` marks an unset start time.
     */
    internal var startTime = Instant.DISTANT_PAST

    internal fun reset() {
        texture1 = null
        texture2 = null
        startTime = Instant.DISTANT_PAST
        nextTime = null
    }
}
