package com.weather.pangea.source

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.GeoBounds
import kotlin.time.Instant

/**
 * A source that can be used offline.
 */

@ExperimentalPangeaApi
interface Offlineable {
    /**
     * Calculates units of work that need to be accomplished in order to prep an offline-able source
     *
     * @param bounds geographic boundaries
     * @param zoomLevels zoom levels
     * @param times time range
     */
    @ExperimentalPangeaApi
    fun calculateOfflineUnits(bounds: GeoBounds, zoomLevels: List<Int>, times: ComparableRange<Instant>): List<OfflineUnit>
}
