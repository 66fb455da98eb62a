/*
 * Keeps GPU textures for packed grid tiles, one `TileCache` per Mapbox canonical tile id. Each
 * cache retains its tile's `SunPackedData`, sorts the data's non-null times and creates a texture
 * per time only on first request through the injected factory. `configureCache` syncs the caches
 * with the current tile set, the `retain*` methods prune textures not needed for the shown time,
 * and `configureTween` fills a `PackedTweenTexture` with the two textures bracketing a time.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.mapbox.internal.toMapboxId
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
internal class PackedTileTextureCache(
    private val createTexture: (SunPackedData, timeIndex: Int, size: Size) -> Texture?
) {
    /**
     * Holds one reference on its data from construction until `destroy` or until `updateData`
     * swaps the data.
     */
    inner class TileCache(internal val tile: DataTile<SunPackedData>, data: SunPackedData) {
        private var data = data
        /**
         * Pairs of (time, original index into `data.times`), null times dropped, sorted by time.
         */
        private var timeIndexes = getTimeIndexes(data)
        /**
         * Slots follow positions in `timeIndexes`, not raw indexes into `data.times`.
         */
        private var textures: Array<Texture?> = Array(data.times.size) { null }

        init {
            data.retain()
        }

        private fun cleanupTextures() {
            for (index in textures.indices) {
                textures[index]?.destroy()
                textures[index] = null
            }
        }

        /**
         * The factory gets the original index into `data.times`; its result, null included, is
         * stored in the slot.
         */
        private fun createTexture(index: Int): Texture? = this@PackedTileTextureCache.createTexture(
            data,
            timeIndexes[index].second,
            tile.size
        ).also { textures[index] = it }

        private fun findExactTime(time: Instant): Int {
            // Valid only because `getTimeIndexes` sorts by time.
            return timeIndexes.binarySearchBy(time) { it.first }
        }

        // Index of the latest time at or before the given one, or null if it precedes all times.
        private fun findTime(time: Instant): Int? {
            val exactIndex = findExactTime(time)
            if (exactIndex >= 0) return exactIndex

            // A miss yields -(insertion point)-1, so this is insertion point minus one; for times
            // [10, 20, 30] and 25 it gives 1 (time 20), and for 5 it gives -1, hence null.
            val beforeIndex = -exactIndex - 2
            if (beforeIndex < 0) return null
            return beforeIndex
        }

        private fun getTimeIndexes(data: SunPackedData): List<Pair<Instant, Int>> {
            return data.times.mapIndexedNotNull { index, time -> time?.let { Pair(it, index) } }.sortedBy { it.first }
        }

        private fun setData(value: SunPackedData) {
            // Retaining before releasing keeps the count above zero when the same object is passed
            // in again.
            value.retain()
            data.release()
            data = value
        }

        /**
         * Unlike `cleanupTextures`, this only drops the references and does not call `destroy` on
         * them.
         */
        internal fun clearTextures() {
            for (index in textures.indices) {
                textures[index] = null
            }
        }

        /**
         * For times 10:00 and 10:10 and a tween time of 10:04, texture1 is 10:00, texture2 is
         * 10:10, ratio is 0.4 and nextTime is 10:10; a time before all times leaves `results`
         * untouched.
         */
        internal fun configureTween(tweenTime: Instant, results: PackedTweenTexture) {
            val tweenIndex = findTime(tweenTime) ?: return

            val time2Index = tweenIndex + 1

            val time1 = timeIndexes[tweenIndex].first
            results.startTime = time1
            results.texture1 = textures[tweenIndex] ?: createTexture(tweenIndex)

            // An exact match, or a time at or after the last entry, has no following frame, so
            // only texture1 is set.
            if (tweenTime == time1 || time2Index > timeIndexes.lastIndex || time1 == tweenTime) return

            results.texture2 = textures[tweenIndex + 1] ?: createTexture(tweenIndex + 1)
            val time2 = timeIndexes[tweenIndex + 1].first
            results.tweenRatio = (tweenTime - time1).toDouble(DurationUnit.MILLISECONDS) /
                (time2 - time1).toDouble(DurationUnit.MILLISECONDS)
            results.nextTime = time2
        }

        internal fun contains(time: Instant) = findTime(time) != null

        internal fun destroy() {
            destroyTextures()
            data.release()
        }

        internal fun destroyTextures() {
            cleanupTextures()
        }

        internal fun getOrCreateTexture(time: Instant): Texture? {
            val timeIndex = findTime(time) ?: return null
            return textures[timeIndex] ?: createTexture(timeIndex)
        }

        internal fun retainTime(time: Instant) {
            val focusIndex = findTime(time)
            if (focusIndex == null) {
                cleanupTextures()
                return
            }

            for (index in 0 until timeIndexes.size) {
                if (index != focusIndex) {
                    textures[index]?.destroy()
                    textures[index] = null
                }
            }
        }

        /**
         * Keeps the focus texture and the one after it, the pair `configureTween` blends.
         */
        internal fun retainTweenTime(time: Instant) {
            val focusIndex = findTime(time)
            if (focusIndex == null) {
                cleanupTextures()
                return
            }

            val index2 = focusIndex + 1
            for (index1 in 0 until timeIndexes.size) {
                if (index1 != focusIndex && index1 != index2) {
                    textures[index1]?.destroy()
                    textures[index1] = null
                }
            }
        }

        internal fun updateData(data: SunPackedData) {
            // List equality compares elements, so identical time lists keep the current data and
            // textures.
            if (data.times == this.data.times) return

            val oldTimeIndexes = timeIndexes
            val oldTextures = textures
            setData(data)
            timeIndexes = getTimeIndexes(data)
            textures = Array(data.times.size) { null }

            // Textures move to their time's new slot; for old times [10, 20] and new [20, 30],
            // 20's texture moves from slot 1 to 0 and 10's is destroyed.
            oldTimeIndexes.forEachIndexed { index, pair ->
                val texture = oldTextures[index]
                if (texture == null) return@forEachIndexed

                val newIndex = findExactTime(pair.first)
                if (newIndex >= 0) {
                    textures[newIndex] = texture
                } else {
                    texture.destroy()
                }
            }
        }
    }

    /**
     * Keyed by the Mapbox id derived from each tile.
     */
    private val caches = mutableMapOf<CanonicalTileID, TileCache>()

    /**
     * Frees every texture but keeps the data and caches, so textures can be recreated on demand.
     */
    internal fun clean() {
        for (cache in caches.values) {
            cache.destroyTextures()
        }
    }

    internal fun clear() {
        for (cache in caches.values) {
            cache.clearTextures()
        }
    }

    internal fun configureCache(tiles: Set<DataTile<SunPackedData>>) {
        // An explicit iterator is needed to remove entries while iterating.
        val tilesIterator = caches.entries.iterator()
        while (tilesIterator.hasNext()) {
            val (_, cache) = tilesIterator.next()
            if (!tiles.contains(cache.tile)) {
                cache.destroy()
                tilesIterator.remove()
            }
        }

        for (tile in tiles) {
            // Tiles without data get no cache.
            val data = tile.data ?: continue
            val id = tile.toMapboxId()
            val cache = caches[id]
            if (cache == null) {
                caches[id] = TileCache(tile, data)
            } else {
                cache.updateData(data)
            }
        }
    }

    internal fun configureTween(tileToShow: CanonicalTileID, tweenTime: Instant, results: PackedTweenTexture) {
        caches[tileToShow]?.configureTween(tweenTime, results)
    }

    internal fun contains(tileToShow: CanonicalTileID, time: Instant): Boolean {
        // A missing tile yields null, which the comparison turns into false.
        return caches[tileToShow]?.contains(time) == true
    }

    internal fun destroy() {
        for (cache in caches.values) {
            cache.destroy()
        }
        caches.clear()
    }

    internal fun findTexture(tileToShow: CanonicalTileID, time: Instant): Texture? {
        return caches[tileToShow]?.getOrCreateTexture(time)
    }

    /**
     * Removes all textures except that which corresponds to [time].
     */
    internal fun retainTime(time: Instant) {
        for (cache in caches.values) {
            cache.retainTime(time)
        }
    }

    /**
     * Removes all textures except those that corresponds to [time] and the data record after it.
     */
    internal fun retainTweenTime(time: Instant) {
        for (cache in caches.values) {
            cache.retainTweenTime(time)
        }
    }
}
