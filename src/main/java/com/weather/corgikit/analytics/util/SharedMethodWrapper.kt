/*
 * Pairs a share method with its creation time in epoch milliseconds.
 */
package com.weather.corgikit.analytics.util

data class SharedMethodWrapper(val sharedMethod: String, val timestamp: Long = System.currentTimeMillis())
