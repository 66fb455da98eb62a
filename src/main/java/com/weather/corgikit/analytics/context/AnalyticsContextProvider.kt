/*
 * Supplies a map of analytics context data through one suspending call.
 */
package com.weather.corgikit.analytics.context

interface AnalyticsContextProvider {
    suspend fun getContextData(): Map<String, Any?>
}
