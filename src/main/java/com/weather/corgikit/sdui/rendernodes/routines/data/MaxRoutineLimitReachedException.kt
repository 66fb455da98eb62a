/*
 * Signals a routine count at its cap, defaulting the cap to 50.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

class MaxRoutineLimitReachedException(
    val currentCount: Int,
    val maxLimit: Int = 50,
) : Exception("Maximum routine limit reached: $currentCount/$maxLimit")
