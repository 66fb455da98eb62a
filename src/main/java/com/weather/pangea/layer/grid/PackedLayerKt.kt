/*
 * Finds the latest non-null time in SunPackedData at or before an instant.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.data.SunPackedData
import kotlin.time.Instant

private const val TAG = "PackedLayer"

internal fun SunPackedData.timeBefore(time: Instant): Instant? {
    return times.asSequence().filterNotNull().filter { it <= time }.maxOrNull()
}
