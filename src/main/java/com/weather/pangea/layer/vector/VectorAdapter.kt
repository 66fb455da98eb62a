/*
 * Defines the rendering hooks a vector layer drives: binding a tileset for the display time,
 * toggling visibility and querying features inside bounds.
 */
package com.weather.pangea.layer.vector

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.source.Tileset

@InternalPangeaApi
public interface VectorAdapter: LayerAdapter {
    /**
     * The tileset may be null, meaning no tileset is bound.
     */
    public fun bind(tileset: Tileset?)
    public fun setLayersVisibility(isVisible: Boolean)
    /**
     * Features are delivered through the callback; disposing the returned handle cancels a query
     * that has not finished.
     */
    public fun findVectors(bounds: Bounds, callback: (List<Feature>) -> Unit): Disposable
}
