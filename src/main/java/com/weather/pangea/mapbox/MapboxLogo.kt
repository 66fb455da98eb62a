package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.internal.MapboxLogoPlugin
import com.weather.pangea.visual.Anchor

/**
 * Makes MapboxLogoPlugin look like MapboxOrnament
 */
class MapboxLogo(private val plugin: MapboxLogoPlugin) :
    MapboxOrnament(plugin.enabled, plugin.anchor, plugin.offset) {
    override fun hide() {
        plugin.enabled = false
    }

    override fun move(anchor: Anchor, offset: Point) {
        plugin.move(anchor, offset)
    }

    override fun show() {
        plugin.enabled = true
    }

    /**
     * Unlike export, this always fills anchor and offset, even when they match the defaults.
     */
    internal fun toOptions(): MapboxLogoOptions {
        val options = MapboxLogoOptions()
        options.isEnabled = isEnabled
        options.anchor = anchor
        options.offset = offset
        return options
    }

    /**
     * Return null if there is no need to export logo options because they are default.
     */
    internal fun export(
        excludeDefaults: Boolean,
        defaultAnchor: Anchor,
        defaultOffset: Point
    ): MapboxLogoOptions? {
        val options = MapboxLogoOptions()
        options.isEnabled = isEnabled
        // With excludeDefaults, an anchor equal to the default is left null, so only differing
        // values are exported.
        options.anchor = if (!excludeDefaults || anchor != defaultAnchor) anchor else null
        options.offset = if (!excludeDefaults || offset != defaultOffset) offset else null

        // enabled with default anchor and offset means nothing differs from the defaults
        return if (excludeDefaults && options.isEnabled && options.anchor == null && options.offset == null) {
            null
        } else {
            options
        }
    }
}
