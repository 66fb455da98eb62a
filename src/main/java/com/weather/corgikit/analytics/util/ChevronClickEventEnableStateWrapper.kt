/*
 * Holds a chevron click enable flag with a timestamp defaulting to construction-time system
 * millis.
 */
package com.weather.corgikit.analytics.util

data class ChevronClickEventEnableStateWrapper(
    val enableState: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
