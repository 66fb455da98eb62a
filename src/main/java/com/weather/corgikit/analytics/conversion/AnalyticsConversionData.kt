/*
 * Immutable snapshot of three attribution fields, any of which may be absent.
 */
package com.weather.corgikit.analytics.conversion

data class AnalyticsConversionData(val afStatus: String?, val campaign: String?, val mediaSource: String?)
