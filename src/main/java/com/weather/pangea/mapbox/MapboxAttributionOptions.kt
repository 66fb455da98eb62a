/*
 * Holds attribution settings in mutable fields with chainable setters that return the same
 * instance; a null anchor or offset means unset, and enabled defaults to true.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

class MapboxAttributionOptions {
    var anchor: Anchor? = null
    var offset: Point? = null
    var isEnabled: Boolean = true

    fun withAnchor(anchor: Anchor?) = apply {
        this.anchor = anchor
    }

    fun withIsEnabled(isEnabled: Boolean) = apply {
        this.isEnabled = isEnabled
    }

    fun withOffset(offset: Point?) = apply {
        this.offset = offset
    }
}
