package com.weather.pangea.mapbox.grid

import com.weather.pangea.source.Tileset

/**
 * Container class for the tilesets to render and the ratio at which to tween between them.
 *
 * @property [time1] The first (earlier time).
 * @property [time2] The second (later time). Constructor allows this to be null for cases 
 * when we don't need tweening.
 * @property [tweenRatio] The ratio of [time1] to [time2] at which we should be tweening.
 *
 */
internal class RenderTimes(
    internal val time1: Tileset?,
    internal val time2: Tileset? = null,
    internal val tweenRatio: Double = 0.0
) {
    /**
     * Equality compares all three fields by value. Tilesets are compared with their own equals, so
     * two instances built from equal tilesets and the same ratio are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as RenderTimes

        if (tweenRatio != other.tweenRatio) return false
        if (time1 != other.time1) return false
        if (time2 != other.time2) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances hash the same.
     */
    override fun hashCode(): Int {
        var result = tweenRatio.hashCode()
        result = 31 * result + (time1?.hashCode() ?: 0)
        result = 31 * result + (time2?.hashCode() ?: 0)
        return result
    }

    /**
     * Whether or not this is tweening between two tilesets.
     */
    internal val isTweening: Boolean
        get() = null != time2
}
