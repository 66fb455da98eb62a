/*
 * True only when the sticky header overlap in pixels is positive.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

internal suspend fun overlapPxPredicate(overlapPx: Int) = overlapPx > 0
