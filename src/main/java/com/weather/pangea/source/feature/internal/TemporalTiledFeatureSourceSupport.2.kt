/*
 * Turns a map request (bounds, zoom level, time) into sets of features drawn from a tile cache,
 * for a source whose data is both tiled and time-based. fetch rounds the time, picks data times
 * from the temporal's current sequence, crosses them with the visible tiles and asks the
 * LoadingDataTileCache for each. Hits are merged at once, misses are merged later through
 * onTileLoaded, and placeholders cover tiles still loading. The cache loads through downloadTile,
 * which runs tileLoader, records new features in a shared multiset and raises added; cache
 * evictions shrink that multiset and raise removed. complete releases the subscriptions, event
 * sources and cache.
 */
package com.weather.pangea.source.feature.internal

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.MultiSet
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureOptions
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TileState
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.CacheHit
import com.weather.pangea.source.CacheMiss
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataTileCache
import com.weather.pangea.source.LoadingDataTileCacheProgress
import com.weather.pangea.source.NoDataProgress
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.PyramidPolicy
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.feature.FeatureExpirer
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.FeatureTimeMode
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import com.weather.pangea.source.sunDataTimeFrom
import com.weather.pangea.source.feature.isExpiredBy
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Instant
import kotlin.ranges.IntRange

/**
 * Support class that simplifies creating a tiled feature source.
 */
