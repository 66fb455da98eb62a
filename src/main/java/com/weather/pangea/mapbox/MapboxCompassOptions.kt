/*
 * Plain compass settings with chainable with-methods. The defaults are enabled and hidden when not
 * rotated. A null anchor or offset means unset, which is how MapboxCompass.export represents
 * placement that matches the defaults.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

class MapboxCompassOptions {
    var anchor: Anchor? = null
    var isEnabled: Boolean = true
    var offset: Point? = null
    var hideWhenNotRotated: Boolean = true

    fun withAnchor(anchor: Anchor?) = apply { this.anchor = anchor }
    fun withHideWhenNotRotated(hideWhenNotRotated: Boolean) = apply { this.hideWhenNotRotated = hideWhenNotRotated }
    fun withIsEnabled(isEnabled: Boolean) = apply { this.isEnabled = isEnabled }
    fun withOffset(offset: Point?) = apply { this.offset = offset }
}
