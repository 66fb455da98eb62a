/*
 * Tracks a map layer's display state, including opacity, zoom and time ranges, visibility, loading
 * and failure, and works out the times at which its content should be shown, preloaded and
 * prefetched as the map moves and its animator changes time. Each piece of state has a backing
 * event source so listeners can follow it, and attach subscribes to the map's animator and
 * movement events, keeping every subscription in updateDisposable until dispose. A change usually
 * goes through applyVisibility, then applyTimes, and, if something moved, update, which calls the
 * subclass hook doUpdate and then decides whether to call prefetch for the next frame. hide and
 * show animate a private visibility progress that is multiplied by opacity to give
 * effectiveOpacity.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Identifiable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.core.merge
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.becameFalse
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.Source
import com.weather.pangea.time.Animator
import com.weather.pangea.time.FrameChangingEvent
import com.weather.pangea.time.TimeChangedEvent
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import com.weather.pangea.transition.DoubleTransition
import com.weather.pangea.transition.KeyFrame
import com.weather.pangea.transition.Transition

import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Base class for layers that display content on the map.
 *
 * The [Layer] will call
 *
 * * [doUpdate] whenever the layer is updated
 * * [prefetch] when animating and there is a next frame that can be fetched ahead of time.
 *
 * @property id the unique ID for this Layer.
 * @property isAnimate whether this layer listens for animation/time changes.
 */
