/*
 * Pairs a URL with a timestamp that defaults to the creation time in epoch milliseconds.
 */
package com.weather.corgikit.analytics.util

data class HyperLinkWrapper(
    val url: String,
    val timestamp: Long = System.currentTimeMillis()
)
