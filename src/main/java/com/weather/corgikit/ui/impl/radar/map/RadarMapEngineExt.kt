/*
 * Adapts a Mapbox cancellation handle to Pangea's Disposable; JvmName makes Java callers see these
 * top-level functions under RadarMapEngineKt.
 */
@file:JvmName("RadarMapEngineKt")

package com.weather.corgikit.ui.impl.radar.map

import com.mapbox.common.Cancelable
import com.weather.pangea.core.Disposable

/**
 * A [Disposable] view of a Mapbox [Cancelable] handle.
 *
 * Idempotent, cancelling at most once.
 */
internal fun Cancelable.asDisposable(): Disposable = object : Disposable {
    private var disposed = false
    override val isDisposed: Boolean get() = disposed

    override fun dispose() {
        if (disposed) return
        // The flag is set before cancel runs, so isDisposed already reports true even if cancel
        // throws.
        disposed = true
        cancel()
    }
}
