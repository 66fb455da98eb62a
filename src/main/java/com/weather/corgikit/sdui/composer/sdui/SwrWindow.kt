/*
 * Holds the fresh window and the hard expiry, both in seconds.
 */
package com.weather.corgikit.sdui.composer.sdui

public data class SwrWindow(val freshSeconds: Long, val hardTtlSeconds: Long)
