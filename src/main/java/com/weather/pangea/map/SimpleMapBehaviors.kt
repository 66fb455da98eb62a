/*
 * Mirrors the map's dragging, zooming, tilting and rotating settings onto the engine. While
 * enabled, each setting change is forwarded as it happens. Disabling drops those subscriptions and
 * turns all four engine behaviors off, and re-enabling pushes the current settings and subscribes
 * again. The constructor syncs once at the end.
 */
package com.weather.pangea.map

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
public class SimpleMapBehaviors(private val engine: EngineBehaviors) : MapBehaviors() {

    private val disposables = CompositeDisposable()

    init {
        listenForBehaviorChanges()
        disabled.subscribe {
            // Clearing first stops later setting changes from turning a behavior back on while
            // disabled.
            disposables.clear()
            engine.setEngineDraggingEnabled(false)
            engine.setEngineZoomingEnabled(false)
            engine.setEngineTiltingEnabled(false)
            engine.setEngineRotatingEnabled(false)
        }
        enabled.subscribe {
            // Clearing before resubscribing keeps each setting from having two forwarding
            // listeners.
            disposables.clear()
            syncEngine()
            listenForBehaviorChanges()
        }
        syncEngine()
    }

    private fun listenForBehaviorChanges() {
        disposables += draggingChanged.subscribe { engine.setEngineDraggingEnabled(it) }
        disposables += zoomingChanged.subscribe { engine.setEngineZoomingEnabled(it) }
        disposables += rotatingChanged.subscribe { engine.setEngineRotatingEnabled(it) }
        disposables += tiltingChanged.subscribe { engine.setEngineTiltingEnabled(it) }
    }

    private fun syncEngine() {
        engine.setEngineDraggingEnabled(dragging)
        engine.setEngineZoomingEnabled(zooming)
        engine.setEngineTiltingEnabled(tilting)
        engine.setEngineRotatingEnabled(rotating)
    }

    override fun dispose() {
        disposables.dispose()
        super.dispose()
    }
}
