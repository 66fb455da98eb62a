/*
 * Wraps a scale bar plugin as a map ornament. Showing, hiding and moving write straight to the
 * plugin. The metric units setting starts from the plugin's value and is an observable property,
 * and a subscription made during construction pushes every change back into the plugin. export and
 * toOptions copy the current state into an options object, and dispose ends the subscription.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.mapbox.internal.MapboxScaleBarPlugin
import com.weather.pangea.visual.Anchor

/** 缩放比例尺 **/
class MapboxScaleBar(private val plugin: MapboxScaleBarPlugin) : MapboxOrnament(plugin.enabled, plugin.anchor, plugin.offset) {

    /**
     * Declared before the delegate and the subscription that read it, because Kotlin initializes
     * properties in declaration order.
     */
    private val usingMetricUnitsSource: TriggerableEventSource<Boolean> = createEventSource<Boolean>()

    var usingMetricUnits by event(usingMetricUnitsSource, plugin.usesMetricUnits)

    // Keeps the plugin in sync with the metric units setting
    private val disposable: Disposable = usingMetricUnitsChanged.subscribe { plugin.usesMetricUnits = it }

    /** 公制单位发生变化时调用 **/
    val usingMetricUnitsChanged: EventSource<Boolean>
        get() = usingMetricUnitsSource

    /**
     * Stops forwarding to the plugin first, then completes the source so subscribers get no more
     * values, then runs the base cleanup.
     */
    override fun dispose() {
        disposable.dispose()

        usingMetricUnitsSource.complete()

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
     * Exports the configuration of this control. When [excludeDefaults] is `true`, values equal to the
     * supplied defaults are left out of the result, and `null` is returned if nothing remains.
     *
     * @return an instance of [MapboxScaleBarOptions], or `null`
     */
    internal fun export(
            excludeDefaults: Boolean,
            defaultAnchor: Anchor,
            defaultOffset: Point,
            defaultUsingMetricUnits: Boolean
    ): MapboxScaleBarOptions? {

        val options = MapboxScaleBarOptions()
        options.isEnabled = isEnabled
        // For example, with excludeDefaults true and anchor equal to defaultAnchor, anchor is left
        // null; with excludeDefaults false every value is copied.
        options.anchor = if (excludeDefaults && anchor == defaultAnchor) null else anchor
        options.offset = if (excludeDefaults && offset == defaultOffset) null else offset
        options.usingMetricUnits = if (excludeDefaults && usingMetricUnits == defaultUsingMetricUnits) null else usingMetricUnits

        // isEnabled is never compared with a default, so an enabled scale bar is always exported.
        if (excludeDefaults && !options.isEnabled && options.anchor == null && options.offset == null && options.usingMetricUnits == null) {
            return null
        }

        return options
    }

    /**
     * Unlike export, copies every current value without comparing it to any defaults.
     */
    internal fun toOptions(): MapboxScaleBarOptions {
        val options = MapboxScaleBarOptions()
        options.isEnabled = isEnabled
        options.anchor = anchor
        options.offset = offset
        options.usingMetricUnits = usingMetricUnits
        return options
    }

}
