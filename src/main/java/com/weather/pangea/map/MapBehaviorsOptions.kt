/*
 * Holds a mutable set of map interaction settings: one overall enabled switch plus one flag per
 * gesture, all defaulting to true. It has chainable setters and value-based equality.
 */
package com.weather.pangea.map

class MapBehaviorsOptions {
    var isEnabled: Boolean = true

    var dragging: Boolean = true
    var zooming: Boolean = true
    var rotating: Boolean = true
    var tilting: Boolean = true

    /**
     * Each with method mutates this instance and returns it, so calls chain without creating
     * copies.
     */
    fun withIsEnabled(isEnabled: Boolean) = apply {
        this.isEnabled = isEnabled
    }

    fun withDragging(enabled: Boolean) = apply {
        this.dragging = enabled
    }

    fun withRotating(enabled: Boolean) = apply {
        this.rotating = enabled
    }

    fun withTilting(enabled: Boolean) = apply {
        this.tilting = enabled
    }

    fun withZooming(enabled: Boolean) = apply {
        this.zooming = enabled
    }

    /**
     * Two instances are equal only when their runtime classes match and all five flags match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapBehaviorsOptions

        if (isEnabled != other.isEnabled) return false
        if (dragging != other.dragging) return false
        if (rotating != other.rotating) return false
        if (tilting != other.tilting) return false
        return zooming == other.zooming
    }

    /**
     * Combines the same five flags as equals, so equal options produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + dragging.hashCode()
        result = 31 * result + rotating.hashCode()
        result = 31 * result + tilting.hashCode()
        result = 31 * result + zooming.hashCode()
        return result
    }
}
