package com.weather.helios.ui.backfill

/**
 * Which body a backfill slot renders: [Web] or [Native].
 */
enum class BackfillPath {
    /**
     * Native is the fallback whenever no web type resolves or web cannot render.
     */
    Web,
    Native,
}
