/*
 * Exposes an attribution ornament that forwards show, hide and move to a MapboxAttributionPlugin,
 * taking its starting enabled state, anchor and offset from that plugin. Its current state can be
 * turned into MapboxAttributionOptions, either in full or with values that match the given
 * defaults left out.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.internal.MapboxAttributionPlugin
import com.weather.pangea.visual.Anchor

class MapboxAttribution internal constructor(
    private val plugin: MapboxAttributionPlugin
) : MapboxOrnament(
    isEnabled = plugin.enabled,
    anchor = plugin.anchor,
    offset = plugin.offset
) {

    override fun hide() {
        plugin.enabled = false
    }

    override fun move(anchor: Anchor, offset: Point) {
        plugin.move(anchor, offset)
    }

    override fun show() {
        plugin.enabled = true
    }

    internal fun export(
        excludeDefaults: Boolean,
        defaultAnchor: Anchor,
        defaultOffset: Point
    ): MapboxAttributionOptions? {
        // Values equal to the defaults are left out when excluding defaults
        val options = MapboxAttributionOptions()
            .withIsEnabled(isEnabled)
            .withAnchor(anchor.takeUnless { excludeDefaults && it == defaultAnchor })
            .withOffset(offset.takeUnless { excludeDefaults && it == defaultOffset })
        // Returns null when nothing differs from the defaults: enabled, with both anchor and
        // offset matching, yields no options, while a disabled ornament is always kept.
        return options.takeUnless {
            excludeDefaults && it.isEnabled && it.anchor == null && it.offset == null
        }
    }

    internal fun toOptions(): MapboxAttributionOptions {
        return MapboxAttributionOptions()
            .withIsEnabled(isEnabled)
            .withAnchor(anchor)
            .withOffset(offset)
    }
}
