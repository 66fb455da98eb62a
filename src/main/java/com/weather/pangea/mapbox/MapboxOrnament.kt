/*
 * Base for a map ornament whose enabled state, anchor and offset are observable, turning each
 * change into a call to the subclass's show, hide or move. Enabled state is delegated to a
 * SimpleEnableable, while anchor and offset publish each new value through their own event
 * sources.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableGroup
import com.weather.pangea.core.Enableable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.SimpleEnableable
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.visual.Anchor

abstract class MapboxOrnament(
    isEnabled: Boolean,
    anchor: Anchor,
    offset: Point,
    private val enableable: SimpleEnableable = SimpleEnableable(isEnabled)
) : Disposable,
    Enableable by enableable {
    private val anchorSource = createEventSource<Anchor>()
    val anchorChanged: EventSource<Anchor> = anchorSource

    var anchor by event(anchorSource, anchor) {
        // Throws IllegalArgumentException for any anchor outside
        // MapboxViewport.SUPPORTED_ORNAMENT_ANCHORS.
        require(it in MapboxViewport.SUPPORTED_ORNAMENT_ANCHORS)
    }

    private val offsetSource = createEventSource<Point>()
    val offsetChanged: EventSource<Point> = offsetSource

    var offset by event(offsetSource, offset)

    private val disposables: Disposable = DisposableGroup(
        buildList(4) {
            add(enabled.subscribe { show() })
            add(disabled.subscribe { hide() })
            // The qualifier is required because the constructor parameters named anchor and offset
            // are still in scope here, so an unqualified offset would pass the initial value
            // instead of the current one.
            add(anchorChanged.subscribe { move(it, this@MapboxOrnament.offset) })
            add(offsetChanged.subscribe { move(this@MapboxOrnament.anchor, it) })
        }
    )

    internal abstract fun hide()
    internal abstract fun move(anchor: Anchor, offset: Point)
    internal abstract fun show()

    override fun dispose() {
        disposables.dispose()
        enableable.complete()
        anchorSource.complete()
        offsetSource.complete()
    }

    /**
     * Only the subscription group is consulted, so this turns true once dispose has started.
     */
    override val isDisposed: Boolean
        get() = disposables.isDisposed
}
