/*
 * Adapts a Mapbox CompassPlugin to the MapboxCompassPlugin interface by reading and writing the
 * plugin's own settings, so no state is kept here. Placement is stored as a gravity plus four
 * margins: move writes them, and the anchor and offset getters read them back.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.plugin.compass.CompassPlugin
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

internal class AndroidCompassPlugin(
    private val plugin: CompassPlugin
) : MapboxCompassPlugin {

    override var enabled: Boolean
        get() = plugin.enabled
        set(value) {
            plugin.enabled = value
        }

    override var hideOnNorth: Boolean
        get() = plugin.fadeWhenFacingNorth
        set(value) {
            plugin.fadeWhenFacingNorth = value
        }

    /**
     * Writes the gravity and all four margins in one updateSettings block, so the settings are
     * changed together rather than one setter at a time.
     */
    override fun move(anchor: Anchor, offset: Point) {
        plugin.updateSettings {
            setPosition(anchor.toGravity())
            setMarginLeft(anchor.calculateMarginLeft(offset.x))
            setMarginRight(anchor.calculateMarginRight(offset.x))
            setMarginTop(anchor.calculateMarginTop(offset.y))
            setMarginBottom(anchor.calculateMarginBottom(offset.y))
        }
    }

    override val anchor: Anchor
        get() = plugin.position.gravityToAnchor()

    /**
     * Recomputed from the current anchor and all four stored margins on each read, so it reflects
     * any change made through move.
     */
    override val offset: Point
        get() = anchor.calculateOffset(
            plugin.marginLeft,
            plugin.marginTop,
            plugin.marginRight,
            plugin.marginBottom
        )
}
