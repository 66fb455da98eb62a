package com.weather.pangea.source

import com.weather.pangea.data.DataTile

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Collects [DataTile] results, together with placeholders of tiles still being fetched,
 * into a list without duplicates.
 *
 * @param requestSize The number of tiles to build the result for.
 * @param DataT The tile data type.
 */
internal class BlendingTileResultBuilder<DataT : Any>(
    requestSize: Int,
    private val tileVisit: (tile: DataTile<DataT>) -> Unit = {},
) : TileResultBuilder<DataT> {
    private val loadedTiles: ArrayList<DataTile<DataT>> = ArrayList(requestSize)

    // Placeholders are keyed by the requested tile, so a fetched result can remove its
    // placeholder.
    private val parentTiles = LinkedHashMap<DataTile<DataT>, DataTile<DataT>>()

    override fun add(tile: DataTile<DataT>) {
        loadedTiles.add(tile)
        tileVisit(tile)
    }

    override fun addFetched(
        requestedTile: DataTile<DataT>,
        resultTile: DataTile<DataT>,
    ) {
        parentTiles -= requestedTile
        loadedTiles.add(resultTile)
        tileVisit(resultTile)
    }

    override fun addPlaceholder(
        tile: DataTile<DataT>,
        placeholder: DataTile<DataT>?,
    ) {
        // A null placeholder is ignored, and the tile appears only once it is fetched.
        if (placeholder != null) {
            parentTiles[tile] = placeholder
            tileVisit(placeholder)
        }
    }

    // Placeholders come before loaded tiles; distinct keeps the first occurrence of a tile that
    // appears twice.
    override fun build(): List<DataTile<DataT>> =
        (parentTiles.values.asSequence() + loadedTiles.asSequence())
            .distinct()
            .toList()
}