@InternalPangeaApi
public class TemporalTiledFeatureSourceSupport(
    /**
     * If the source supports the declutter feature and it's been enabled.
     */
    public val declutterEnabled: Boolean,
    //Precision that requested times are rounded to.
    public val validityPrecision: TimeSpan,
    keyZoomLevels: List<Int>?,
    zoomRange: IntRange?,
    tileLimit: Int,
    private val temporal: Temporal,
    private val validityOverride: Validity?,
    public var tileSize: Size,
    scope: CoroutineScope,
    private val tileLoader: suspend (
        DataTile<Set<Feature>>,
        (FeatureOptions, Map<String, Any?>, Map<String, Any?>) -> Boolean
    ) -> Set<Feature>?
) {
    /**
     * Decides the zoom levels tiles are actually requested at; calculateEffectiveZoomLevel can
     * return null, and callers then drop the tile or request nothing.
     */
    private val pyramidPolicy = PyramidPolicy(keyZoomLevels, zoomRange)
    /**
     * Read on every fetch rather than captured, so a change applies to the next fetch; this class
     * handles TIMED and ROLLING identically.
     */
    public var timeMode: FeatureTimeMode = FeatureTimeMode.TIMED
    /**
     * Backs tileLimit and tileLimitChanged; init forwards each new value to the cache.
     */
    private val tileLimitSource = createEventSource<Int>()
    /**
     * Limit of how many tiles the source has cached.
     */
    public var tileLimit: Int by tileLimitSource.event(tileLimit) {
        // Only positive limits or -1 are accepted; 0 or any other negative value fails with
        // IllegalArgumentException.
        require(it > 0 || it == -1) { "$it is invalid tileLimit" }
    }

    private val addedSource = createEventSource<Set<Feature>>()
    private val removedSource = createEventSource<Set<Feature>>()
    /**
     * Features of all cached tiles, added by downloadTile and removed by the eviction handler in
     * init; added and removed fire only for features whose add or remove returns true.
     */
    private val features = MultiSet<Feature>()
    //Areas that fetched tiles have to intersect, defaults to the world.
    public var coverage: List<GeoBounds> = listOf(GeoBounds.WORLD)
    /**
     * Replaced whenever featureExpiringEnabled changes; downloadTile reads its expireTime once per
     * tile, and its iteration is part of the fetch token.
     */
    private var expirer = FeatureExpirer.disabled()
    public var featureExpiringEnabled: Boolean by PropertyDelegates.onChanged(false) {
        expirer = if (it) FeatureExpirer.enabled() else FeatureExpirer.disabled()
    }
    /**
     * Built with the constructor's tileLimit and the WMTS scheme, and loads misses through
     * downloadTile; later limit changes reach it through the subscription in init.
     */
    private val cache = LoadingDataTileCache<Set<Feature>>(
        scope,
        tileLimit, TileScheme.WMTS, ::downloadTile
    )
    private val disposables = CompositeDisposable()

    init {
        disposables += tileLimitChanged.subscribe { cache.tileLimit = it }
        // Evicted tiles' features are removed from the multiset, and those whose removal returns
        // true are announced together; an empty result emits nothing.
        disposables += cache.removed.subscribe { removed ->
            val removedFeatures = removed.asSequence()
                .flatMap { it.value.data.orEmpty().asSequence() }
                .filter { feature -> features.remove(feature) }
                .toHashSet()
            if (removedFeatures.isNotEmpty()) {
                removedSource.trigger(removedFeatures)
            }
        }
    }

    private fun addPlaceholders(
        desired: Map<Pair<String, DataTime?>, Feature>,
        placeholders: Map<DataTile<Set<Feature>>, Placeholder>
    ): Map<Pair<String, DataTime?>, Feature> {
        // With no placeholders the map is returned as is; otherwise a copy is filled, so
        // readyFeatures from fetch, which arrives here as desired, is never changed.
        if (placeholders.isEmpty()) return desired
        return HashMap(desired).also { features ->
            placeholders.values.asSequence().flatMap(Placeholder::features).forEach { feature ->
                features.add(feature)
            }
        }
    }

    private fun addSunCustomizations(
        customizationSource: FeatureOptions,
        iconInfo: Map<String, Any?>,
        properties: Map<String, Any?>,
        expireTime: Instant?,
        productValidity: Validity,
        levelOfDetail: Double
    ): Boolean {
        // expireTimeUTC is read as epoch seconds; a missing or non-numeric value leaves expires
        // null.
        customizationSource.expires = (properties["expireTimeUTC"] as? Number)?.toLong()?.let {
            Instant.fromEpochSeconds(it)
        }
        // Returning false stops before time, weight or level of detail are set; tileLoader
        // receives that false result.
        if (customizationSource.expires.isExpiredBy(expireTime)) return false

        customizationSource.time = sunDataTimeFrom(properties, productValidity)
        // Only a Double is used; an integer weight or a missing key gives 0.0.
        customizationSource.weight = properties["declutterWeight"] as? Double ?: 0.0

        (iconInfo.getValue("geometry") as Map<*, *>)["type"].also { type ->
            if (type != "Point" && type != "MultiPoint") {
                // Only non-point geometries get the level of detail; getValue above throws if
                // iconInfo has no geometry entry.
                customizationSource.levelOfDetail = levelOfDetail
            }
        }
        return true
    }

    private fun calculateAdjustedZoomLevel(zoomLevel: Int, tileSize: Size): Int? {
        //512 pixel tiles are requested one zoom level lower.
        val adjustedZoomLevel = when (tileSize) {
            // Example: zoom 5 with 512-pixel tiles becomes 4, zoom 0 stays 0; the policy may then
            // return null, meaning no tiles.
            Tile.SIZE_512 -> (zoomLevel - 1).coerceAtLeast(0)
            else -> zoomLevel
        }
        return pyramidPolicy.calculateEffectiveZoomLevel(adjustedZoomLevel)
    }

    private fun calculateDataTiles(
        bounds: GeoBounds, zoomLevel: Int, dataTimes: List<DataTime>,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>)?
    ): List<DataTile<Set<Feature>>> {
        // Each visible tile is repeated for every data time, grouped by time: 3 tiles and 2 times
        // give 6 tiles, the three of the first time first.
        val onScreenTiles = calculateOnScreenTiles(bounds, zoomLevel, tileProvider)
        return dataTimes.flatMap { dataTime ->
            onScreenTiles.map { DataTile(it.x, it.y, it.z, it.size, dataTime) }
        }
    }

    /**
     * Returns the tiles for [bounds] that intersect the coverage, or a single
     * world tile if decluttering is disabled.
     */
    private fun calculateOnScreenTiles(
        bounds: GeoBounds, zoomLevel: Int,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>)?,
        tileSize: Size = this.tileSize
    ): Collection<Tile> {
        // Without declutter the world is one 512-pixel zoom-0 tile, whatever the bounds, zoom
        // level or coverage.
        return if (declutterEnabled) {
            val unfilteredTiles: Collection<Tile> = if (tileProvider != null) {
                calculateTiles(tileProvider, bounds, zoomLevel, tileSize)
            } else {
                // A null adjusted zoom yields an empty tile list.
                calculateAdjustedZoomLevel(zoomLevel, tileSize)?.let { adjustedZoomLevel ->
                    MercatorProjection.calculateTiles(bounds, adjustedZoomLevel, tileSize.width.toInt())
                } ?: emptyList()
            }
            // A tile stays if its Mercator bounds intersect at least one coverage area; an empty
            // coverage list removes every tile.
            unfilteredTiles.filter { tile ->
                coverage.any {
                    it.intersects(MercatorProjection.convertToBounds(tile))
                }
            }
        } else {
            NON_DECLUTTERING_TILES
        }
    }

    private fun calculateResponseTime(times: List<DataTime>, roundedTime: Instant): DataTime? {
        // RANGED answers with the rounded request time and the temporal's validity rather than a
        // sequence time; other modes answer with the first found time, or null when nothing
        // matched.
        return if (timeMode == FeatureTimeMode.RANGED && times.isNotEmpty()) {
            DataTimeInstant(roundedTime, temporal.validity)
        } else times.firstOrNull()
    }

    private fun calculateTiles(
        tileProvider: (GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>,
        bounds: GeoBounds,
        zoomLevel: Int, tileSize: Size
    ): Collection<DataTile<Set<Feature>>> {
        // The DataTile constructor is passed as the factory, so the provider builds DataTile
        // values directly.
        val tiles = tileProvider(bounds, zoomLevel, zoomRange, tileSize, TileScheme.WMTS, ::DataTile)
        // Each tile moves to the policy's effective zoom, via its ancestor when that differs, and
        // is dropped on null. The LinkedHashSet merges tiles sharing an ancestor, e.g. four zoom-6
        // siblings whose effective zoom is 5 become one tile, in first-seen order.
        return tiles.mapNotNullTo(LinkedHashSet()) { tile ->
            pyramidPolicy.calculateEffectiveZoomLevel(tile.z)?.let { targetZoom ->
                if (targetZoom == tile.z) tile else tile.findAncestor(targetZoom)
            }
        }
    }

    private fun dedupe(
        features: HashSet<Feature>, time: Instant
    ): Set<Feature> {
        // Collects the features to drop: every member of each id group holding more than one timed
        // feature, minus the one kept.
        val newFeatures = HashSet<Feature>()
        // Features without a time are never grouped, so they always survive.
        features.filter { it.time != null }.groupBy { it.id }
            .filterValues { it.size > 1 }.values.forEach { duplicateFeatures ->
                newFeatures += duplicateFeatures
                // Keeps the copy whose timeSpanFrom(time, its instant) is smallest, e.g. of spans
                // of 5 and 25 minutes the 5-minute copy stays; timed duplicates must hold a
                // DataTimeInstant for this cast.
                duplicateFeatures.minBy {
                    timeSpanFrom(time, (it.time as DataTimeInstant).instant)
                }.also(newFeatures::remove)
            }
        // Mutates and returns the given set; processFeatures passes a fresh HashSet, so
        // readyFeatures is untouched.
        features.removeAll(newFeatures)
        return features
    }

    private suspend fun downloadTile(tile: DataTile<Set<Feature>>): DataTile<Set<Feature>> {
        // Expire time and validity are read once, so all features of this tile are judged against
        // the same values even if the expirer is replaced during the suspending load.
        val expireTime = expirer.expireTime
        val validity = temporal.validity
        // The tile's zoom level becomes the level of detail that addSunCustomizations gives
        // non-point geometries.
        val overscaleFactor = tile.z.toDouble()

        val customizations: (FeatureOptions, Map<String, Any?>, Map<String, Any?>) -> Boolean = { options, iconInfo, properties ->
            addSunCustomizations(
                options, iconInfo, properties, expireTime,
                validity, overscaleFactor
            )
        }
        // A null loader result marks the tile FAILED; otherwise the expirer filters the set before
        // it is recorded and stored in the tile.
        return tileLoader(tile, customizations)?.let {
            expirer.expireFeaturesIfExpireIsState(it, expireTime)
        }?.also { features ->
            val newFeatures = LinkedHashSet<Feature>()
            // this.features is needed because the lambda parameter shadows the field; only
            // features whose add returns true are announced.
            features.forEach { feature ->
                if (this.features.add(feature)) {
                    newFeatures += feature
                }
            }
            if (newFeatures.isNotEmpty()) {
                addedSource.trigger(newFeatures)
            }
        }?.let { features ->
            tile.changeData(features)
        } ?: tile.changeState(TileState.FAILED)
    }

    private fun findTimes(roundedTime: Instant, time: Instant) =
        if (timeMode == FeatureTimeMode.RANGED) {
            // RANGED takes every sequence time valid at the rounded time; other modes take the
            // single time closest to the unrounded time. Without a current sequence the list is
            // empty.
            temporal.currentSequence?.findAllValid(roundedTime)
        } else {
            temporal.currentSequence?.findClosest(time)?.let {
                listOf(it)
            }
        } ?: emptyList()

    private fun process(
        tile: DataTile<Set<Feature>>, featuresInRequest: MutableMap<Pair<String, DataTime?>, Feature>,
        validationTime: Instant?
    ) {
        // A tile without data adds nothing; validationTime is null unless fetch runs in RANGED
        // mode.
        tile.data?.asSequence()
            ?.validateFeatures(validationTime, validityOverride)
            ?.forEach(featuresInRequest::add)
    }

    private fun processFeatures(
        features: Map<Pair<String, DataTime?>, Feature>,
        placeholderMap: Map<DataTile<Set<Feature>>, Placeholder>,
        options: FeatureFetchOptions, dedupeTime: Instant
    ): Set<Feature> {
        // Preload fetches still load tiles but report an empty result.
        if (options.preload) return emptySet()
        return addPlaceholders(features, placeholderMap)
            .values.toHashSet().let {
                when (timeMode) {
                    FeatureTimeMode.TIMED, FeatureTimeMode.ROLLING -> it
                    FeatureTimeMode.MIXED -> dedupe(it, dedupeTime)
                    FeatureTimeMode.RANGED -> if (options.dedupe) dedupe(it, dedupeTime) else it
                }
            }
    }

    /**
     * Floors to a multiple of the span in epoch milliseconds: 1,000,450,000 ms with a 300,000 ms
     * span gives 3,334 × 300,000 = 1,000,200,000 ms. ZERO returns the instant unchanged and avoids
     * dividing by zero.
     */
    private fun roundTo(instant: Instant, timeSpan: TimeSpan): Instant = when (timeSpan) {
        TimeSpan.ZERO -> instant
        else -> Instant.fromEpochMilliseconds(
            (instant.toEpochMilliseconds() / timeSpan.inWholeMilliseconds) * timeSpan.inWholeMilliseconds
        )
    }

    /**
     * Using the provided format the URLs and return
     * [OfflineUnit]s so that they can be cached.
     */
    @ExperimentalPangeaApi
    internal fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>,
        template: ((DataTime) -> String?)
    ): List<OfflineUnit> {
        // With no current sequence there is nothing to cache offline.
        val times = temporal.currentSequence?.findTimesFor(times) ?: return emptyList()
        val adjustedZoomLevels = if (declutterEnabled) {
            // Levels pass through a HashSet, so two requested levels with the same effective level
            // collapse into one and order is not kept; levels the policy rejects are dropped.
            zoomLevels.mapNotNullTo(HashSet()) { zoomLevel ->
                calculateAdjustedZoomLevel(zoomLevel, tileSize)
            }.toList()
        } else listOf(0)
        // Times for which template returns null produce no unit; each unit uses only the first
        // coverage area, so coverage must not be empty here.
        return times.mapNotNull { time ->
            template(time)?.let { format ->
                TiledOfflineUnit(
                    Tileset(
                        zoomRange, listOf(format), tileSize, TileScheme.WMTS, coverage.first(),
                        time
                    ), adjustedZoomLevels, bounds
                )
            }
        }
    }

    /**
     * Try and change pyramid policy.
     *
     * @return Returns `true` if it changed the pyramid policy.
     *
     * @see PyramidPolicy.changePolicy
     */
    public fun changePyramidPolicy(newPolicy: List<Int>): Boolean {
        return pyramidPolicy.changePolicy(newPolicy)
    }

    /**
     * Clean up cached tiles whose times are no longer part of any sequence of the [Temporal].
     */
    public fun cleanupUnusedTimesFromCache() {
        // Keeps tiles for times in any sequence, not only the current one.
        cache.cleanupCache(temporal.sequences.flatMapTo(HashSet()) { it.times })
    }

    /**
     * Clean up resources.
     */
    public fun complete() {
        // Subscriptions go first, so cache removals while the cache is disposed no longer reach
        // removedSource.
        disposables.dispose()
        tileLimitSource.complete()
        addedSource.complete()
        removedSource.complete()
        cache.dispose()
    }

    /**
     * Fetches and processes features based on the the provided [bounds], [zoomLevel], and [options].
     */
    public fun fetch(
        bounds: GeoBounds, zoomLevel: Int, time: Instant, options: FeatureFetchOptions,
        callback: (FetchProgress<Set<Feature>>.() -> Unit)?
    ): FetchProgress<Set<Feature>>? {
        // Rounding happens before lookup, so RANGED requests within one precision window find the
        // same times.
        val roundedTime = roundTo(time, validityPrecision)
        val times = findTimes(roundedTime, time)
        val responseTime = calculateResponseTime(times, roundedTime)
        val dataTimes = calculateDataTiles(bounds, zoomLevel, times, options.tileProvider)
        // Stored in the token so toggling dedupe in RANGED mode forces a new request; other modes
        // always count as deduping.
        val dedupe = when (timeMode) {
            FeatureTimeMode.RANGED -> options.dedupe
            else -> true
        }
        //Make sure that if the zoom level, dataCoverage, or a preloading flag has changed, force a new request.
        val token = RequestToken(
            dataTimes, responseTime, expirer.iteration,
            dedupe, options.blend, options.preload
        )
        // An equal token means tiles, response time, expirer iteration, dedupe, blend and preload
        // are all unchanged.
        if (options.token == token) return null //Return null to signify there is no changes.
        // Empty when no times matched or no tiles are visible; a token is still returned, so
        // repeating the same request returns null.
        if (dataTimes.isEmpty()) return NoDataProgress(
            token, emptySet(), responseTime
        )

        // Filled now by cache hits and later by onTileLoaded, and shared by every load callback of
        // this fetch.
        val readyFeatures = HashMap<Pair<String, DataTime?>, Feature>()
        // One entry per data tile; a cache hit leaves null.
        val requests = ArrayList<LoadingDataTileCache.TileRequest?>(dataTimes.size)
        val forRequests = ArrayList<Placeholder>()
        val placeholderMap = LinkedHashMap<DataTile<Set<Feature>>, Placeholder>()
        // MIXED dedupes against the first found data time, which must be a DataTimeInstant; times
        // is non-empty here because dataTimes was not empty.
        val deDupeInstant = if (timeMode == FeatureTimeMode.MIXED) {
            (times.firstOrNull() as DataTimeInstant).instant
        } else roundedTime
        // Only RANGED validates each tile's features against a time.
        val perRequestDeDupeInstant = if (timeMode == FeatureTimeMode.RANGED) {
            deDupeInstant
        } else null
        // Assigned after the loop; onTileLoaded reads it, so every callback sees the progress that
        // fetch returns.
        lateinit var progress: LoadingDataTileCacheProgress<Set<Feature>>
        // For each loaded tile: removes its placeholder only on LOADED, so a failed tile keeps
        // showing it; merges its features; recomputes the whole result from readyFeatures and the
        // remaining placeholders; then notifies the callback.
        val onTileLoaded = { _: DataTile<Set<Feature>>,
                             loadedTile: DataTile<Set<Feature>> ->
            if (loadedTile.state == TileState.LOADED) placeholderMap.remove(loadedTile)
            process(loadedTile, readyFeatures, perRequestDeDupeInstant)
            progress.result = processFeatures(
                readyFeatures, placeholderMap,
                options, deDupeInstant
            )
            callback?.invoke(progress)
            Unit
        }
        dataTimes.forEach { dataTile ->
            val result = cache.findTile(dataTile, options.blend, onTileLoaded)
            requests += when (result) {
                is CacheHit -> {
                    // Hits are merged at once and need no request.
                    process(
                        result.tile, readyFeatures, perRequestDeDupeInstant
                    )
                    null
                }
                is CacheMiss -> {
                    // A miss may offer a placeholder tile, wrapped with the requested tile,
                    // validation time and validity override.
                    result.placeholder?.let { placeholder ->
                        forRequests += Placeholder(dataTile, placeholder, perRequestDeDupeInstant, validityOverride)
                    }
                    result.request
                }
            }
        }
        // Reversing before insertion makes the placeholder map iterate from the last requested
        // tile to the first.
        forRequests.reverse()
        forRequests.forEach { forRequest ->
            placeholderMap[forRequest.desiredTile] = forRequest
        }
        // The first result combines hits and placeholders; later results come from onTileLoaded.
        progress = LoadingDataTileCacheProgress(
            requests, token,
            processFeatures(readyFeatures, placeholderMap, options, deDupeInstant),
            responseTime
        )
        return progress
    }

    /**
     * Get [EventSource] for any time a [Feature] is added to this source.
     */
    public val added: EventSource<Set<Feature>>
        get() = addedSource

    public val featureCount: Int
        get() = features.size

    public val keyZoomLevels: List<Int>
        get() = pyramidPolicy.keyZoomLevels

    /**
     * Get [EventSource] for any time a [Feature] is removed from this source.
     */
    public val removed: EventSource<Set<Feature>>
        get() = removedSource

    public val tileCount: Int
        get() = cache.cache.size

    /**
     * Get [EventSource] for when the [tileLimit] is changed.
     */
    public val tileLimitChanged: EventSource<Int>
        get() = tileLimitSource

    public var tileScheme: TileScheme
        get() = cache.scheme
        set(value) {
            cache.scheme = value
        }

    public val zoomRange: IntRange
        get() = pyramidPolicy.zoomRange

    /**
     * Removes expired features from the cache.
     */
    internal fun removeExpiredFromCache(): Boolean {
        // Expired features found in the cached tiles are reported through removedSource.
        return expirer.removeExpiredFromCache(cache.cache, removedSource)
    }

    private companion object {
        /**
         * Single 512-pixel zoom-0 tile covering the world, used whenever decluttering is off.
         */
        private val NON_DECLUTTERING_TILES = listOf(Tile(0, 0, 0, Tile.SIZE_512))
    }
}
