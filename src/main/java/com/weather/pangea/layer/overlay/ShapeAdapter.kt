package com.weather.pangea.layer.overlay

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.overlay.Overlay

/**
 * Contract between an overlay layer and its renderer. Removals, updates, re-renders and zoom
 * changes are pushed in through these calls. Bounds queries answer through a callback and can be
 * cancelled.
 */
@InternalPangeaApi
public interface ShapeAdapter : LayerAdapter {

    /**
     * Asynchronously find the [Overlay]s that match the provided [bounds].
     * @param bounds the [Bounds] for which the caller wants to obtain the overlays.
     * @param callback  the [Function1] that will be called async with the list of overlays found in
     * the given bounds.
     * @return a [Disposable] that the caller can use to cancel the request.
     */
    public fun findOverlays(bounds: Bounds, callback: ((List<Overlay>) -> Unit)): Disposable

    /**
     * The call-back that will be called to process pending updates.
     */
    public fun processUpdates()

    /**
     * The call-back that will be called when the overlays are removed from the layer.
     */
    public fun removeOverlay(overlay: Overlay)

    /**
     * The call-back that will be called when in case the overlay status is updated.
     */
    public fun updateOverlay(overlay: Overlay)

    /**
     * The adapter must re-render the provided overlays.
     * @param overlays the [Set] of overlays to re-render
     */
    public fun renderOverlays(overlays: Set<Overlay>)

    /**
     * The adapter's call-back that will be called when the zoom has changed.
     */
    public fun processZoomChange()
}
