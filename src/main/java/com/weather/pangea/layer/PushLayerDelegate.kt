package com.weather.pangea.layer

import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress

/**
 * Provides basic functionality to fetch and render data into a PushLayer.
 *
 * @param DataT the type of data fetched and rendered, e.g. a List of DataTile<X>.
 */
interface PushLayerDelegate<DataT> : LayerPushLayerDelegate<DataT> {

    /**
     * Provides a description of the contents of [progress].  This should be more specific than
     * just, e.g., 34/50.
     */
    fun describeProgress(progress: FetchProgress<DataT>): String

    /** Renders the given [data] for the given [viewport]. */
    fun render(data: DataT?, viewport: MapViewport)

    /** Called when the loading state changes. */
    fun setLoading(isLoading: Boolean)

    /**
     * Whether the results of a fetch with the given [progress] should be rendered.
     */
    fun shouldRender(progress: FetchProgress<DataT>) = true
}
