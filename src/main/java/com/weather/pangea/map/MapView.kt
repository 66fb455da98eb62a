/*
 * Hosts one engine view inside a FrameLayout and relays host lifecycle calls to it and to the map
 * viewport. The calls can be made by hand or driven by observing a LifecycleOwner. Each lifecycle
 * method records the reached state in lifecycleState, so an engine view or viewport attached later
 * is brought up to the current state. Touch events reaching the view are republished through
 * touched without changing the dispatch results.
 */
package com.weather.pangea.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource

/**
 * A view hosting the map engine view, forwarding lifecycle events to it and to the viewport.
 */
class MapView private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, val options: MapViewportOptions) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    constructor(context: Context, options: MapViewportOptions)
            : this(context, null, 0, options)

    /**
     * Used for XML inflation; the viewport options are read from the view's styled attributes.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : this(context, attrs, defStyleAttr, mapOptionsFromAttributes(context, attrs, defStyleAttr))

    val engineView: EngineViewWrapper?
        get() = renderer

    private var renderer: EngineViewWrapper? = null

    private var savedInstanceState: Bundle? = null

    private var viewport: MapViewport? = null

    /**
     * Last lifecycle state reached; onPause drops it to STARTED and onStop to CREATED, mirroring
     * the Lifecycle state machine.
     */
    private var lifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED

    private val touchSource: TriggerableEventSource<MotionEvent> = createEventSource()

    val touched: EventSource<MotionEvent>
        get() = touchSource

    fun onCreate(savedInstanceState: Bundle?) {
        lifecycleState = Lifecycle.State.CREATED
        this.savedInstanceState = savedInstanceState
        renderer?.onCreate(savedInstanceState)
    }

    /**
     * The viewport is disposed before the renderer is destroyed.
     */
    fun onDestroy() {
        viewport?.dispose()
        renderer?.onDestroy()
        lifecycleState = Lifecycle.State.DESTROYED
    }

    /**
     * Publishes events as they pass toward child views, while leaving the interception decision to
     * the superclass.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(event)
        touchSource.trigger(event)
        return result
    }

    fun onPause() {
        lifecycleState = Lifecycle.State.STARTED
        renderer?.onPause()
    }

    fun onResume() {
        lifecycleState = Lifecycle.State.RESUMED
        renderer?.onResume()
    }

    fun onStart() {
        lifecycleState = Lifecycle.State.STARTED
        viewport?.activate()
        renderer?.onStart()
    }

    /**
     * ON_CREATE is ignored because onCreate needs the saved Bundle, which the lifecycle event does
     * not carry, so onCreate must be called directly.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            Lifecycle.Event.ON_ANY -> {}
        }
    }

    /**
     * The viewport is deactivated before the renderer stops, the reverse of the order in onStart.
     */
    fun onStop() {
        lifecycleState = Lifecycle.State.CREATED
        viewport?.deactivate()
        renderer?.onStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        touchSource.trigger(event)
        return result
    }

    /**
     * Brings a late-arriving viewport in line with the current state: active from STARTED on and
     * inactive otherwise. It is also disposed if the view was already destroyed.
     */
    fun onViewportReady(viewport: MapViewport) {
        this.viewport = viewport
        when {
            lifecycleState.isAtLeast(Lifecycle.State.STARTED) -> viewport.activate()
            else -> viewport.deactivate()
        }
        if (lifecycleState == Lifecycle.State.DESTROYED) viewport.dispose()
    }

    fun setEngineView(engineView: EngineViewWrapper) {
        renderer = engineView
        removeAllViews()
        addView(engineView.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Replays missed lifecycle calls in order. For example, if the host is RESUMED, the new
        // renderer gets onCreate, onStart and onResume.
        if (lifecycleState.isAtLeast(Lifecycle.State.CREATED)) renderer?.onCreate(savedInstanceState)
        if (lifecycleState.isAtLeast(Lifecycle.State.STARTED)) renderer?.onStart()
        if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) renderer?.onResume()
        // DESTROYED ranks below CREATED, so the checks above skip it; instead the renderer is
        // created and then destroyed here.
        if (lifecycleState == Lifecycle.State.DESTROYED) {
            renderer?.onCreate(savedInstanceState)
            renderer?.onDestroy()
        }
    }

}
