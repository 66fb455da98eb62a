/*
 * A feature source whose tiles come from a CustomFeatureSourceDelegate. Construction launches
 * delegate initialization on a supervisor scope. A non-null Tileset then sets the zoom levels,
 * tile size, scheme and coverage of the shared TiledFeatureSourceSupport before the source is
 * marked ready. Most public properties forward to that support object, which loads tiles through
 * delegate.loadTile. Disposal cancels the scope, completes the support and then disposes the
 * delegate.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

public class CustomFeatureSource constructor(
    private val delegate: CustomFeatureSourceDelegate,
    tileLimit: Int = 100,
    id: String = nextId("custom-feature-source"),
    private val coroutineContext: CoroutineContext = Dispatchers.Main
) : FeatureSource(id), Offlineable {

    public constructor(
        delegate: CustomFeatureSourceDelegate
    ): this(delegate, 100)

    public constructor(
        delegate: CustomFeatureSourceDelegate,
        options: CustomFeatureSourceOptions
    ): this(delegate, options.tileLimit, options.id ?: nextId("custom-feature-source"), options.coroutineContext)

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope, so the init
     * launch and other work on this scope fail independently.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * The 256 tile size and the empty settings hold only until the init block overwrites them with
     * the delegate's Tileset values.
     */
    private val support = TiledFeatureSourceSupport(
        null,
        null,
        tileLimit,
        Tile.SIZE_256,
        scope,
        delegate::loadTile
    )

    public override val zoomRange: IntRange
        get() = support.zoomRange

    public val tileSize: Size
        get() = support.tileSize

    public val tileScheme: TileScheme
        get() = support.tileScheme

    public override val added: EventSource<Set<Feature>>
        get() = support.added

    public override val removed: EventSource<Set<Feature>>
        get() = support.removed

    public var tileLimit: Int
        get() = support.tileLimit
        set(value) { support.tileLimit = value }
    public val tileLimitChanged: EventSource<Int>
        get() = support.tileLimitChanged

    public override val featureCount: Int
        get() = support.featureCount

    public val tileCount: Int
        get() = support.tileCount

    /**
     * Stays null until initialization returns a tileset; calculateOfflineUnits depends on it.
     */
    private var tileset: Tileset? = null

    init {
        scope.launch {
            val tileset = delegate.initialize()
            this@CustomFeatureSource.tileset = tileset
            if (tileset != null) {
                // Every support setting is applied before markReady, so the source is fully
                // configured by the time it reports ready.
                support.changePyramidPolicy(tileset.zoomRange.toList())
                support.tileSize = tileset.tileSize
                support.tileScheme = tileset.tileScheme
                support.coverage = listOf(tileset.maximumBounds)
                markReady()
            }
            else {
                // A null tileset leaves the source unready and reports the failure to listeners
                // instead.
                failedSource.trigger(Exception("Source could not be initialized"))
            }
        }
    }

    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>
    ): List<OfflineUnit> {
        // Before initialization finishes, or after it fails, this yields an empty list.
        return tileset?.let { listOf(TiledOfflineUnit(it, zoomLevels, bounds)) } ?: emptyList()
    }

    override fun dispose() {
        // Cancelling the scope first stops the initialization coroutine and any work launched on
        // it before teardown continues.
        scope.cancel()
        support.complete()
        delegate.dispose()
        super.dispose()
    }

    @Deprecated("")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?
    ): FetchProgress<Set<Feature>>? = support.fetch(bounds, zoomLevel, options, callback)
}
