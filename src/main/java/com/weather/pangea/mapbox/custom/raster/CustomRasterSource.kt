/*
 * Feeds tile images into a Mapbox custom raster source and answers its per-tile status callbacks.
 * Mapbox reports each tile as required, optional or not needed. tilesInSource keeps that status
 * together with whether an image, a placeholder or nothing has been pushed for the tile, and
 * buildTileUpdate uses both to decide what to send. The source is added once both a style and a
 * tileset are present. After that, updateTiles swaps in new images and either fills pending tiles
 * or resets every tracked tile when the tileset changes, and optional tiles are only filled while
 * blending is on.
 */
package com.weather.pangea.mapbox.custom.raster

import android.graphics.Bitmap
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileData
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.mapbox.maps.Style
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.createTransparentBitmap
import com.weather.pangea.data.pixelDimensions
import com.weather.pangea.mapbox.internal.MapboxRasterSourceTileData
import com.weather.pangea.mapbox.internal.addCustomRasterSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.setRasterData
import com.weather.pangea.mapbox.internal.toMapboxId
import com.weather.pangea.source.Tileset

class CustomRasterSource(
    private val sourceId: String,
    private var blendingEnabled: Boolean,
    private val sendPlaceholderForMissingTiles: Boolean
) {
    /**
     * NOT_IN_SOURCE makes the next request or render send data again, while IN_SOURCE stops
     * further updates for the tile.
     */
    enum class TileDataState {
        NOT_IN_SOURCE,
        PLACEHOLDER, // Showing a placeholder until the tile's image is available.
        IN_SOURCE,
    }

    data class TileStatus(
        internal val dataState: TileDataState,
        internal val status: CustomRasterSourceTileStatus
    )

    /**
     * Set just before the source is added and reset on every style change, so it tells whether the
     * current style holds the source.
     */
    private var sourceExists = false

    private var currentTileset: Tileset? = null

    /**
     * Holds only tiles Mapbox has asked about; NOT_NEEDED callbacks drop them, and render skips
     * any tile missing here.
     */
    private val tilesInSource = mutableMapOf<CanonicalTileID, TileStatus>()

    private var mapboxStyle: Style? = null

    /**
     * Latest images by Mapbox tile id; a null value means the tile has no image yet.
     */
    private var currentTiles: Map<CanonicalTileID, Bitmap?> = emptyMap()

    /**
     * A flag that shows that our source is in the current style
     */
    internal fun getSourceExists(): Boolean = sourceExists

    internal fun updateBlendingEnabled(blend: Boolean) {
        blendingEnabled = blend

        // Turning blending on only stores the flag, since optional tiles get filled on the next
        // request or render; turning it off pulls every optional tile that currently shows data.
        if (blend) return

        if (!sourceExists) return

        val mapboxStyle = mapboxStyle ?: return

        // Each such tile is marked NOT_IN_SOURCE and sent with a null image, while required tiles
        // and already empty optional tiles yield null and are skipped.
        val tilesToUpdate = tilesInSource.mapNotNull { (tileId, status) ->
            if (status.status == CustomRasterSourceTileStatus.OPTIONAL &&
                status.dataState != TileDataState.NOT_IN_SOURCE
            ) {
                tilesInSource[tileId] = status.copy(dataState = TileDataState.NOT_IN_SOURCE)
                MapboxRasterSourceTileData(tileId, null)
            } else {
                null
            }
        }

        mapboxStyle.setRasterData(
            sourceId = sourceId,
            data = tilesToUpdate
        )
    }

    /**
     * Sets the style used by the custom source.
     * The source is created when both the style and a tileset are present; a null style
     * resets the tracked source state.
     */
    internal fun updateMapboxStyle(mapboxStyle: Style?) {
        this.mapboxStyle = mapboxStyle
        if (mapboxStyle != null) {
            // A new style does not contain the source yet, so the flag is reset before
            // createSource sets it again.
            sourceExists = false
            currentTileset?.let { tileset ->
                createSource(mapboxStyle, tileset)
            }
        } else {
            sourceExists = false
            tilesInSource.clear()
        }
    }

    internal fun updateTiles(tileset: Tileset?, tiles: List<DataTile<Bitmap>>) {
        val hasTilesetChanged = tileset != currentTileset
        currentTileset = tileset
        // One-pixel bitmaps become the shared transparent tile; currentTileset is already set at
        // this point, so the lazy image can read its size.
        currentTiles = tiles.associate {
            it.toMapboxId() to it.data?.convertEmpty()
        }

        // With the same tileset, only pending tracked tiles receive images. With a new tileset,
        // the source is added if it is missing, and then every tracked tile is reset and sent
        // again.
        if (!hasTilesetChanged) {
            mapboxStyle?.let(::render)
        } else {
            mapboxStyle?.let { style ->
                if (tileset != null && !sourceExists) {
                    createSource(style, tileset)
                }
                clear(style)
            }
        }
    }

    /**
     * Removes the source from the current style if it was added.
     */
    internal fun dispose() {
        if (sourceExists) {
            mapboxStyle?.let { it.removeSource(sourceId) }
        }
    }

    /**
     * With blending off, a tile that had an image or a placeholder is removed by sending a null
     * image; with blending on, buildTileUpdate may send its image.
     */
    private fun handleOptionalTileRequest(tileId: CanonicalTileID) {
        val tileStatus = trackTile(tileId, CustomRasterSourceTileStatus.OPTIONAL)
        if (!blendingEnabled) {
            if (tileStatus.dataState != TileDataState.NOT_IN_SOURCE) {
                // Optional tiles are removed from the source when not blending.
                tilesInSource[tileId] = tileStatus.copy(dataState = TileDataState.NOT_IN_SOURCE)
                mapboxStyle?.let {
                    it.setRasterData(
                        sourceId,
                        listOf(
                            MapboxRasterSourceTileData(
                                tileId = tileId,
                                image = null
                            )
                        )
                    )
                }
            }
        } else {
            buildTileUpdate(tileId, tileStatus, currentTiles[tileId])?.let { tileUpdate ->
                mapboxStyle?.let {
                    it.setRasterData(sourceId, listOf(tileUpdate))
                }
            }
        }
    }

    /**
     * buildTileUpdate may send a transparent placeholder here when the tile's image is still
     * missing.
     */
    private fun handleRequiredTileRequest(tileId: CanonicalTileID) {
        val tileStatus = trackTile(tileId, CustomRasterSourceTileStatus.REQUIRED)

        buildTileUpdate(tileId, tileStatus, currentTiles[tileId])?.let { tileUpdate ->
            mapboxStyle?.let {
                it.setRasterData(sourceId, listOf(tileUpdate))
            }
        }
    }

    private fun clear(style: Style) {
        // Every tracked tile is marked NOT_IN_SOURCE, so later requests and renders send data
        // again, even for tiles this call has just filled.
        tilesInSource.forEach { (tileId, tileStatus) ->
            tilesInSource[tileId] = tileStatus.copy(dataState = TileDataState.NOT_IN_SOURCE)
        }
        if (sourceExists) {
            // Sends the current image, or null, for each tracked tile, and only if the source
            // exists.
            style.setRasterData(
                sourceId = sourceId,
                data = tilesInSource.keys.map {
                    MapboxRasterSourceTileData(
                        tileId = it,
                        image = currentTiles[it]
                    )
                }
            )
        }
    }

    /**
     * For example, a PLACEHOLDER tile whose image has now arrived gets that image and becomes
     * IN_SOURCE, while IN_SOURCE tiles produce nothing.
     */
    private fun render(style: Style) {
        if (!sourceExists) return
        style.setRasterData(
            sourceId = sourceId,
            data = currentTiles.mapNotNull { (tileId, image) ->
                tilesInSource[tileId]?.let { status ->
                    buildTileUpdate(tileId, status, image)
                }
            }
        )
    }

    /**
     * A 1x1 pixel bitmap marks an empty tile and is swapped for the transparent image sized to the
     * tileset.
     */
    private fun Bitmap.convertEmpty(): Bitmap {
        return if (pixelDimensions == SUN_EMPTY_TILE_SIZE) {
            transparentImage
        } else {
            this
        }
    }

    private fun createSource(style: Style, tileset: Tileset) {
        // Set before the add call, which registers handleTileRequest as the source's status
        // callback.
        sourceExists = true
        style.addCustomRasterSource(
            id = sourceId,
            tileSize = tileset.tileSize.width.toInt(),
            minZoom = tileset.zoomRange.first,
            maxZoom = tileset.zoomRange.last,
            onTileStatusChange = ::handleTileRequest
        )
    }

    /**
     * Any other status value throws IllegalArgumentException.
     */
    private fun handleTileRequest(tileId: CanonicalTileID, tileStatus: CustomRasterSourceTileStatus) {
        when (tileStatus) {
            CustomRasterSourceTileStatus.REQUIRED -> handleRequiredTileRequest(tileId)
            CustomRasterSourceTileStatus.OPTIONAL -> handleOptionalTileRequest(tileId)
            CustomRasterSourceTileStatus.NOT_NEEDED -> {
                // This means that the source should forget that this tile is loaded.
                // So if it's requested again it goes thru the whole request flow again.
                tilesInSource.remove(tileId)
            }
            else -> throw IllegalArgumentException("Unknown tile status, $tileStatus")
        }
    }

    /**
     * Returns null when nothing should be sent, and records the tile's new data state whenever it
     * returns an update.
     */
    private fun buildTileUpdate(tileId: CanonicalTileID, tileStatus: TileStatus, image: Bitmap?): CustomRasterSourceTileData? {
        return when (tileStatus.dataState) {
            TileDataState.IN_SOURCE -> null // Do nothing.
            TileDataState.PLACEHOLDER -> {
                if (image != null) {
                    // Replace the placeholder with the final image
                    tilesInSource[tileId] = tileStatus.copy(dataState = TileDataState.IN_SOURCE)
                    MapboxRasterSourceTileData(
                        tileId = tileId,
                        image = image
                    )
                } else {
                    null
                }
            }
            TileDataState.NOT_IN_SOURCE -> {
                // Need to fill this gap.
                val imageToUse = if (tileStatus.status == CustomRasterSourceTileStatus.REQUIRED || blendingEnabled) {
                    if (image != null) {
                        image
                    } else if (tileStatus.status == CustomRasterSourceTileStatus.REQUIRED && sendPlaceholderForMissingTiles) {
                        transparentImage
                    } else {
                        null
                    }
                } else {
                    null
                }

                if (imageToUse != null) {
                    tilesInSource[tileId] = tileStatus.copy(
                        dataState = if (image == imageToUse) {
                            TileDataState.IN_SOURCE
                        } else {
                            TileDataState.PLACEHOLDER
                        }
                    )
                    MapboxRasterSourceTileData(
                        tileId = tileId,
                        image = imageToUse
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * Returns the existing entry when the status is unchanged. Otherwise it keeps the entry's data
     * state under the new status, or starts an unseen tile as NOT_IN_SOURCE, and stores the
     * result.
     */
    private fun trackTile(tileId: CanonicalTileID, status: CustomRasterSourceTileStatus): TileStatus {
        if (tilesInSource[tileId]?.status == status) {
            return tilesInSource[tileId]!!
        } else {
            return (tilesInSource[tileId]?.copy(status = status) ?: TileStatus(
                TileDataState.NOT_IN_SOURCE,
                status
            )).also {
                tilesInSource[tileId] = it
            }
        }
    }

    /**
     * Built once, on first use, from the tileset current at that moment; it throws
     * IllegalStateException if there is no tileset then.
     */
    private val transparentImage by lazy {
        createTransparentBitmap(
            currentTileset?.tileSize?.width?.toInt() ?: throw IllegalStateException("Using custom source with no tileset"),
            currentTileset?.tileSize?.height?.toInt() ?: throw IllegalStateException("Using custom source with no tileset")
        )
    }
}
