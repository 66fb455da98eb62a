/*
 * Declares the adapter contract for packed layers: it narrows layer to PackedLayer, takes a
 * SunPackedProduct and Tileset through initialize, and receives sets of SunPackedData tiles with
 * optional display and tween instants through render.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.PackedStyle
import kotlin.time.Instant

@InternalPangeaApi
public interface PackedAdapter<StyleT : PackedStyle> : LayerAdapter {

    override val layer: PackedLayer<StyleT>

    public fun initialize(product: SunPackedProduct, tileset: Tileset)

    public fun render(
        tiles: Set<DataTile<SunPackedData>>,
        displayTime: Instant?,
        tweenTime: Instant?,
    )
}
