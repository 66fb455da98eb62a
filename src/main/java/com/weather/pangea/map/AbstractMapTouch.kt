/*
 * Holds one event source per touch kind: down, move, up, cancel, tap, press and longPress. Each
 * trigger method feeds exactly one source. Listeners reach the sources through the MapTouch
 * properties. dispose marks the object disposed and completes all seven sources.
 */
package com.weather.pangea.map

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource

abstract class AbstractMapTouch : MapTouch {

    /**
     * Only dispose sets this flag, and the private setter stops outside code from changing it.
     */
    final override var isDisposed: Boolean = false
        private set
    private val downSource: TriggerableEventSource<Touch> = createEventSource()
    private val moveSource: TriggerableEventSource<Touch> = createEventSource()
    private val upSource: TriggerableEventSource<Touch> = createEventSource()
    private val cancelSource: TriggerableEventSource<Touch> = createEventSource()
    private val tapSource: TriggerableEventSource<Touch> = createEventSource()
    private val pressSource: TriggerableEventSource<Touch> = createEventSource()
    private val longPressSource: TriggerableEventSource<Touch> = createEventSource()

    /**
     * Each property returns its private source under the narrower EventSource type. Callers
     * subscribe here, and the trigger methods below are the write side.
     */
    final override val down: EventSource<Touch> get() = downSource
    final override val move: EventSource<Touch> get() = moveSource
    final override val up: EventSource<Touch> get() = upSource
    final override val cancel: EventSource<Touch> get() = cancelSource
    final override val tap: EventSource<Touch> get() = tapSource
    final override val press: EventSource<Touch> get() = pressSource
    final override val longPress: EventSource<Touch> get() = longPressSource

    /**
     * Each trigger method passes the touch to one source only. No order between down, move, up and
     * the other kinds is enforced here.
     */
    fun triggerDown(touch: Touch) {
        downSource.trigger(touch)
    }

    fun triggerTap(touch: Touch) {
        tapSource.trigger(touch)
    }

    fun triggerPress(touch: Touch) {
        pressSource.trigger(touch)
    }

    fun triggerMove(touch: Touch) {
        moveSource.trigger(touch)
    }

    fun triggerUp(touch: Touch) {
        upSource.trigger(touch)
    }

    fun triggerLongPress(touch: Touch) {
        longPressSource.trigger(touch)
    }

    fun triggerCancel(touch: Touch) {
        cancelSource.trigger(touch)
    }

    /**
     * The flag is set before any source is completed.
     */
    override fun dispose() {
        isDisposed = true
        downSource.complete()
        moveSource.complete()
        upSource.complete()
        tapSource.complete()
        pressSource.complete()
        longPressSource.complete()
        cancelSource.complete()
    }
}
