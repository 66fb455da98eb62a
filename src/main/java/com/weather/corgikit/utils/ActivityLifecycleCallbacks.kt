/*
 * Lets app code register activity lifecycle listeners through register. LifeCycleCallbacks adds an
 * onRegistered hook, and DefaultLifeCycleCallbacks supplies empty bodies for every platform
 * callback, so a subclass overrides only what it needs.
 */
package com.weather.corgikit.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Wrapper for [Application.ActivityLifecycleCallbacks] to allow registering activity listeners.
 * */
interface ActivityLifecycleCallbacks {
    fun register()

    /**
     * onRegistered belongs to this layer and is not a platform callback, so only the host that
     * registers the listener calls it.
     */
    interface LifeCycleCallbacks : Application.ActivityLifecycleCallbacks {
        fun onRegistered()
    }

    abstract class DefaultLifeCycleCallbacks : LifeCycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
