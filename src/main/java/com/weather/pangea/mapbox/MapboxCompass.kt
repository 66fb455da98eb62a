/*
 * Wraps the Mapbox compass plugin as a map ornament. The base class is seeded from the plugin's
 * current enabled state, anchor and offset, while show, hide and move forward directly to the
 * plugin. The hide-when-not-rotated flag is an observable property; a subscription made at
 * construction pushes each change to the plugin's hideOnNorth. export builds an options snapshot
 * and can strip out values that match the defaults.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.mapbox.internal.MapboxCompassPlugin
import com.weather.pangea.visual.Anchor

class MapboxCompass internal constructor(private val plugin: MapboxCompassPlugin) :
    MapboxOrnament(plugin.enabled, plugin.anchor, plugin.offset) {

    private val hideWhenNotRotatedSource: TriggerableEventSource<Boolean> = createEventSource()
    /**
     * The starting value is read from the plugin, so the property matches the compass's existing
     * state.
     */
    var hideWhenNotRotated: Boolean by hideWhenNotRotatedSource.event(plugin.hideOnNorth)
    val hideWhenNotRotatedChanged: EventSource<Boolean> get() = hideWhenNotRotatedSource

    private val disposable: Disposable = hideWhenNotRotatedChanged.subscribe {
        plugin.hideOnNorth = it
    }

    /**
     * Disposes the subscription first so the plugin stops receiving flag changes, then completes
     * the source, then runs base disposal.
     */
    override fun dispose() {
        disposable.dispose()
        hideWhenNotRotatedSource.complete()
        super.dispose()
    }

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
     * With excludeDefaults, an anchor or offset equal to the given default becomes null. If the
     * remaining options are enabled, have no anchor or offset, and hide when not rotated, the
     * result is null. Example: enabled, default placement and hideWhenNotRotated true gives null;
     * hideWhenNotRotated false keeps an object whose anchor and offset are null.
     */
    internal fun export(excludeDefaults: Boolean, defaultAnchor: Anchor, defaultOffset: Point): MapboxCompassOptions? =
        toOptions().apply {
            anchor = anchor.takeUnless { excludeDefaults && anchor == defaultAnchor }
            offset = offset.takeUnless { excludeDefaults && offset == defaultOffset }
        }.takeUnless {
            excludeDefaults && it.isEnabled && it.anchor == null && it.offset == null && it.hideWhenNotRotated
        }

    internal fun toOptions(): MapboxCompassOptions = MapboxCompassOptions().apply {
        isEnabled = this@MapboxCompass.isEnabled
        anchor = this@MapboxCompass.anchor
        offset = this@MapboxCompass.offset
        hideWhenNotRotated = this@MapboxCompass.hideWhenNotRotated
    }
}
