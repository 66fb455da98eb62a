/*
 * Keeps a weak reference to the most recently resumed Activity, set on resume and cleared only
 * when that same instance pauses. Each resume is passed to every listener right away, and a newly
 * subscribed listener also gets the current Activity in a later main-thread post.
 */
package com.taboola.android.zeroimplementation.tracking

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.taboola.android.utils.TBLLogger
import java.lang.ref.WeakReference

/**
 * Tracks the current resumed `Activity` using [Application.ActivityLifecycleCallbacks] and notifies listeners when an Activity resumes.
 */
class TBLCurrentActivityTracker(application: Application) :
    TBLBaseLifecycleTracker<TBLCurrentActivityTracker.OnActivityResumedListener>(application) {

    interface OnActivityResumedListener {
        fun onActivityResumed(activity: Activity)
    }

    /**
     * Weak, so the tracker does not keep a finished Activity alive; reads can return null once it
     * is collected.
     */
    @Volatile
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Replayed callbacks run on the main thread after subscribe has returned, never inside it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        for (listener in listeners) {
            listener.onActivityResumed(activity)
        }
    }

    override fun subscribe(listener: OnActivityResumedListener) {
        // Checked before super.subscribe adds the listener, so a duplicate subscribe replays
        // nothing.
        val wasNew = !listeners.contains(listener)
        super.subscribe(listener)
        if (wasNew) {
            // Replay current activity if one is already resumed.
            currentActivity?.let { activity ->
                mainHandler.post { listener.onActivityResumed(activity) }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity check: if another Activity has already replaced the reference, pausing the old
        // one leaves it in place.
        if (currentActivityRef?.get() === activity) {
            // Only clear if the paused activity is the one we're tracking.
            currentActivityRef = null
        } else {
            TBLLogger.d(TAG, "Paused ${activity.javaClass.simpleName} differs from tracked; leaving currentActivityRef intact")
        }
    }

    companion object {
        private const val TAG = "TBLCurrentActivityTracker"
    }
}
