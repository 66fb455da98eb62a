/*
 * Contract exposing a single init method with no parameters or result.
 */
package com.weather.corgikit.analytics.util

interface AnalyticsExperimentsHandler {
    fun init()
}
