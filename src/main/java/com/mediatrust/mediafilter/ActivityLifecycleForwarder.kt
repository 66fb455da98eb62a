package com.mediatrust.mediafilter

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * An [Application.ActivityLifecycleCallbacks] that forwards only [onActivityCreated] to a callback,
 * ignoring all other lifecycle events.
 *
 * @param onCreated Called with each newly created [Activity].
 */
internal class ActivityLifecycleForwarder(
    private val onCreated: (Activity) -> Unit
) : Application.ActivityLifecycleCallbacks {
    /**
     * The framework calls this from within the activity's onCreate, so the view hierarchy may not
     * be fully built yet.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreated(activity)
    }

    /**
     * These callbacks are abstract in the interface, so they need empty bodies.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
