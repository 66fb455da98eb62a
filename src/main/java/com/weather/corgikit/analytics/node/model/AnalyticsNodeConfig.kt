/*
 * Holds a named config entry with a boolean flag for each event name.
 */
package com.weather.corgikit.analytics.node.model

data class AnalyticsNodeConfig(val id: String, val name: String, val events: Map<String, Boolean>)
