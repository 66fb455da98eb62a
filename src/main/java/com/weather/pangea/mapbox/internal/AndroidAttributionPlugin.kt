/*
 * Adapts the Mapbox attribution plugin to the library's attribution interface, converting between
 * Android gravity with four margins and an anchor with a point offset.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

internal class AndroidAttributionPlugin(
    private val plugin: AttributionPlugin
) : MapboxAttributionPlugin {

    override val anchor: Anchor
        get() = plugin.position.gravityToAnchor()

    override var enabled: Boolean
        get() = plugin.enabled
        set(value) {
            plugin.enabled = value
        }

    /**
     * Worked out again on every read from the plugin's current gravity and margins.
     */
    override val offset: Point
        get() = anchor.calculateOffset(
            marginLeft = plugin.marginLeft,
            marginTop = plugin.marginTop,
            marginRight = plugin.marginRight,
            marginBottom = plugin.marginBottom
        )

    /**
     * Position and all four margins are written in one updateSettings block, so they change
     * together.
     */
    override fun move(anchor: Anchor, offset: Point) {
        plugin.updateSettings {
            position = anchor.toGravity()
            marginLeft = anchor.calculateMarginLeft(offset.x)
            marginRight = anchor.calculateMarginRight(offset.x)
            marginTop = anchor.calculateMarginTop(offset.y)
            marginBottom = anchor.calculateMarginBottom(offset.y)
        }
    }
}
