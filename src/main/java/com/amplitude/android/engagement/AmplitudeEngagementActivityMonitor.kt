/*
 * Tracks the process's currently resumed Activity and tells subscribed listeners when it changes.
 * Once initialize registers it with the Application, lifecycle callbacks drive it:
 * onActivityResumed stores a weak reference and notifies every listener only when the resumed
 * activity differs from the stored one. reset unregisters the callbacks and clears the reference,
 * so after a later initialize the next resume counts as a change.
 */
package com.amplitude.android.engagement

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger
import java.lang.ref.WeakReference

internal object AmplitudeEngagementActivityMonitor : ActivityMonitor,
    Application.ActivityLifecycleCallbacks {
    private val activityMonitorListener = hashSetOf<ActivityMonitorListener>()
    private var _isPaused: Boolean = false
    /**
     * Held weakly so the monitor never keeps a finished Activity alive; getActivity returns null
     * once it is collected.
     */
    private var activityWeakReference: WeakReference<Activity>? = null

    override fun getActivity(): Activity? = activityWeakReference?.get()

    override fun subscribe(listener: ActivityMonitorListener) {
        this.activityMonitorListener.add(listener)
    }

    override fun unsubscribe(listener: ActivityMonitorListener) {
        this.activityMonitorListener.remove(listener)
    }

    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun reset(application: Application) {
        logger.debug { "AmplitudeEngagementActivityMonitor#reset()" }
        application.unregisterActivityLifecycleCallbacks(this)
        _isPaused = true
        activityWeakReference = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        logger.debug { "AmplitudeEngagementActivityMonitor#onActivityResumed()" }
        _isPaused = false

        // Resuming the activity already stored, for example on returning from background, sends no
        // notification.
        if (getActivity() != activity) {
            logger.debug { "-- Activity changed, notifying subscribers" }
            this.activityWeakReference = WeakReference(activity)
            for (listener in this@AmplitudeEngagementActivityMonitor.activityMonitorListener) {
                listener.onActivityChanged(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        _isPaused = true
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
