/*
 * Clamps a frame index into 1..length, treating zero length as 1, then moves the playhead.
 */
package com.weather.corgikit.maps.timeline

import com.weather.pangea.time.Playhead

internal fun Playhead.moveInRange(targetIndex: Int) {
    val max = length.coerceAtLeast(1)
    move(targetIndex.coerceIn(1, max))
}
