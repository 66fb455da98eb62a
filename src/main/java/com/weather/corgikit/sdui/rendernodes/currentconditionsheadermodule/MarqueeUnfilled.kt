/*
 * Groups the header background, display state and backfill state for a marquee that was not filled
 * into one value.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.view.IMDisplayState
import com.weather.helios.ui.backfill.ImBackfillState

/**
 * Being a data class, equality and copy cover all three fields.
 */
data class MarqueeUnfilled(
    val headerBackground: ExpandableHeaderBackground,
    val imDisplay: IMDisplayState,
    val backfill: ImBackfillState
)