@OptIn(ExperimentalTime::class)
public abstract class Layer @JvmOverloads constructor(
        override val id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        public val isAnimate: Boolean = true,
        fadeIn: DoubleRange? = null,
        fadeOut: DoubleRange? = null,
        slot: LayerSlot = LayerSlot.TOP
) : Identifiable, Activatable {
    /**
     * Backing source for opacity; the setter's require rejects anything outside OPACITY_RANGE, so
     * setting 1.5 or -0.1 throws IllegalArgumentException before any event is sent.
     */
    private val opacitySource = createEventSource<Double>()
    /**
     * Opacity (0 to 1) for this layer.
     *
     * Events are sent when the opacity changes.
     */
    public var opacity: Double by event(opacitySource, opacity) { value ->
        require(value in OPACITY_RANGE) { "Invalid opacity, $value, value must be in range $OPACITY_RANGE" }
    }

    /**
     * Event that is sent when the opacity of a layer changes.
     */
    public val opacityChanged: EventSource<Double>
        get() = opacitySource

    /**
     * hiding fires once when hide starts from the shown state, and hidden fires only when that
     * fade actually reaches zero.
     */
    private val hidingSource = createEventSource<Unit>()
    private val hiddenSource = createEventSource<Unit>()

    /**
     * Event that notifies when the layer has begun the process to hide.
     */
    public val hiding: EventSource<Unit>
        get() = hidingSource
    /**
     * Event that notifies when the visibility animation of the layer has completed after hiding.
     */
    public val hidden: EventSource<Unit>
        get() = hiddenSource

    /**
     * showing is exposed as the source itself rather than through a getter; it fires once when
     * show starts from the hidden state.
     */
    private val showingSource = createEventSource<Unit>()

    /**
     * Event that tells when the layer has begun the process to show.
     */
    public val showing: EventSource<Unit> = showingSource

    /**
     * Fires only when a show animation completes at full visibility, never when it is interrupted.
     */
    private val shownSource = createEventSource<Unit>()

    /**
     * Event that notifies when the visibility animation of the layer has completed after showing.
     */
    public val shown: EventSource<Unit>
        get() = shownSource

    /**
     * Visibility progress runs from 0 (hidden) to 1 (shown) and is written only by
     * animateVisibility; it starts at 1 so a new layer is fully visible.
     */
    private val visibilityProgressSource = createEventSource<Double>()
    private var visibilityProgress: Double by event(
            visibilityProgressSource,
            1.0
    )
    /**
     * effectiveOpacity is opacity times visibilityProgress, kept in step by the subscription in
     * init; for example, opacity 0.8 halfway through a fade gives 0.4.
     */
    private val effectiveOpacitySource = createEventSource<Double>()

    /**
     * Opacity (0 to 1) of the layer that accounts for visibility animation progress.
     */
    public var effectiveOpacity: Double by event(effectiveOpacitySource, opacity * visibilityProgress)
        /**
         * Only the init subscription writes this, so callers change it through opacity, hide or
         * show.
         */
        private set

    /**
     * Event that is sent when the effective opacity of a layer changes.
     */
    public val effectiveOpacityChanged: EventSource<Double>
        get() = effectiveOpacitySource

    /**
     * Changes here are picked up by the merged subscription in attach, which recomputes
     * effectiveZoomRange and then visibility.
     */
    private val zoomRangeSource = createEventSource<DoubleRange>()

    /**
     * zoomRange for this layer
     */
    public var zoomRange: DoubleRange by event(zoomRangeSource, zoomRange)

    /** Event that occurs when [zoomRange] changes. */
    public val zoomRangeChanged: EventSource<DoubleRange>
        get() = zoomRangeSource

    /**
     * zoomRange narrowed by fadeIn and fadeOut; it starts as the constructor's zoomRange and is
     * replaced by updateEffectiveZoomRange from attach onward.
     */
    private var effectiveZoomRange = zoomRange

    /**
     * Stays false until a map is attached and its zoom level falls inside effectiveZoomRange.
     */
    private val isRegionInRangeSource = createEventSource<Boolean>()

    /**
     * Whether the map's zoom level is within this layer's effective zoom range.
     */
    public var isRegionInRange: Boolean by event(isRegionInRangeSource, false)
        private set

    /** Event that occurs when [isRegionInRange] changes. */
    public val isRegionInRangeChanged: EventSource<Boolean>
        get() = isRegionInRangeSource

    private val timeRangeSource = createEventSource<ComparableRange<Instant>>()
    /**
     * Backing field that lets onTimeChanged slide the range without running the setter's
     * validation and recompute logic.
     */
    private var _timeRange: ComparableRange<Instant> = timeRange

    /**
     * Time range for this layer
     */
    public var timeRange: ComparableRange<Instant>
        get() = _timeRange
        set(value) {
            // Setting an equal range does nothing and sends no event; an empty range throws before
            // it is stored.
            if (value != _timeRange) {
                require(!value.isEmpty()) { "$value is invalid for timeRange.  Start cannot be after end." }
                _timeRange = value

                // Times are reapplied only if visibility flipped or a frame change is pending,
                // because preload times also depend on timeRange; update runs only if some time
                // actually moved.
                if (applyVisibility() or isPreloading) {
                    if (applyTimes()) {
                        update()
                    }
                }

                // The event fires after visibility and times are recomputed, so listeners see the
                // new state.
                timeRangeSource.trigger(value)
            }
        }

    /**
     * Event that is sent when the timeRange of a layer changes.
     */
    public val timeRangeChanged: EventSource<ComparableRange<Instant>>
        get() = timeRangeSource

    /**
     * When true, onTimeChanged slides timeRange by each event's slideAmount, preload and prefetch
     * checks test against the slid range, and non-animated layers display currentTime.
     */
    private val slidingEnabledSource = createEventSource<Boolean>()

    /**
     * Whether this layer's time range should be slid when the map's time changes.
     */
    public var slidingEnabled: Boolean by event(slidingEnabledSource, slidingEnabled)

    /** Event that occurs when [slidingEnabled] changes. */
    public val slidingEnabledChanged: EventSource<Boolean>
        get() = slidingEnabledSource

    /**
     * Written only through setLoadingState; loading and loaded are built from its false-to-true
     * and true-to-false changes.
     */
    private val loadingSource = createEventSource<Boolean>()

    /**
     * Whether this layer is loading content.
     */
    public var isLoading: Boolean by event(loadingSource, false)
        private set

    /** Event that occurs when the layer starts loading content. */
    public val loading: EventSource<Unit>
        get() = loadingSource.becameTrue()

    /** Event that occurs when the layer finishes loading content. */
    public val loaded: EventSource<Unit>
        get() = loadingSource.becameFalse()

    /**
     * Written only by applyVisibility.
     */
    private val isVisibleSource = createEventSource<Boolean>()

    /**
     * Whether this layer is visible at the current time and location
     */
    public var isVisible: Boolean by event(isVisibleSource, false)
        private set

    /** Event that occurs when [isVisible] changes. */
    public val isVisibleChanged: EventSource<Boolean>
        get() = isVisibleSource

    /**
     * Last non-null displayTime, starting at the construction time; non-animated layers without
     * sliding keep displaying it.
     */
    private var lastValidDisplayTime = currentTime

    /**
     * Written by activate, deactivate and dispose.
     */
    private val activeSource = createEventSource<Boolean>()

    /**
     * Whether this layer should display its content on the map.
     */
    final override var isActive: Boolean by event(activeSource, false)
        private set

    /** Event that occurs when the layer should display its content on the map. */
    public val activated: EventSource<Unit>
        get() = activeSource.becameTrue()

    /** Event that occurs when the layer should not display its content on the map. */
    public val deactivated: EventSource<Unit>
        get() = activeSource.becameFalse()

    /**
     * Wrapped in Maybe so that clearing fadeIn to null can still be sent as an event; null passes
     * the check, a non-empty range passes, and an empty range throws.
     */
    private val fadeInSource = createEventSource<Maybe<DoubleRange?>>()
    /**
     * Zoom range over which the layer should fade in.
     */
    public var fadeIn: DoubleRange? by optionalEvent(fadeInSource, fadeIn) { range ->
        require(range?.isEmpty() != true)
    }

    /** Event that occurs when [fadeIn] changes. */
    public val fadeInChanged: EventSource<Maybe<DoubleRange?>>
        get() = fadeInSource

    /**
     * Same rule as fadeIn; the last bound of this range caps the effective maximum zoom.
     */
    private val fadeOutSource = createEventSource<Maybe<DoubleRange?>>()
    /**
     * Zoom range over which the layer should fade out.
     */
    public var fadeOut: DoubleRange? by optionalEvent(fadeOutSource, fadeOut) { range ->
        require(range?.isEmpty() != true)
    }

    /** Event that occurs when [fadeOut] changes. */
    public val fadeOutChanged: EventSource<Maybe<DoubleRange?>>
        get() = fadeOutSource

    /**
     * Drawing slot for the layer; nothing in this class reacts to it beyond sending the event.
     */
    private val slotSource = createEventSource<LayerSlot>()
    public var slot: LayerSlot by event(slotSource, slot)
    /** Event that occurs when [slot] changes. */
    public val slotChanged: EventSource<LayerSlot>
        get() = slotSource

    /**
     * Written only by markFailure and clearFailure.
     */
    private val failureSource = createEventSource<Maybe<LayerFailure?>>()

    public var failure: LayerFailure? by optionalEvent(failureSource, null)
        private set

    /** Event that occurs when [failure] changes. */
    public val failureChanged: EventSource<Maybe<LayerFailure?>>
        get() = failureSource

    /** True when this layer has a [failure]. */
    public val hasFailure: Boolean
        get() = failure != null

    /**
     * Fired only by triggerRefreshed.
     */
    private val refreshedSource = createEventSource<Unit>()

    /** Event that occurs when content is refreshed. */
    public val refreshed: EventSource<Unit>
        get() = refreshedSource

    /**
     * The end of the current frame's time range for this layer's content, null if not displaying.
     */
    public var displayEndTime: Instant? = null
        private set

    /**
     * The current display time of this layer's content.
     */
    public var displayTime: Instant? = null
        private set

    /**
     * The [MapViewport] to which this layer is currently added.
     */
    public var map: com.weather.pangea.map.MapViewport? = null
        private set

    /**
     * True when the layer has been disposed.
     */
    final override var isDisposed: Boolean = false
        private set

    /**
     * Whether this layer is currently in the hidden state or hiding.
     */
    public var isHidden: Boolean = false
        private set

    /**
     * Holds the subscriptions made in init and attach plus the handles from hide and show calls
     * made without a callback, so that dispose ends them all at once.
     */
    private val updateDisposable = CompositeDisposable()

    /**
     * The running fade, if any; it is disposed before a new one starts so two fades never drive
     * visibilityProgress together.
     */
    private var visibilityTransition: Transition<Double>? = null

    /**
     * Set by onFrameChanging and cleared by onTimeChanged or an aborted frame change; while it is
     * non-null the layer counts as preloading.
     */
    private var pendingFrameChange: FrameChangingEvent? = null

    /**
     * The time at which this layer's preload should end, null if not preloading.
     */
    public var preloadEndTime: Instant? = null
        private set

    /**
     * The current time of this layer's preload
     */
    public var preloadTime: Instant? = null
        private set

    /**
     * The time at which this layer's prefetch should end, null if not prefetching.
     */
    public var prefetchEndTime: Instant? = null
        private set

    /**
     * The current time of this layer's prefetch
     */
    public var prefetchTime: Instant? = null
        private set

    /**
     * True when the layer is currently preloading.
     */
    public val isPreloading: Boolean
        get() = pendingFrameChange != null

    /**
     * The preload end time while preloading, otherwise the display end time.
     */
    @Deprecated("Use preloadEndTime or displayEndTime instead.")
    public val loadEndTime: Instant?
        get() = if (isPreloading) preloadEndTime else displayEndTime

    /**
     * The setter disposes the previous value before storing the new one, so at most one pending
     * loaded subscription exists, and assigning EmptyDisposable cancels it.
     */
    private var prefetchDisposable: Disposable = EmptyDisposable
        set(value) {
            field.dispose()
            field = value
        }

    /**
     * Subclasses that render through an adapter override this; the base layer has none.
     */
    @InternalPangeaApi
    public open val adapter: LayerAdapter?
        get() = null

    override fun activate() {
        val config = PangeaLogConfig
        // The message is built only when Debug passes minSeverity, so disabled logging does no
        // string work, and every configured writer gets the same line.
        if (config.minSeverity <= Severity.Debug) {
            val message = "Layer $id activated"
            val tag = "${config.tag}: $TAG"
            for (writer in config.logWriterList) {
                writer.log(Severity.Debug, message, tag, null)
            }
        }

        // Switching from false to true fires activated; setting it when it is already true does
        // not fire it again.
        isActive = true
    }

    override fun deactivate() {
        val config = PangeaLogConfig
        if (config.minSeverity <= Severity.Debug) {
            val message = "Layer $id deactivate"
            val tag = "${config.tag}: $TAG"
            for (writer in config.logWriterList) {
                writer.log(Severity.Debug, message, tag, null)
            }
        }

        isActive = false
    }

    /**
     * The order matters: deactivate runs first so deactivated listeners fire while the sources are
     * still open, then the fade and subscriptions stop, the sources complete, and removeFromMap
     * runs last.
     */
    override fun dispose() {
        val config = PangeaLogConfig
        if (config.minSeverity <= Severity.Debug) {
            val message = "Layer $id disposed"
            val tag = "${config.tag}: $TAG"
            for (writer in config.logWriterList) {
                writer.log(Severity.Debug, message, tag, null)
            }
        }

        deactivate()

        visibilityTransition?.dispose()

        updateDisposable.dispose()

        isDisposed = true

        isActive = false

        // Completing each source ends its stream for every subscriber, so no events follow
        // dispose.
        loadingSource.complete()
        opacitySource.complete()
        effectiveOpacitySource.complete()
        visibilityProgressSource.complete()
        hidingSource.complete()
        hiddenSource.complete()
        showingSource.complete()
        shownSource.complete()
        isRegionInRangeSource.complete()
        zoomRangeSource.complete()
        timeRangeSource.complete()
        slidingEnabledSource.complete()
        isVisibleSource.complete()
        activeSource.complete()
        fadeInSource.complete()
        fadeOutSource.complete()
        slotSource.complete()
        failureSource.complete()
        refreshedSource.complete()

        removeFromMap()
    }

    /**
     * Retrieves sources that influence the status of this [Layer];
     * implementations may override this to provide them.
     */
    public open val sources: List<Source>
        get() = emptyList()

    /**
     * Runs after the property initializers above, so every source and delegate exists before it
     * subscribes.
     */
    init {
        val config = PangeaLogConfig
        if (config.minSeverity <= Severity.Debug) {
            val message = "Layer $id created"
            val tag = "${config.tag}: $TAG"
            for (writer in config.logWriterList) {
                writer.log(Severity.Debug, message, tag, null)
            }
        }

        // The constructor's timeRange is assigned directly to _timeRange and never passes through
        // the setter, so it is validated here instead.
        require(!timeRange.isEmpty()) { "$timeRange is invalid for timeRange.  Start cannot be after end." }

        // Keeps effectiveOpacity equal to opacity times visibilityProgress whenever either of them
        // changes.
        updateDisposable += merge(opacityChanged, visibilityProgressSource)
            .subscribe { effectiveOpacity = opacity * visibilityProgress }
    }

    /**
     * Should be called after a [Layer] is added to a [MapViewport] to continue the setup process.
     *
     * @param map the [MapViewport] to which this [Layer] is added
     */
    public open fun attach(map: com.weather.pangea.map.MapViewport) {
        // map must be stored first, because applyVisibility, the handlers below and the zoom check
        // all read it.
        this.map = map
        updateDisposable += map.animator.timeChanged.subscribe { onTimeChanged(it) }

        // Only animated layers track aborts, since onFrameChanging sets pendingFrameChange only
        // for them.
        if (isAnimate) {
            // Preloading has stopped, either completed loading or aborted
            updateDisposable += map.animator.frameChangeAborted.subscribe {
                // Clearing the pending frame makes applyTimes drop the preload times, and update
                // runs even if the display times did not change so the subclass can stop its
                // preload.
                if (isPreloading) {
                    pendingFrameChange = null
                    applyTimes()
                    update()
                }
            }
        }

        // The effective range and region flag are computed before the first applyVisibility, so
        // the initial visibility reflects the map's current zoom.
        updateEffectiveZoomRange()
        // effectiveOpacity is included because dropping it to zero makes the layer invisible, just
        // as leaving the zoom range does.
        updateDisposable += merge(
            zoomRangeChanged,
            effectiveOpacityChanged,
            fadeInChanged,
            fadeOutChanged
        ).subscribe {
            updateEffectiveZoomRange()

            if (applyVisibility()) {
                applyTimes()
                update()
            }
        }

        // Map movement can change the zoom level, which onMoved checks against effectiveZoomRange.
        updateDisposable += map.moved.subscribe { onMoved() }

        // Initial pass: for example, a layer that is still invisible keeps null times, applyTimes
        // returns false, and update is skipped.
        applyVisibility()
        if (applyTimes()) {
            update()
        }
    }

    /**
     * Clear the [LayerFailure] associated with this [Layer].
     */
    public fun clearFailure() {
        // Sets failure to null so hasFailure becomes false; only markFailure sets it again.
        failure = null
    }

    /**
     * Hide this layer immediately.
     */
    public fun hide(): Unit =
        updateDisposable
            .plusAssign(hide(TimeSpan.ZERO) { })

    /**
     * Show this layer immediately.
     */
    public fun show(): Unit =
        updateDisposable
            .plusAssign(show(TimeSpan.ZERO) { })

    /**
     * These overloads ignore completion, and the returned handle is added to updateDisposable so
     * dispose cancels it.
     */
    public fun hide(duration: TimeSpan): Unit = updateDisposable.plusAssign(hide(duration) { })
    public fun show(duration: TimeSpan): Unit = updateDisposable.plusAssign(show(duration) { })

    /**
     * Hide this layer by animating its visibility to 0.
     *
     * @param duration the length of time to animate the visibility change
     * @param callback the function to call when the hiding has finished
     *
     * @return a [Disposable] that can be used to cancel the hiding animation
     */
    public fun hide(duration: TimeSpan, callback: (Boolean) -> Unit): Disposable {
        // Already hidden and fully faded: the callback gets true at once, with no event and no
        // animation.
        if (isHidden && visibilityProgress == 0.0) {
            callback(true)
            return EmptyDisposable
        }

        // hiding fires only on the change from shown to hidden, so calling hide again during a
        // fade does not repeat it, although the fade restarts from the current progress.
        if (!isHidden) {
            hidingSource.trigger(Unit)
            isHidden = true
        }

        // The callback is wrapped so the caller gets a Disposable before the animation finishes.
        val disposableCallback = DisposableCallback1(callback)

        // completed is true only if progress reached exactly 0; a show started midway stops this
        // fade short, so hidden is not sent.
        animateVisibility(0.0, duration) { completed ->
            if (completed) {
                hiddenSource.trigger(Unit)
            }

            disposableCallback.invoke(completed)
        }

        return disposableCallback
    }

    /**
     * Show this layer by animating its visibility to 1.
     *
     * @param duration the length of time to animate the visibility change
     * @param callback the function to call when the showing has finished
     *
     * @return a [Disposable] that can be used to cancel the showing animation
     */
    public fun show(duration: TimeSpan, callback: (Boolean) -> Unit): Disposable {
        // Already shown and fully visible: the callback gets true at once, with no event and no
        // animation.
        if (!isHidden && visibilityProgress == 1.0) {
            callback(true)
            return EmptyDisposable
        }

        // showing fires only on the change from hidden to shown, so repeated calls during a fade
        // do not repeat it.
        if (isHidden) {
            showingSource.trigger(Unit)
            isHidden = false
        }

        val disposableCallback = DisposableCallback1(callback)

        // completed is true only if progress reached exactly 1; only then is shown sent.
        animateVisibility(1.0, duration) { completed ->
            if (completed) {
                shownSource.trigger(Unit)
            }

            disposableCallback.invoke(completed)
        }

        return disposableCallback
    }

    /**
     * Removes this layer from the map by disposing of LayerAdapters and other supporting models.
     *
     * Does not dispose of non-essential pieces which could be otherwise used after completion;
     * anything not disposed of here should be cleaned up later in [Disposable.dispose].
     */
    public open fun removeFromMap() {
        // Only the map reference is cleared here; subscriptions in updateDisposable stay alive
        // until dispose.
        this.map = null
    }

    /**
     * Set whether this layer is loading content.
     */
    public fun setLoadingState(isLoading: Boolean) {
        // Besides sending loading or loaded, this flag stops applyPrefetchTime from choosing a
        // next frame and, in update, arms the wait for the current frame to finish loading.
        this.isLoading = isLoading
    }

    /**
     * Storing the event makes isPreloading true, so applyTimes fills preloadTime and
     * applyPrefetchTime yields null; update always runs so the subclass can start loading the
     * upcoming frame.
     */
    public open fun onFrameChanging(map: com.weather.pangea.map.MapViewport, event: FrameChangingEvent) {
        if (isAnimate) {
            pendingFrameChange = event

            applyTimes()
            update()
        }
    }

    /**
     * update(true) always runs after a move, and the true flag re-sends prefetch whenever a
     * prefetch target already exists, because the visible region changed.
     */
    public open fun onMoved() {
        updateIsRegionInRange()

        if (applyVisibility()) {
            applyTimes()
        }

        update(true)
    }

    /**
     * Called when the map's time has changed and this layer needs to update.
     */
    public open fun onTimeChanged(event: TimeChangedEvent) {
        // Captured before clearing so update still runs when the times are unchanged but a preload
        // just ended.
        val wasPreloading = isPreloading

        pendingFrameChange = null

        // The slide goes through _timeRange to skip the setter's checks, and the timeRangeChanged
        // event is sent at the end only if the slid range differs.
        val previousSlideTime = _timeRange
        val slideTimeChanged = if (slidingEnabled) {
            _timeRange = timeRange.slide(event.slideAmount)

            previousSlideTime != _timeRange
        }
        else false

        // Infinite ranges skip the visibility recheck here; zoom and opacity changes recheck it
        // through their own handlers.
        if (!timeRange.isInfinite()) {
            applyVisibility()
        }

        if (applyTimes() || wasPreloading) {
            update()
        }

        if (slideTimeChanged) {
            timeRangeSource.trigger(this._timeRange)
        }
    }

    /**
     * Subclass hook called first in every update, before any prefetch decision.
     */
    public open fun doUpdate() {
    }

    /**
     * Resets the [displayTime] of the layer.  This should only be used when the layer
     * will be shown immediately, e.g right after being added to the map.
     *
     * You should avoid directly changing the [displayTime]; typically the [Layer] should get
     * time updates from the [com.weather.pangea.map.MapViewport]'s [Animator] via [Layer.attach].
     */
    public fun resetDisplayTime() {
        // Animated layers take their time from the animator, so only non-animated ones recompute
        // here, from currentTime when sliding or else lastValidDisplayTime; update is not called.
        if (!isAnimate) {
            applyTimes()
        }
    }

    /**
     * Signals that a layer's [LayerFailure.requestToken] associated with the most
     * recent updated failed.
     */
    public open fun retry() {
    }

    /**
     * Sets this layers [failure] to the given [requestToken], incrementing
     * the [LayerFailure.retryCount] if the provided request is the same.
     */
    public fun markFailure(requestToken: Any) {
        // A failure with an equal request token increments retryCount and refreshes the timestamp,
        // while a different token starts over at 0; for example, three failures in a row with
        // token A end at retryCount 2.
        val currentFailure = failure

        failure =
            if (currentFailure != null && currentFailure.requestToken == requestToken)
                currentFailure.copy(retryCount = currentFailure.retryCount + 1, lastRequestTime = currentTime)
            else
                LayerFailure(requestToken, 0, currentTime)
    }

    /** Triggers the [refreshed] event. */
    public fun triggerRefreshed() {
        refreshedSource.trigger(Unit)
    }

    /**
     * Applies the current visibility state.
     *
     * @return true if the state was changed
     */
    public fun applyVisibility(): Boolean {
        // Visible needs a positive effectiveOpacity, a zoom level in range and the animator's time
        // inside timeRange; without a map the layer is not visible.
        val withinRange = effectiveOpacity > 0.0 && isRegionInRange
        val previousVisibility = isVisible

        isVisible = withinRange && map?.let { timeRange.isTimeAllowed(it.animator.time) } == true

        // Logs only when visibility actually flips, giving each factor that decided it.
        if (previousVisibility != isVisible) {
            val config = PangeaLogConfig
            if (config.minSeverity <= Severity.Debug) {
                val map = map
                val message = "$id: layer visibility changed to $isVisible, opacity = $effectiveOpacity, inRegion: $isRegionInRange and inTimeRange: ${map?.let { timeRange.isTimeAllowed(it.animator.time) }}"
                val tag = "${config.tag}: $TAG"
                for (writer in config.logWriterList) {
                    writer.log(Severity.Debug, message, tag, null)
                }
            }
        }

        return previousVisibility != isVisible
    }

    /**
     * Tells whether this is a significant change to the displayTime, displayEndTime, preloadTime or preloadEndTime.
     *
     * @return true if the time has been changed
     */
    public fun applyTimes(): Boolean {
        // Snapshots the four display and preload values before recomputing; prefetch times are
        // left out because update tracks those itself.
        val previousTime = displayTime
        val previousEndTime = displayEndTime
        val previousPreloadTime = preloadTime
        val previousPreloadEndTime = preloadEndTime

        applyDisplayTime()
        applyPreloadTime()

        return previousTime != displayTime
                || previousEndTime != displayEndTime
                || previousPreloadTime != preloadTime
                || previousPreloadEndTime != preloadEndTime
    }

    /**
     * Update the range into which this layer fits into based on [fadeIn] and [fadeOut] ranges.
     */
    private fun updateEffectiveZoomRange() {
        // Uses the outer edges of the fades: with zoomRange 0..25, fadeIn 3..5 and fadeOut 15..18,
        // the minimum is max(3, 0) = 3 and the maximum is min(18, 25) = 18, giving 3..18.
        val minimumZoom = fadeIn?.let { max(it.first, zoomRange.first) } ?: zoomRange.first
        val maximumZoom = fadeOut?.let { min(it.last, zoomRange.last) } ?: zoomRange.last

        effectiveZoomRange = DoubleRange(minimumZoom, maximumZoom)

        updateIsRegionInRange()
    }

    /**
     * With no map, or a null zoom level, the layer is treated as out of range.
     */
    public fun updateIsRegionInRange() {
        val zoomLevel = map?.zoomLevel

        isRegionInRange = zoomLevel != null && effectiveZoomRange.contains(zoomLevel)
    }

    /**
     * Any pending wait for loaded is cancelled first; after doUpdate, prefetch runs for animated
     * layers if the prefetch target changed, or if dataChanged is set and a target already exists.
     */
    public fun update(dataChanged: Boolean = false) {
        prefetchDisposable = EmptyDisposable
        doUpdate()

        val prefetchTimeChanged = dataChanged && prefetchTime != null

        if (isAnimate && (applyPrefetchTime() || prefetchTimeChanged)) {
            prefetch()
        }

        // applyPrefetchTime yields null while the current frame loads, so during playback the
        // layer waits for the first loaded event and then tries prefetching again.
        if (isLoading && !isPreloading) {
            map?.animator?.let { animator ->
                if (animator.isPlaying) {
                    // Frame for the current time has finished loading
                    prefetchDisposable = loaded.first().subscribe { _ ->
                        if (isAnimate && applyPrefetchTime()) {
                            prefetch()
                        }
                    }
                }
            }
        }
    }

    /**
     * Invisible layers get null; non-animated layers use currentTime when sliding and otherwise
     * the last valid time; animated layers use the animator's time, and only they get an end time,
     * taken from the current frame range.
     */
    private fun applyDisplayTime() {
        var displayTime: Instant? = if (isVisible) {
            when {
                !isAnimate -> {
                    if (slidingEnabled) currentTime
                    else lastValidDisplayTime
                }

                else -> map?.animator?.time
            }
        }
        else null

        this.displayTime = displayTime

        if (displayTime != null) {
            lastValidDisplayTime = displayTime
        }

        displayEndTime =
            if (displayTime != null && isAnimate) map?.animator?.currentFrameRange?.endInclusive
            else null
    }

    /**
     * Looks up the animator's next frame only when the layer is in range, not preloading, not
     * loading and not fully transparent, and drops it if its time falls outside timeRange slid by
     * that frame's slideAmount.
     */
    private fun applyPrefetchTime(): Boolean {
        val previousPrefetchTime = prefetchTime
        val previousPrefetchEndTime = prefetchEndTime


        val defaultAnimator = map?.animator

        val nextFrameTime =
            if (isRegionInRange && !isPreloading && !isLoading && effectiveOpacity != 0.0) defaultAnimator?.findNextFrame()
            else null

        // The first matching condition wins, so any blocking state gives null prefetch times,
        // which update treats as a change only when they were previously set.
        val time = when {
            !isRegionInRange -> null
            isPreloading -> null
            isLoading -> null
            effectiveOpacity == 0.0 -> null
            map == null -> null
            defaultAnimator == null -> null
            nextFrameTime == null -> null

            !(if (slidingEnabled) timeRange.slide(nextFrameTime.slideAmount) else timeRange)
                .isTimeAllowed(nextFrameTime.time) -> null

            else -> nextFrameTime
        }

        prefetchTime = time?.time
        prefetchEndTime = time?.let { it.frameRange?.endInclusive }

        return previousPrefetchTime != prefetchTime || previousPrefetchEndTime != prefetchEndTime
    }

    /**
     * With no pending frame change both preload values are cleared; otherwise the event's time
     * becomes preloadTime when opacity is positive, the zoom is in range and timeRange, slid by
     * the event's slideAmount, allows it.
     */
    private fun applyPreloadTime() {
        val event = pendingFrameChange

        if (event == null) {
            preloadTime = null
            preloadEndTime = null

            return
        }

        preloadTime = when {
            effectiveOpacity <= 0.0 -> null
            !isRegionInRange -> null

            !(if (slidingEnabled) timeRange.slide(event.slideAmount) else timeRange)
                .isTimeAllowed(event.time) -> null

            else -> {
                preloadEndTime = event.frameRange.endInclusive

                event.time
            }
        }

        // Keeps preloadEndTime null whenever preloadTime is null, and otherwise sets it to the end
        // of the event's frame.
        preloadEndTime = preloadTime?.let { event.frameRange.endInclusive }
    }

    /**
     * Subclass hook for fetching prefetchTime's content ahead of display; called only from update.
     */
    public open fun prefetch() {
    }

    /**
     * Animates the visibility of the layer
     */
    private fun animateVisibility(targetProgress: Double, duration: TimeSpan, onComplete: (Boolean) -> Unit) {
        // Any running fade is disposed first; a positive duration animates from the current
        // progress, so reversing midway starts from where it was, and a zero duration jumps
        // straight to the target and reports completion.
        visibilityTransition?.dispose()

        if (duration > TimeSpan.ZERO) {
            val transition = DoubleTransition(
                visibilityProgress,
                listOf(KeyFrame(duration, targetProgress))
            ) { progress ->
                visibilityProgress = progress
            }

            visibilityTransition = transition

            // Only the first stop counts, and completion is true only if progress sits exactly on
            // the target at that moment.
            transition.stopped.first().subscribe { onComplete(visibilityProgress == targetProgress) }

            transition.start()
        }
        else {
            visibilityProgress = targetProgress

            onComplete(true)
        }
    }

    internal fun addToMap(map: com.weather.pangea.map.MapViewport) {
        attach(map)
    }

    /**
     * Suspends until the hide callback runs, resuming whether or not the fade completed;
     * cancelling the coroutine disposes the returned handle.
     */
    public suspend fun asyncHide(duration: TimeSpan): Unit = suspendCancellableCoroutine { continuation ->
        val disposable = hide(duration) { continuation.resume(Unit) }

        continuation.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * Suspends until the show callback runs, whatever its completion flag; cancelling the
     * coroutine disposes the returned handle.
     */
    public suspend fun asyncShow(duration: TimeSpan): Unit = suspendCancellableCoroutine { continuation ->
        val disposable = show(duration) { continuation.resume(Unit) }

        continuation.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * Defaults for the constructor's parameters, plus the bounds and tag used inside the class.
     */
    public companion object {
        public const val DEFAULT_OPACITY: Double = 1.0
        public val DEFAULT_ZOOM_RANGE: DoubleRange = DoubleRange(0.0, 25.0)
        public val DEFAULT_TIME_RANGE: ComparableRange<Instant> =
            ComparableRange(Instant.DISTANT_PAST, Instant.DISTANT_FUTURE)

        public const val DEFAULT_SLIDING_ENABLED: Boolean = true

        /**
         * Inclusive at both ends, so 0.0 and 1.0 are both accepted opacities.
         */
        private val OPACITY_RANGE = DoubleRange(0.0, 1.0)

        /**
         * Used to log information about `Layer` class
         */
        private const val TAG = "Layer"
    }
}
