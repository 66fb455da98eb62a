/*
 * Stores data tile buffers in a temporary tile cache under one fixed component, keyed by TMS tile
 * position and data time. Each operation runs through refCount.useIfEnabled, and destroy disables
 * that count.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.cache.Buffer
import com.weather.pangea.cache.LevelOfDetail
import com.weather.pangea.cache.TmsTile
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.mapbox.renderer.dataTime

internal class RendererTileCache : TileCache {

    private val cache = com.weather.pangea.cache.TileCache.openTemporary()
    private val component = com.weather.pangea.cache.TileCache.Component(cache, "only-product")
    /**
     * Closes the component before the cache it was opened on.
     */
    private val refCount = DestroyableRefCount {
        component.close()
        cache.close()
    }

    override fun load(tile: DataTile<*>): Buffer? {
        val cacheTile = TmsTile(tile.x, tile.y, LevelOfDetail(tile.z))
        val dataTime = tile.dataTime
        return refCount.useIfEnabled { component.find(cacheTile, dataTime) }
    }

    override fun save(tile: DataTile<*>, data: Buffer): Boolean {
        val cacheTile = TmsTile(tile.x, tile.y, LevelOfDetail(tile.z))
        val dataTime = tile.dataTime
        // The result is true only when useIfEnabled yields a non-null update result.
        return refCount.useIfEnabled { component.update(cacheTile, dataTime, data) } != null
    }

    override fun contains(tile: DataTile<*>): Boolean {
        val cacheTile = TmsTile(tile.x, tile.y, LevelOfDetail(tile.z))
        val dataTime = tile.dataTime
        // Comparing with true turns a null result into false.
        return refCount.useIfEnabled {
            component.contains(cacheTile, dataTime)
        } == true
    }

    override fun destroy() {
        refCount.disable()
    }

    override fun deleteTime(dataTime: DataTime?) {
        // The dataTime extension accepts a null DataTime. Removal runs on the whole cache rather
        // than on the component.
        val time = dataTime.dataTime
        refCount.useIfEnabled { cache.removeAll(time) }
    }
}
