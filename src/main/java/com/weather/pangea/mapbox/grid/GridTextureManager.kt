/*
 * Caches per-tile float grids and the GPU textures built from them, keyed by tile, and chooses
 * which texture draws each requested tile. configureCache trims both caches to the wanted tile set
 * and stores any data those tiles carry; textures are only built on demand from that data through
 * textureFactory. When a tile has no data, the nearest ancestor that has data is used with
 * adjusted texture details, else a shared 1×1 NaN texture. The same cached data also answers
 * value-range queries, optionally blended between two times, and point lookups.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.source.grid.TiledGridSource

internal class GridTextureManager(
    private val textureFactory: (size: Size, data: FloatArray) -> Texture
) {
    /**
     * Textures built so far, one per tile; entries are dropped by clean, contextLost or
     * configureCache and rebuilt from tileData when asked for again.
     */
    private val textures = HashMap<DataTile<FloatArray>, Texture>()
    private val tileData = HashMap<DataTile<FloatArray>, FloatArray>()
    /**
     * Built on first use by getOrCreateEmptyTexture and kept across clean, so it is only released
     * by destroy or forgotten by contextLost.
     */
    private var emptyTexture: Texture? = null
    /**
     * A single NaN value paired with a 1×1 size, so "no data" still yields a valid texture.
     */
    private val emptyTileData = floatArrayOf(Float.NaN)
    private val emptyTileSize = Size(1.0, 1.0)

    /**
     * Scans only cached tile data whose tile time equals the given time, null included, and feeds
     * every value into one Extrema.
     */
    internal fun calculateExtrema(time: DataTime?): DoubleRange? {
        return Extrema()
            .also { extrema ->
                tileData.asSequence()
                    .filter { (tile, _) -> tile.time == time }
                    .forEach { extrema.addAll(it.value) }
            }
            .toRangeOrNull()
    }

    /**
     * For each cached tile at time1, looks up the cached tile with the same position at time2 and
     * blends their values; a time1 tile with no time2 partner adds its own values unblended.
     */
    internal fun calculateExtrema(time1: DataTime?, time2: DataTime?, tweenRatio: Double): DoubleRange? {
        if (time2 == null) {
            return calculateExtrema(time1)
        }

        return Extrema()
            .also { extrema ->
                val tweenRatioFloat = tweenRatio.toFloat()
                tileData.asSequence()
                    .filter { (tile, _) -> tile.time == time1 }
                    .forEach { (tile, data) ->
                        val tile2Data = tileData[tile.atTime(time2)]
                        if (tile2Data == null) {
                            extrema.addAll(data)
                        } else {
                            accumulateTween(data, tile2Data, tweenRatioFloat, extrema)
                        }
                    }
            }
            .toRangeOrNull()
    }

    /**
     * Releases textures but keeps tileData and the empty texture, so later requests can rebuild
     * textures from cached data.
     */
    internal fun clean() {
        textures.values.forEach { it.destroy() }
        textures.clear()
    }

    internal fun configureCache(tiles: Set<DataTile<FloatArray>>) {
        // Drops cached data for every tile not in the new set.
        tileData.keys.retainAll(tiles)

        // An explicit iterator lets entries be removed while the map is being walked.
        val iterator = textures.entries.iterator()
        while (iterator.hasNext()) {
            val (tile, texture) = iterator.next()

            if (tiles.contains(tile)) { continue }

            texture.destroy()
            iterator.remove()
        }

        // Stores data only for tiles not already cached and only when the tile carries non-null
        // data; no textures are created here.
        tiles.forEach { tile ->
            if (tileData[tile] == null) {
                tile.data?.let { tileData[tile] = it }
            }
        }
    }

    /**
     * Example: a z=5 tile with no data, whose z=4 parent also has none and whose z=3 ancestor has
     * data, draws the z=3 texture with adjustDetailsForTile(x, y, 5, 3).
     */
    internal fun configureTextureWithPlaceholders(targetTile: DataTile<FloatArray>, textureDetails: TextureDetails) {
        val preferredTexture = findOrCreateTextureOrNull(targetTile)
        if (preferredTexture != null) {
            textureDetails.texture = preferredTexture
            textureDetails.resetDetails()
            return
        }

        var parent = targetTile.parent
        while (parent != null) {
            val parentTexture = findOrCreateTextureOrNull(parent)

            if (parentTexture != null) {
                textureDetails.texture = parentTexture
                textureDetails.adjustDetailsForTile(targetTile.x, targetTile.y, targetTile.z, parent.z)
                return
            }

            parent = parent.parent
        }

        // No tile in the ancestor chain has data, so the shared NaN texture is used with default
        // details.
        val emptyTexture = getOrCreateEmptyTexture()
        textureDetails.texture = emptyTexture

        textureDetails.resetDetails()
    }

    internal fun containsTile(dataTile: DataTile<FloatArray>): Boolean {
        return textures.containsKey(dataTile) || tileData.containsKey(dataTile)
    }

    internal fun containsTileOrParent(dataTile: DataTile<FloatArray>): Boolean {
        return containsTile(dataTile) || containsParent(dataTile)
    }

    /**
     * Destroys every texture, the empty one included, and drops the tile data (the host is
     * deinitialized).
     */
    internal fun destroy() {
        clean()
        emptyTexture?.destroy()
        emptyTexture = null
        tileData.clear()
    }

    /**
     * Forgets textures without destroying them; they are rebuilt from tileData on the next
     * request.
     */
    internal fun contextLost() {
        textures.clear()
        emptyTexture = null
    }

    internal fun getOrCreateEmptyTexture(): Texture {
        var texture = emptyTexture

        if (texture == null) {
            texture = textureFactory(emptyTileSize, emptyTileData)
            emptyTexture = texture
        }

        return texture
    }

    internal fun getOrCreateTexture(tile: DataTile<FloatArray>): Texture {
        val texture = findOrCreateTextureOrNull(tile)

        return texture ?: getOrCreateEmptyTexture()
    }

    /**
     * Tries tiles at the requested time from highest zoom down and uses the first that already has
     * a texture and whose bounds contain the point, so the most detailed drawn tile answers.
     */
    internal fun inspect(point: GeoPoint, time: DataTime?): Double {
        tileData.entries
            .filter { it.key.time == time }
            .sortedByDescending { it.key.z }
            .find {
                textures.contains(it.key) &&
                        MercatorProjection.convertToBounds(it.key, it.key.scheme).contains(point, true)
            }
            ?.let { (tile, data) ->
                val index = TiledGridSource.calculatePixelIndex(point, tile.z, tile.size.width.toInt())
                // An index past the end of the data falls through to NaN, as does finding no tile.
                if (index < data.size) {
                    return data[index].toDouble()
                }
            }

        return Double.NaN
    }

    // Adds the values interpolated between both time steps; falls back to data1 where data2 has no value.
    private fun accumulateTween(data1: FloatArray, data2: FloatArray, ratio: Float, extrema: Extrema) {
        // NaN values in data1 are skipped entirely; a NaN or missing value in data2 keeps value1
        // unchanged.
        data1.forEachIndexed { index, value1 ->
            if (!value1.isNaN()) {
                var computedValue = value1

                if (index < data2.size) {
                    val value2 = data2[index]

                    if (!value2.isNaN()) {
                        // Linear blend: value1 10, value2 20 and ratio 0.25 give (20 − 10) × 0.25
                        // + 10 = 12.5.
                        computedValue = (value2 - value1) * (ratio) + value1
                    }
                }

                extrema.add(computedValue)
            }
        }
    }

    private fun DataTile<FloatArray>.atTime(time: DataTime?): DataTile<FloatArray> {
        return DataTile(x, y, z, size, time, scheme = scheme)
    }

    private fun containsParent(dataTile: DataTile<FloatArray>): Boolean {
        var parent = dataTile.parent
        while (parent != null) {
            if (containsTile(parent)) {
                return true
            }

            parent = parent.parent
        }

        return false
    }

    /**
     * Returns the cached texture, else builds one from cached or tile-carried data and caches it;
     * null only when neither exists. An empty data array gets its own 1×1 NaN texture stored for
     * that tile, not the shared empty texture.
     */
    private fun findOrCreateTextureOrNull(tile: DataTile<FloatArray>): Texture? {
        return textures[tile]
            ?: findTileData(tile)
                ?.let {
                    if (it.isEmpty())
                        textureFactory(emptyTileSize, emptyTileData)
                    else
                        textureFactory(tile.size, it)
                }
                ?.also { textures[tile] = it }
    }

    private fun findTileData(tile: DataTile<FloatArray>): FloatArray? {
        // Data carried by the tile itself is copied into tileData on first lookup, so later
        // lookups and extrema calculations see it.
        return tileData[tile] ?: tile.data?.also { tileData[tile] = it }
    }
}
