/*
 * Keeps the feature set for a tiled feature source by loading tiles through a LoadingDataTileCache
 * and tracking what it holds. fetch turns bounds and a zoom level into tiles using the pyramid
 * policy, tile size and coverage. Cache hits are used at once, and the returned progress gets a
 * new result as each missed tile loads. Downloads go through downloadTile, which records new
 * features and fires added; tiles the cache evicts come back through onRemovedTiles, which drops
 * their features and fires removed. The tileLimit setter reaches the cache only through the
 * subscription made in init.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.CacheRemovedEvent
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.MultiSet
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature
import com.weather.pangea.data.TileState
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.CacheHit
import com.weather.pangea.source.CacheMiss
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataTileCache
import com.weather.pangea.source.LoadingDataTileCacheProgress
import com.weather.pangea.source.NoDataProgress
import com.weather.pangea.source.PyramidPolicy
import kotlinx.coroutines.CoroutineScope

internal class TiledFeatureSourceSupport(
    keyZoomLevels: List<Int>?,
    zoomRange: IntRange?,
    tileLimit: Int,
    internal var tileSize: Size,
    scope: CoroutineScope,
    private val tileLoader: suspend (DataTile<Set<Feature>>) -> Set<Feature>?
) {

    private val pyramidPolicy = PyramidPolicy(keyZoomLevels, zoomRange)
    private val tileLimitSource = createEventSource<Int>()
    internal val tileLimitChanged: EventSource<Int>
        get() = tileLimitSource
    /**
     * Accepts a positive count or -1; any other value fails the require with
     * IllegalArgumentException.
     */
    internal var tileLimit by event(tileLimitSource, tileLimit) { limit ->
        require (limit > 0 || limit == -1) {
            "$limit is invalid tileLimit"
        }
    }
    private val addedSource = createEventSource<Set<Feature>>()
    private val removedSource = createEventSource<Set<Feature>>()
    /**
     * Holds the features of loaded tiles. added and removed report only features for which the
     * MultiSet add or remove call returned true.
     */
    private val features = MultiSet<Feature>()
    /**
     * calculateOnScreenTiles keeps a tile only if its bounds intersect at least one entry, so an
     * empty list yields no tiles.
     */
    internal var coverage: List<GeoBounds> = listOf(GeoBounds.WORLD)
    /**
     * Built with the constructor's tileLimit; later changes reach it through applyTileLimit.
     */
    private val cache = LoadingDataTileCache(scope, tileLimit, TileScheme.WMTS, ::downloadTile)
    private val disposables = CompositeDisposable()

    internal val added: EventSource<Set<Feature>>
        get() = addedSource

    internal val zoomRange: IntRange
        get() =  pyramidPolicy.zoomRange

    internal val featureCount: Int
        get() = features.size

    internal val removed: EventSource<Set<Feature>>
        get() = removedSource

    internal var tileScheme : TileScheme
        get() = cache.scheme
        set(value) {
            cache.scheme = value
        }

    internal val tileCount: Int
        get() = cache.cache.size

    //lifecycle
    init {
        // These subscriptions link the tileLimit setter to the cache and cache evictions to
        // feature removal; without them neither would reach the other.
        disposables += tileLimitChanged.subscribe(::applyTileLimit)
        disposables += cache.removed.subscribe(::onRemovedTiles)
    }

    internal fun changePyramidPolicy(newPolicy: List<Int>) = pyramidPolicy.changePolicy(newPolicy)

    internal fun complete() {
        // Subscriptions are disposed before the cache, so the cache's own teardown no longer
        // reaches onRemovedTiles.
        disposables.dispose()
        tileLimitSource.complete()
        addedSource.complete()
        removedSource.complete()
        cache.dispose()
    }

    //internal operations
    private fun applyTileLimit(tileLimit: Int) {
        cache.tileLimit = tileLimit
    }

    private fun onRemovedTiles(removed: List<CacheRemovedEvent<DataTile<Set<Feature>>, DataTile<Set<Feature>>>>) {
        // delete features
        val deletions = removed.asSequence().flatMap(::featuresOfRemoved).filter(::removeFeature).toHashSet()
        if (deletions.isNotEmpty())
            removedSource.trigger(deletions)
    }

    private fun featuresOfRemoved(event: CacheRemovedEvent<DataTile<Set<Feature>>, DataTile<Set<Feature>>>): Sequence<Feature> {
        val tile: DataTile<Set<Feature>> = event.value
        return (tile.data ?: setOf()).asSequence()
    }

    private fun removeFeature(feature: Feature): Boolean {
        return features.remove(feature)
    }

    private fun calculateOnScreenTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>)?
    ): List<DataTile<Set<Feature>>> {
        // With 512 tiles the zoom drops by one, floored at 0. If the pyramid policy gives no
        // effective level, nothing is fetched.
        val level = calculateAdjustedZoomLevel(zoomLevel, tileSize) ?: return listOf()
        val tiles = when (tileProvider) {
            null -> MercatorProjection.calculateTiles(bounds, level, tileSize.width.toInt(), tileScheme, ::createOnScreenTile)
            else -> calculateTiles(tileProvider, bounds, level, tileSize)
        }

        // Drops tiles outside every coverage bound, whichever path produced them.
        return tiles.filter { tile -> coverage.any { it.intersects(MercatorProjection.convertToBounds(tile, tileScheme)) } }
    }

    private fun createOnScreenTile(z: Int, x: Int, y: Int, size: Size): DataTile<Set<Feature>> {
        return DataTile(z, x, y, size, scheme = tileScheme)
    }

    private fun calculateTiles(
        provider: (GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>,
        bounds: GeoBounds,
        zoomLevel: Int,
        size: Size
    ): Collection<DataTile<Set<Feature>>> {
        // Each provided tile is moved to its effective zoom: dropped when there is none, kept when
        // it matches, otherwise replaced by its ancestor at that level. The LinkedHashSet keeps
        // first-seen order and merges equal ancestors, so siblings sharing a parent can become one
        // tile.
        return provider(bounds, zoomLevel, zoomRange, size, tileScheme, ::createTile).mapNotNullTo(LinkedHashSet()) {
            val effectiveZoom = pyramidPolicy.calculateEffectiveZoomLevel(it.z) ?: return@mapNotNullTo null
            if (effectiveZoom == it.z) return@mapNotNullTo it
            // replace entry with parent if valid and not matching key list
            return@mapNotNullTo it.findAncestor(effectiveZoom)
        }
    }

    private fun calculateAdjustedZoomLevel(zoomLevel: Int, tileSize: Size): Int? {
        val adjustedZoomLevel = when (tileSize) {
            // Example: zoom 5 with 512 tiles becomes 4, while zoom 0 stays 0.
            Tile.SIZE_512 -> (zoomLevel - 1).coerceAtLeast(0)
            else -> zoomLevel
        }
        return pyramidPolicy.calculateEffectiveZoomLevel(adjustedZoomLevel) ?: return null
    }
    
    private fun createTile(z: Int, x: Int, y: Int, size: Size): DataTile<Set<Feature>> {
        return DataTile(z, x, y, size, scheme = tileScheme)
    }

    // download feature tile
    private suspend fun downloadTile(tile: DataTile<Set<Feature>>): DataTile<Set<Feature>> {
        // A null result from the loader marks the tile FAILED and adds nothing to features.
        val data = tileLoader(tile) ?: return tile.changeState(TileState.FAILED)
        // Only features the MultiSet reports as newly added go into the added event.
        val additions = buildSet {
            for (feature in data) {
                if (features.add(feature)) add(feature)
            }
        }

        if (additions.isNotEmpty()) {
            addedSource.trigger(additions)
        }

        return tile.changeData(data)
    }

    //fetch
    internal fun fetch(bounds: GeoBounds, zoomLevel: Int, options: FeatureFetchOptions, callback: ((FetchProgress<Set<Feature>>) -> Unit)?): FetchProgress<Set<Feature>>? {
        // calculate tiles based on bounds, zoom level and pyramid policy
        val desiredTiles = calculateOnScreenTiles(bounds, zoomLevel, options.tileProvider)
        // The token holds the tiles, blend and preload. If it equals options.token, fetch returns
        // null and does not start a new request.
        val requestToken = RequestToken(desiredTiles, options.blend, options.preload)

        // if the desired tiles are the same as the tiles from previous fetch,
        // don't process the new request
        if (options.token == requestToken) return null

        // nothing to fetch
        if (desiredTiles.isEmpty()) return NoDataProgress(requestToken, emptySet(), null)

        // Collects the features of hits and loaded tiles for this request only, separate from the
        // class-wide features MultiSet.
        val features = hashMapOf<Pair<String, DataTime?>, Feature>()
        val placeholders = arrayListOf<Placeholder>()
        val placeholdersByDesired = linkedMapOf<DataTile<Set<Feature>>, Placeholder>()

        // Assigned after the cache loop and before returning; onTileLoaded reads it to store each
        // new result.
        lateinit var progress: LoadingDataTileCacheProgress<Set<Feature>>

        fun onTileLoaded(tile: DataTile<Set<Feature>>, loadedTile: DataTile<Set<Feature>>) {
            // A placeholder is dropped only when its tile loads successfully and the loaded tile
            // equals a desired-tile key. Failed tiles keep their placeholder features in the
            // result.
            if (loadedTile.state == TileState.LOADED) placeholdersByDesired.remove(loadedTile)
            process(loadedTile, features)
            progress.result = processFeatures(features, placeholdersByDesired, options)
            callback?.invoke(progress)
        }

        // process cached tiles
        // collect the requests of missed tiles - the request is null for cache hits
        val uncachedTiles = desiredTiles.map { desiredTile ->
            when (val cacheProgress = cache.findTile(desiredTile, options.blend, ::onTileLoaded)) {
                is CacheHit -> {
                    process(cacheProgress.tile, features)
                    null
                }
                is CacheMiss -> {
                    // Misses may carry placeholder data, which is shown until the real tile loads;
                    // request is what the progress later downloads.
                    cacheProgress.placeholder?.let { placeholders += Placeholder(desiredTile, it) }
                    cacheProgress.request
                }
            }
        }

        //add placeholders to lookup by desired tiles
        placeholders.reverse()
        // After the reverse, the map iterates in the opposite order to desiredTiles. For a
        // repeated desired tile, the entry from its earlier occurrence is written last and wins.
        placeholders.forEach { placeholdersByDesired[it.desiredTile] = it }

        // use cache to download
        progress = LoadingDataTileCacheProgress(uncachedTiles, requestToken, processFeatures(features, placeholdersByDesired, options), null)

        return progress
    }

    //adds the features of one tile to the features of the request
    private fun process(tile: DataTile<Set<Feature>>, featuresInRequest: MutableMap<Pair<String, DataTime?>, Feature>) {
        val set = tile.data ?: setOf()
        for (feature in set) {
            featuresInRequest.add(feature)
        }
    }

    private fun processFeatures(features: HashMap<Pair<String, DataTime?>, Feature>, placeholders: Map<DataTile<Set<Feature>>, Placeholder>, options: FeatureFetchOptions): Set<Feature> {
        // Preload requests fill the cache but report an empty feature set.
        if (options.preload) return setOf()
        val result = addPlaceholders(features, placeholders)
        return result.values.toHashSet()
    }

    //processes all placeholders where downloaded version not exists
    private fun addPlaceholders(features: Map<Pair<String, DataTime?>, Feature>, placeholders: Map<DataTile<Set<Feature>>, Placeholder>): Map<Pair<String, DataTime?>, Feature> {
        // Copies the map only when there are placeholders to merge, so the request's own features
        // map is never changed here.
        if (placeholders.isEmpty()) return features
        val result = HashMap(features)
        placeholders.values.asSequence().flatMap { it.features }.forEach { feature -> result.add(feature) }
        return result
    }
}
