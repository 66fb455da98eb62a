/*
 * Carries the settings a performance service is set up with; data collection is on by default.
 */
package com.weather.performance

data class PerformanceConfig(
    val isDataCollectionEnabled: Boolean = true,
    val buildType: String = "",
)
