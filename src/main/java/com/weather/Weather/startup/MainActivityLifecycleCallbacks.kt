package com.weather.Weather.startup

import android.app.Application

/**
 * Implementation class valid for the main version of the app
 */
class MainActivityLifecycleCallbacks(val application: Application) : ActivityLifecycleCallbacks {

    /**
     * list of lifecycle callbacks objects included in the app
     */
    private val all = listOf<Application.ActivityLifecycleCallbacks>()

    /**
     * loop over all lifecycle callbacks and register each with the Application instance
     */
    override fun register() {
        // Every call registers each entry again, so this should run once per Application.
        all.forEach { application.registerActivityLifecycleCallbacks(it) }
    }
}
