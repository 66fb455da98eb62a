package com.weather.Weather.startup

/**
 * Base interface describing what an ActivityLifecycleCallbacks should do
 */
interface ActivityLifecycleCallbacks {
    /**
     * register an Activity's lifecycle callbacks with Application
     */
    fun register()
}
