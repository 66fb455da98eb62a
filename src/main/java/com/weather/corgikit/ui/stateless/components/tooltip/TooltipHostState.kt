/*
 * Keeps tooltip anchor positions in the host's own coordinate space and routes taps to visible
 * tooltips. Anchors report through onAnchorPositioned, which stores the anchor's coordinates and
 * measures it against the host. onHostPositioned records the host and re-measures every stored
 * anchor, because anchors can only be measured once a host is known. Results are kept in the
 * snapshot map anchorBounds, so composition that reads them recomposes only when a rect really
 * changes. Pointer events in window space go through onWindowPointerDown, which converts them to
 * host-local coordinates and then runs onPointerDown.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.roundToIntRect

// ---------------------------------------------------------------------------
// Anchor / host-level geometry a tooltip needs to position correctly
// ---------------------------------------------------------------------------

/**
 * Host-level tooltip bookkeeping and host-local geometry: the anchor [LayoutCoordinates] map,
 * the measured anchor bounds, the host bounds and the tooltip [entries].
 */
class TooltipHostState {

    /**
     * This stays null until onHostPositioned runs, and while it is null, measure and
     * onWindowPointerDown return without doing anything.
     */
    private var hostCoordinates: LayoutCoordinates? = null

    // Plain HashMap, not snapshot state.
    private val anchors = HashMap<String, AnchorRecord>()

    // Snapshot state, only ever written when a bounds value actually changes — see [measure].
    private val anchorBounds: SnapshotStateMap<String, IntRect> = mutableStateMapOf()

    /** The host-local bounds of the host: zero origin, host size. */
    var bounds by mutableStateOf(IntRect.Zero)
        private set

    val entries: SnapshotStateList<TooltipEntry> = mutableStateListOf()

    /**
     * removeAnchor compares owner by identity, so a late removal from an earlier registrant leaves
     * a newer registration under the same id in place.
     */
    class AnchorRecord(val owner: Any, val coordinates: LayoutCoordinates)

    /** Remeasures [coordinates] against the host, under [id]. No-op once detached. */
    private fun measure(id: String, coordinates: LayoutCoordinates) {
        val host = hostCoordinates ?: return
        if (!host.isAttached || !coordinates.isAttached) return
        // clipBounds = false keeps the anchor's full rect even where a parent clips it, and the
        // float edges are then rounded to whole pixels.
        val newBounds = host.localBoundingBoxOf(coordinates, clipBounds = false).roundToIntRect()
        // Only a changed value is written.
        if (anchorBounds[id] != newBounds) anchorBounds[id] = newBounds
    }

    /**
     * The measured, host-local bounds of the anchor registered under [id] — null until the
     * anchor's first position report.
     */
    fun anchorBounds(id: String): IntRect? = anchorBounds[id]

    fun onAnchorPositioned(id: String, owner: Any, coordinates: LayoutCoordinates) {
        // A new report under an existing id replaces the record, so the most recent caller becomes
        // the owner.
        anchors[id] = AnchorRecord(owner, coordinates)
        measure(id, coordinates)
    }

    fun onHostPositioned(coordinates: LayoutCoordinates) {
        hostCoordinates = coordinates
        // The zero origin puts bounds in the same host-local space as the measured anchor rects.
        bounds = IntRect(IntOffset.Zero, coordinates.size)
        // This covers anchors that reported before the host did, which had no bounds yet, and it
        // also refreshes every rect after the host moves.
        for ((id, record) in anchors) measure(id, record.coordinates)
    }

    /**
     * Invokes `onOutsideTap` of every visible entry whose [TooltipEntry.shownBounds] does not
     * contain [position] (host-local coordinates). Entries without shown bounds are skipped.
     */
    @Suppress("LoopWithTooManyJumpStatements")
    fun onPointerDown(position: Offset) {
        // The position is rounded to whole pixels so it can be compared with the integer
        // shownBounds.
        val tapInt = position.round()
        // Iterating over a copy lets onOutsideTap callbacks add or remove entries without
        // disturbing this loop.
        for (entry in entries.toList()) {
            val shown = entry.shownBounds ?: continue
            if (!entry.visible) continue
            if (shown.contains(tapInt)) continue
            entry.onOutsideTap?.invoke()
        }
    }

    /**
     * Converts [inWindow] (pixels, window space) into host-local coordinates via the host's
     * [LayoutCoordinates.windowToLocal], then defers to [onPointerDown]. A no-op until the host
     * has been positioned ([hostCoordinates] non-null) and while it is detached.
     */
    fun onWindowPointerDown(inWindow: Offset) {
        val host = hostCoordinates?.takeIf { it.isAttached } ?: return
        onPointerDown(host.windowToLocal(inWindow))
    }

    /**
     * Removes the anchor registered under [id], but only while [owner] is still the one that
     * registered it.
     */
    fun removeAnchor(id: String, owner: Any) {
        val record = anchors[id] ?: return
        // A different owner instance leaves the record alone, even if it uses the same id.
        if (record.owner !== owner) return
        anchors.remove(id)
        // Dropping the snapshot entry makes anchorBounds(id) return null again for readers.
        anchorBounds.remove(id)
    }

}
