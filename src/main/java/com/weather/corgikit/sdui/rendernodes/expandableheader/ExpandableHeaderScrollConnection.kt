package com.weather.corgikit.sdui.rendernodes.expandableheader

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * The nested scroll connection between a page's scrolling content and its expandable header:
 * scroll deltas move the header between its [HeaderAnchors], and [expand] brings it back to fully
 * expanded. [FixedExpandableHeaderScrollConnection] is the variant for headers that never move.
 */
abstract class ExpandableHeaderScrollConnection : NestedScrollConnection {
    /** Moves the header by [delta] pixels, within its collapse distance. */
    abstract fun updateOffset(delta: Float)

    /** Sets the anchors the header moves between; the distance is at least [minimumDistancePx]. */
    abstract fun updateCollapseDistance(headerInfo: HeaderAnchors, minimumDistancePx: Float)

    /** Asks the header to expand fully; a header that does not move ignores it. */
    open fun expand() = Unit
}
