/*
 * Holds the logo's enabled flag, anchor and offset as mutable fields; each with-method sets one
 * field on this same instance and returns it, so calls chain.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

class MapboxLogoOptions {
    /**
     * A null anchor or offset is what MapboxLogo.export leaves when that value matched its
     * default.
     */
    var anchor: Anchor? = null
    var isEnabled = true
    var offset: Point? = null
    fun withAnchor(anchor: Anchor?): MapboxLogoOptions {
        this.anchor = anchor
        return this
    }

    fun withIsEnabled(isEnabled: Boolean): MapboxLogoOptions {
        this.isEnabled = isEnabled
        return this
    }

    fun withOffset(offset: Point?): MapboxLogoOptions {
        this.offset = offset
        return this
    }
}
