/*
 * Adapts a tiled grid source, plus an optional palette source, to a GridPullAdapter. bind and
 * prefetch turn display, preload and tween end times into GridTileFrameData for the adapter, while
 * lifecycle calls, state flags and sequence changes pass straight through to it. Each frame pairs
 * one GridTileset for the exact time with a list of tilesets bracketing the tween range.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.core.intersects
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import com.weather.pangea.visual.GridStyle
import kotlin.time.Instant

@ExperimentalPangeaApi
internal class GridTiledPullDataBinder<StyleT : GridStyle>(
    private val adapter: GridPullAdapter<StyleT>,
    private val source: Tiled,
    private val paletteSource: Tiled?,
    refreshed: () -> Unit,
) : LayerDataBinder, Activatable {

    init {
        // Runs at construction, so the adapter holds the callback before any bind or activate, and
        // the adapter, not this binder, invokes it.
        adapter.refreshed = refreshed
    }

    override fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant?,
        tweenLoadEndTime: Instant?,
    ) {
        // Null when displayTime is null or when the grid or palette source has no tileset for that
        // time.
        val currentTileset = displayTime?.let { findTileset(it) }
        val currentTilesets = calculateTilesets(source, displayTime, tweendDisplayEndTime)
        // When not preloading, the next frame is the current one
        val nextTileset: GridTileset?
        val nextTilesets: List<Tileset>
        // Preloading builds the second frame from preloadTime and tweenLoadEndTime.
        if (isPreloading) {
            nextTileset = preloadTime?.let { findTileset(it) }
            nextTilesets = calculateTilesets(source, preloadTime, tweenLoadEndTime)
        } else {
            nextTileset = currentTileset
            nextTilesets = currentTilesets
        }

        // The first frame is the one shown and the second the one loaded; the trailing list is
        // always empty here.
        adapter.bind(
            GridTileFrameData(currentTileset, currentTilesets, emptyList()),
            GridTileFrameData(nextTileset, nextTilesets, emptyList()),
        )
    }

    @UnspecifiedThread
    override fun activate() {
        adapter.activate()
    }

    override fun changeSecondarySequence(sequence: TimeSequence?) {
        adapter.changePaletteSequence(sequence)
    }

    override fun changeSequence(sequence: TimeSequence?) {
        adapter.changeSequence(sequence)
    }

    @UnspecifiedThread
    override fun deactivate() {
        adapter.deactivate()
    }

    @UnspecifiedThread
    override fun dispose() {
        adapter.dispose()
    }

    @UnspecifiedThread
    override val isActive: Boolean
        get() = adapter.isActive

    @UnspecifiedThread
    override val isDisposed: Boolean
        get() = adapter.isDisposed

    override val isLoadingChanged: EventSource<Boolean>
        get() = adapter.isLoadingChanged

    /**
     * Builds one frame the same way bind builds its current frame.
     */
    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
        val tileset = time?.let { findTileset(it) }
        val tilesets = calculateTilesets(source, time, tweenEndTime)
        adapter.prefetch(GridTileFrameData(tileset, tilesets, emptyList()))
    }

    override fun retry() {
        adapter.retry()
    }

    private fun calculateTilesets(
        source: Tiled,
        time: Instant?,
        tweenEndTime: Instant?,
    ): List<Tileset> {
        // Requires adapter.layer to be a GridLayer; the list stays empty unless tweening is on,
        // the source is Temporal and a time is given.
        return if ((adapter.layer as GridLayer).tweeningEnabled && source is Temporal && time != null) {
            val sequence = source.currentSequence
            val times: List<Instant> = if (sequence != null) {
                timesForTweening(
                    sequence = sequence,
                    startTime = time,
                    endTime = tweenEndTime ?: time,
                )
            } else {
                emptyList()
            }
            // Sequence instants run newest first, so reversing gives oldest-first tilesets; times
            // with no tileset are dropped and the palette source is not consulted.
            times.asReversed().mapNotNull { nextTime -> source.findTileset(nextTime) }
        } else emptyList()
    }

    /**
     * The return inside let exits this whole function, so a palette source lacking the time yields
     * null even when grid data exists.
     */
    private fun findTileset(time: Instant): GridTileset? {
        val gridTileset = source
            .findTileset(time)
            ?: return null
        val paletteTileset = paletteSource
            ?.let { paletteSource ->
                paletteSource.findTileset(time)
                    ?: return null
            }
        return GridTileset(
            data = gridTileset,
            palette = paletteTileset,
        )
    }

    // Picks the instants of the sequence that bracket the range from startTime to endTime
    private fun timesForTweening(
        sequence: TimeSequence,
        startTime: Instant,
        endTime: Instant,
    ): List<Instant> {
        // Non-instant entries are skipped; the reverseOrder binary searches below need this list
        // sorted newest first.
        val sequenceInstants = sequence.times.mapNotNull { (it as? DataTimeInstant)?.instant }
        if (sequenceInstants.isEmpty()) return emptyList()

        // A start after the newest instant yields only that instant, and only if its sequence
        // entry validates startTime.
        if (startTime > sequenceInstants.first()) {
            if (sequence.times.first { it is DataTimeInstant }.validate(startTime)) {
                return listOf(sequenceInstants.first())
            }
            return emptyList()
        }

        if (endTime < sequenceInstants.last()) {
            if (sequence.times.last { it is DataTimeInstant }.validate(endTime)) {
                return listOf(sequenceInstants.last())
            }
            return emptyList()
        }

        // Example with instants [12:00, 11:00, 10:00, 09:00], start 10:30 and end 11:30: end
        // inserts at 1, so startIndex is 0; start inserts at 2, so endIndex becomes 3, giving
        // [12:00, 11:00, 10:00].
        var startIndex = sequenceInstants
            .binarySearch(endTime, reverseOrder())

        // An end later than the newest instant inserts at 0 and is clamped to index 0.
        if (startIndex < 0) {
            // one before the insertion point
            startIndex = (-(startIndex + 1) - 1).coerceAtLeast(0)
        }

        var endIndex = sequenceInstants
            .binarySearch(startTime, reverseOrder())
        // A start earlier than the oldest instant inserts at size and is clamped to lastIndex, so
        // the slice reaches the end.
        if (endIndex < 0) {
            // the insertion point
            endIndex = (-(endIndex + 1)).coerceAtMost(sequenceInstants.lastIndex)
        }
        // subList's end is exclusive, so this keeps the instant at or just below startTime.
        endIndex = endIndex + 1

        return sequenceInstants.subList(startIndex, endIndex)
            .takeIf {
                it.isNotEmpty() &&
                        ComparableRange(it.last(), it.first()).intersects(ComparableRange(startTime, endTime))
            }
            .orEmpty()
    }
}
