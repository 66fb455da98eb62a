package com.weather.pangea.layer

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.Tileset

/**
 * A receiver of rendered tiles. Tiles given to this adapter should be displayed directly on a map.
 */
@ExperimentalPangeaApi
@InternalPangeaApi
public interface PushAdapter<DataT> : LayerAdapter {

    /**
     * A render data object. Groups tiles with their respective tileset.
     */
    @InternalPangeaApi
    public data class RenderData<DataT>(
        public val tiles: Set<DataTile<DataT>>,
        public val tileset: Tileset
    )

    /**
     * Render a set of [tiles] tiles using the specified [tileset].
     */
    public fun render(tiles: Set<DataTile<DataT>>, tileset: Tileset?)

    /**
     * Tweens the display between two sets of tiles using the specified ratio.
     *
     * @param tiles the primary tile set
     * @param nextTiles the secondary tile set, used to tween to
     * @param tweenRatio a numerical ratio between 0.0 and 1.0. 0.0 would be a fully opaque, "full tile", whereas 1.0 would be a fully transparent "empty tile".
     */
    public fun tween(
        tiles: RenderData<DataT>,
        nextTiles: RenderData<DataT>,
        tweenRatio: Double
    ) = Unit
}
