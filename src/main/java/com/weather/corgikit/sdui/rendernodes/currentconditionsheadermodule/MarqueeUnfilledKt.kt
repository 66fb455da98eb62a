package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.view.IMDisplayState
import com.weather.helios.ui.backfill.ImBackfillState
import com.weather.helios.ui.backfill.MarqueeOutcome

/**
 * Display state for a marquee that was not requested
 */
fun marqueeNotRequested(
    imDisplay: IMDisplayState
): IMDisplayState =
    imDisplay
        .copy(
            displayed = false,
            loadingComplete = true
    )

/**
 * Normal header background with the backfill for the given outcome
 */
fun marqueeUnfilled(
    imDisplay: IMDisplayState,
    backfill: ImBackfillState,
    outcome: MarqueeOutcome
): MarqueeUnfilled =
    MarqueeUnfilled(
        headerBackground = ExpandableHeaderBackground.NORMAL,
        imDisplay = imDisplay
            .copy(
                loadingComplete = true
            ),
        backfill = backfill.on(outcome)
    )
