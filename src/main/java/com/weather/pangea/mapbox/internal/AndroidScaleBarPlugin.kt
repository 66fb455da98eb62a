/*
 * Adapts the Mapbox scale bar plugin to MapboxScaleBarPlugin. Enabled and units read and write the
 * plugin directly. Anchor and offset are derived from the plugin's gravity and its four margins,
 * and move writes the gravity and all four margins back.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.plugin.DistanceUnits
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

internal class AndroidScaleBarPlugin(private val plugin: ScaleBarPlugin) : MapboxScaleBarPlugin {

    companion object {

        /**
         * True gives METRIC and false gives IMPERIAL.
         */
        internal fun getDistanceUnits(usesMetricUnits: Boolean): DistanceUnits =
            if (usesMetricUnits) {
                DistanceUnits.METRIC
            } else {
                DistanceUnits.IMPERIAL
            }
    }

    override var enabled: Boolean
        get() = plugin.enabled
        set(value) {
            plugin.enabled = value
        }

    override val anchor: Anchor get() = plugin.position.gravityToAnchor()
    override val offset: Point
        get() =
            anchor.calculateOffset(plugin.marginLeft, plugin.marginTop, plugin.marginRight, plugin.marginBottom)

    override var usesMetricUnits: Boolean
        get() = plugin.distanceUnits == DistanceUnits.METRIC
        set(value) {
            plugin.distanceUnits = getDistanceUnits(value)
        }

    override fun move(anchor: Anchor, offset: Point) {
        // Sets the gravity and all four margins in one settings update, so anchor and offset never
        // mix old and new values.
        plugin.updateSettings {
            position = anchor.toGravity()
            marginLeft = anchor.calculateMarginLeft(offset.x)
            marginRight = anchor.calculateMarginRight(offset.x)
            marginTop = anchor.calculateMarginTop(offset.y)
            marginBottom = anchor.calculateMarginBottom(offset.y)
        }
    }
}
