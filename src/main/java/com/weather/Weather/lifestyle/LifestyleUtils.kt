package com.weather.Weather.lifestyle

/**
 * Helpers of the lifestyle modules' resources.
 */
object LifestyleUtils {

    /**
     * The run index is branded "Go Run": its strings and drawables are named [prefix] followed by
     * "_gorun" (e.g. ic_health_activities_gorun).
     */
    @JvmStatic
    fun getGoRunResourceStringResName(prefix: String): String = prefix + "_gorun"
}
