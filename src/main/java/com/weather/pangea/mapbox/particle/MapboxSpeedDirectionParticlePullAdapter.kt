/*
 * Adapts a particle layer whose source has speed, direction and optional style inputs to the
 * single-tileset pull adapter it extends. Before `bind` and `prefetch` hand tilesets to the base
 * class, `merge` collapses each set of input tilesets into one `Tileset` covering their shared
 * bounds and zoom. The init block keeps `tileCache.sequence` in step with the inputs' time
 * sequences and re-merges them on each source change event until `dispose` releases that
 * subscription. `bind` also installs a data combiner once, built from the first tileset it sees.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.intersection
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import com.weather.pangea.layer.particle.SpeedDirectionTiledParticlePullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset

/**
 *  Coordinates tile downloads and retrieves tiles for [AbstractMapboxViewport] layer
 */
internal class MapboxSpeedDirectionParticlePullAdapter(map: AbstractMapboxViewport,
                                                       layer: ParticleLayer<SpeedDirectionParticleSource>,
                                                       private val source: ParticleTiled) :
    MapboxParticlePullAdapter<SpeedDirectionParticleSource, SpeedDirectionParticleTileset>(map, layer, source),
    SpeedDirectionTiledParticlePullAdapter {

    /**
     * Holds the subscription to `layer.source.changed`, or `EmptyDisposable` when no input is
     * `Temporal`; `dispose` releases it.
     */
    private val sourceDisposable: Disposable

    init {
        val speedSource = layer.source.speedSource as? Temporal
        val directionSource = layer.source.directionSource as? Temporal
        val styleSource = layer.source.styleSource as? Temporal
        // An input that isn't `Temporal` is passed on as null; when none is `Temporal`, the cache
        // gets an empty sequence and nothing is subscribed.
        sourceDisposable = if (speedSource != null || directionSource != null || styleSource != null) {
            tileCache.sequence = mergeSequence(speedSource, directionSource, styleSource)
            // The three references captured here are reused on every change event, so only their
            // current sequences are read again.
            layer.source.changed.subscribe {
                tileCache.sequence = mergeSequence(speedSource, directionSource, styleSource)
            }
        } else {
            tileCache.sequence = TimeSequence(null, emptyList())
            EmptyDisposable
        }
    }

    /**
     * Returns null when tile sizes differ or when bounds or zoom ranges don't overlap. Otherwise
     * it uses the first bounds intersection, the common zoom range, and the speed tileset's size
     * and scheme. Its time is built from every input's time through `source`, and is marked
     * `EXACT`.
     */
    private fun merge(tileset: SpeedDirectionParticleTileset): Tileset? {
        if (tileset.speedTileset.tileSize != tileset.directionTileset.tileSize) return null
        var maximumBounds = tileset.speedTileset.maximumBounds.intersection(tileset.directionTileset.maximumBounds)
                .firstOrNull() ?: return null
        var zoomRange = tileset.speedTileset.zoomRange intersection tileset.directionTileset.zoomRange ?: return null
        val styleTileset = tileset.styleTileset
        if (styleTileset != null) {
            if (tileset.speedTileset.tileSize != styleTileset.tileSize) return null
            maximumBounds =
                maximumBounds.intersection(styleTileset.maximumBounds).firstOrNull() ?: return null
            zoomRange = zoomRange intersection styleTileset.zoomRange ?: return null
        }
        val mergedRuntime = source.mergeRuntimes(tileset.speedTileset.time?.runtime,
                                                 tileset.directionTileset.time?.runtime,
                                                 styleTileset?.time?.runtime)
        val mergedTime =
            DataTimeInstant(source.mergeTimes(tileset.speedTileset.time,
                                              tileset.directionTileset.time,
                                              styleTileset?.time),
                            Validity.EXACT,
                            mergedRuntime)
        return Tileset(zoomRange,
                       emptyList(),
                       tileset.speedTileset.tileSize,
                       tileset.speedTileset.tileScheme,
                       maximumBounds,
                       mergedTime)
    }

    /**
     * Returns null only when no input has a current sequence. An input without a sequence or times
     * contributes a single null entry.
     */
    private fun mergeSequence(speedSource: Temporal?,
                              directionSource: Temporal?,
                              styleSource: Temporal?): TimeSequence? {
        val speedSequence = speedSource?.currentSequence
        val directionSequence = directionSource?.currentSequence
        val styleSequence = styleSource?.currentSequence
        return if (speedSequence == null && directionSequence == null && styleSequence == null) {
            null
        } else {
            val speedTimes = if (speedSequence?.times == null) listOf(null) else speedSequence.times
            val directionTimes = if (directionSequence?.times == null) listOf(null) else directionSequence.times
            val styleTimes = if (styleSequence?.times == null) listOf(null) else styleSequence.times
            val mergedRuntime =
                source.mergeRuntimes(speedSequence?.runtime, directionSequence?.runtime, styleSequence?.runtime)
            // Takes every combination of times, speed first, then direction, then style. For
            // example, two speed times, three direction times and no style give 2×3×1 = 6
            // instants, all sharing one merged runtime. The list is then reversed.
            val time = speedTimes.flatMap { speed ->
                directionTimes.flatMap { direction ->
                    styleTimes.map { style ->
                        DataTimeInstant(source.mergeTimes(speed, direction, style),
                                        Validity.EXACT,
                                        mergedRuntime)
                    }
                }
            }.asReversed()
            TimeSequence(mergedRuntime, time)
        }
    }

    override fun dispose() {
        sourceDisposable.dispose()
        // The subscription is released before the base class is torn down.
        super.dispose()
    }

    override fun bind(displayTileset: SpeedDirectionParticleTileset?, loadingTileset: SpeedDirectionParticleTileset?) {
        // The combiner is built only once, from whichever tileset arrives first. Its size comes
        // from the speed tile width, and the layer's movement is cast to `SpeedDirectionMovement`.
        if (downloader.dataCombiner == null) (displayTileset ?: loadingTileset)?.let {
            downloader.dataCombiner = layer.source.let { source ->
                SpeedDirectionDataCombiner(it.speedTileset.tileSize.width.toInt(),
                                           source.speedUnits,
                                           source.directionUnits,
                                           layer.movement as SpeedDirectionMovement)
            }
        }
        // A tileset that fails to merge reaches the base class as null.
        super.bind(displayTileset?.let(::merge), loadingTileset?.let(::merge))
    }

    /**
     * Uses the same `merge`, so an unmergeable tileset is prefetched as null.
     */
    override fun prefetch(tileset: SpeedDirectionParticleTileset?) = super.prefetch(tileset?.let(::merge))
}
