package com.weather.pangea

import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import kotlinx.datetime.Instant

/**
 * Supplies data fetching and rendering for a push layer.
 */
interface PushLayerDelegate<DataT : Any> {
    //Fetches data for the given viewport, zoom level and time. token associates the work with the requesting layer.
    fun fetch(
        viewport: MapViewport,
        zoomLevel: Int,
        time: Instant,
        token: Any?,
        callback: (FetchProgress<DataT>) -> Unit
    ): FetchProgress<DataT>

    //Renders fetched data into the given viewport.
    fun render(data: DataT, viewport: MapViewport)

    //Fetches data for a given time ahead of rendering it; the callback is optional.
    fun preload(
        viewport: MapViewport,
        zoomLevel: Int,
        time: Instant,
        token: Any?,
        callback: ((FetchProgress<DataT>) -> Unit)? = null
    ): FetchProgress<DataT>

    //Whether a fetch result should be rendered or discarded; renders everything by default.
    fun shouldRender(progress: FetchProgress<DataT>): Boolean = true

    /**
     * Reports whether data for this layer is currently loading.
     */
    fun setLoading(isLoading: Boolean)

    /**
     * Each of these times may be null, so callers must handle an unset value.
     */
    val displayTime: Instant?
    val preloadTime: Instant?
    val prefetchTime: Instant?
    val isPreloading: Boolean
}
