/*
 * Holds an instant that can advance by the real time elapsed since its last update, optionally
 * staging the advanced value before publishing it. Each committed value is a SlideInstance
 * assigned to currentInstance, which goes through the event source. The init subscription records
 * the committed slide amount and runs the one-shot callback left by endSlide. beginSlide stages a
 * value and endSlide commits it, in that order.
 */
package com.weather.pangea.time

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.startWith

import kotlin.properties.Delegates
import kotlin.time.Instant

/**
 * Instant value holder that allows setting time before commiting the change, as to avoid rapidly
 * firing events when setting time instants in succession.
 */
internal class SlidingTime(time: Instant, enabled: Boolean) {

    private val changeEventSource = createEventSource<SlideInstance>()
    private var currentInstance by changeEventSource.event(SlideInstance(time))

    private var pendingSlide: SlideInstance? = null
    private var changeCallback: (() -> Unit)? = null

    internal var lastSlideAmount = TimeSpan.ZERO
        private set

    /**
     * Toggling clears any staged slide and recommits the current time with a fresh update time and
     * zero slide amount.
     */
    internal var enabled by Delegates.observable(enabled) { _, _, _ ->
        abortSlide()
        currentInstance = SlideInstance(currentInstance.time)
    }

    init {
        // Runs on every commit, so lastSlideAmount always reflects the latest committed instance.
        changeEvent.subscribe {
            lastSlideAmount = currentInstance.slideAmount
            // The callback is cleared before it runs, so it fires at most once.
            changeCallback?.run {
                changeCallback = null
                invoke()
            }
        }
    }

    internal val pendingSlideAmount get() = pendingSlide?.slideAmount ?: TimeSpan.ZERO

    internal var time: Instant
        get() = currentInstance.time
        set(value) {
            currentInstance = SlideInstance(value)
        }

    internal fun abortSlide() {
        pendingSlide = null
    }

    /**
     * The advanced instance is staged but not committed, so no change event fires until endSlide.
     */
    internal fun beginSlide(): Instant {
        val slide = currentInstance.slide()
        pendingSlide = slide
        return slide.time
    }

    internal fun complete() {
        changeEventSource.complete()
    }

    internal fun consumeSlideAmount() = lastSlideAmount.also {
        lastSlideAmount = TimeSpan.ZERO
    }

    /**
     * The callback is stored before the commit so the change subscription sees it; without a
     * staged slide it is dropped unrun.
     */
    internal fun endSlide(callback: () -> Unit) {
        pendingSlide?.apply {
            changeCallback = callback
            currentInstance = this
        }
        pendingSlide = null
    }

    internal val changeEvent: EventSource<Instant>
        get() = changeEventSource.startWith(currentInstance).map { it.time }.drop(1)

    internal val timeChangedEvent: EventSource<Instant>
        get() = changeEventSource.startWith(currentInstance).map { it.time }.uniqueUntilChanged().drop(1)

    internal val timeSinceSlide get() = currentInstance.timeSinceSlide

    /**
     * Computes the advanced time without storing it or firing events.
     */
    internal fun peekSlide() = currentInstance.slide().time

    internal fun slide() {
        currentInstance = currentInstance.slide()
    }

    internal fun slideBy(start: Instant?, lastSlide: Instant) {
        abortSlide()
        currentInstance = SlideInstance.createWithSlide(start, lastSlide)
    }

    class SlideInstance {

        internal val time: Instant
        private val updateTime: Instant
        internal val slideAmount: TimeSpan

        constructor(time: Instant) : this(time, currentTime, TimeSpan.ZERO)

        constructor(
            time: Instant,
            updateTime: Instant,
            slideAmount: TimeSpan
        ) {
            this.time = time
            this.updateTime = updateTime
            this.slideAmount = slideAmount
        }

        /**
         * Advances this instance's time by the time elapsed since its update: updated three
         * seconds ago at time T, it yields T plus three seconds with a slide amount of three
         * seconds.
         */
        internal fun slide() = createWithSlide(time, updateTime)

        internal val timeSinceSlide get() = currentTime - updateTime

        companion object {
            internal fun createWithSlide(start: Instant?, lastSlide: Instant): SlideInstance {
                val updateTime = currentTime
                // With a null start the result is lastSlide plus the elapsed span, which is about
                // the current time. With start T it is T plus the time since lastSlide.
                val actualStart = start ?: lastSlide
                val slide = updateTime.timeSpanFrom(lastSlide)
                return SlideInstance(actualStart + slide, updateTime, slide)
            }
        }
    }
}
