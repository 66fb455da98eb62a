/*
 * Holds a launch source string and whether it belongs to this session.
 */
package com.weather.corgikit.analytics.util

data class LaunchSource(
    val source: String,
    val isCurrentSessionLaunchSource: Boolean
)
