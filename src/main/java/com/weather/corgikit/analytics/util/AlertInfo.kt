/*
 * Holds an alert's title and page key; either may be null.
 */
package com.weather.corgikit.analytics.util

data class AlertInfo(val title: String?, val pageKey: String?)
