/*
 * Defines a suspending per-page lookup that returns a MetricsConfig or null.
 */
package com.weather.corgikit.sdui.composer.metricsconfig

internal interface MetricsConfigCollator {
    suspend fun getMetricsConfig(pageName: String): MetricsConfig?
}
