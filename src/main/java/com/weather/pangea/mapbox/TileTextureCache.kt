/*
 * Keeps textures made from data tiles. For each tile to show, it finds a texture from that tile or
 * from its nearest available ancestor. createTextures first destroys and drops cached textures
 * whose tiles are no longer available, then looks up each tile, creating missing textures with the
 * given factory. clean destroys the textures and empties the cache, while clear only empties it.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails

/**
 * In charge of caching textures as they come in from a tileset.
 */
class TileTextureCache<DataT>(
    private val createTexture: (DataTile<DataT>) -> Texture?
) {
    // mutableMapOf is a LinkedHashMap, so entries keep their insertion order.
    private val cache = mutableMapOf<DataTile<DataT>, Texture>()

    /**
     * Walks from the tile up through its parents, so a missing tile falls back to a coarser one;
     * returns null when no level yields a texture.
     */
    private fun findTexture(tileToShow: DataTile<DataT>, availableTiles: Iterable<DataTile<DataT>>): TextureDetails? {
        var ancestor: DataTile<DataT>? = tileToShow
        while (ancestor != null) {
            val texture = cache[ancestor] ?: run {
                val tile = availableTiles.firstOrNull { it == ancestor }
                // A null from createTexture is not cached, so that tile is tried again on the next
                // call.
                tile?.let(createTexture)?.also { cache[ancestor] = it }
            }

            if (texture != null) {
                return TextureDetails().also {
                    it.texture = texture
                    // Adjusts the details for the gap between the shown tile's zoom and the
                    // ancestor's zoom.
                    it.adjustDetailsForTile(tileToShow.x, tileToShow.y, tileToShow.z, ancestor!!.z)
                }
            }

            ancestor = ancestor.parent
        }
        return null
    }

    internal fun clean() {
        cache.values.forEach { it.destroy() }
        cache.clear()
    }

    internal fun clear() {
        cache.clear()
    }

    // Called to create or update the textures.
    internal fun createTextures(tilesToShow: Iterable<DataTile<DataT>>, availableTiles: Set<DataTile<DataT>>): Map<Tile, TextureDetails?> {
        // First, expire any items that are no longer available.
        val it = cache.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (!availableTiles.contains(entry.key)) {
                entry.value.destroy()
                it.remove()
            }
        }

        val sortedAvailable = availableTiles.sortedBy { it.z }

        return tilesToShow.associate { Tile(it.x, it.y, it.z, it.size) to findTexture(it, sortedAvailable) }
    }
}
