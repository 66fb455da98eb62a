/*
 * Answers every page name with a new, empty MetricsConfig and never returns null.
 */
package com.weather.corgikit.sdui.composer.metricsconfig

internal class StubbedMetricsConfigCollator : MetricsConfigCollator {

    override suspend fun getMetricsConfig(pageName: String): MetricsConfig = MetricsConfig()
}
