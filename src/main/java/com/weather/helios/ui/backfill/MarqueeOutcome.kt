package com.weather.helios.ui.backfill

/**
 * The marquee ad's result for one request.
 */
enum class MarqueeOutcome {
    /**
     * Only Filled disposes the backfill; NoFill and Error both reveal it.
     */
    Filled,
    NoFill,
    Error,
}
