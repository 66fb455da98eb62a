package com.taboola.android.zeroimplementation.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared base for the SDK's tracker family.
 *
 * Concrete trackers
 * register as [Application.ActivityLifecycleCallbacks] and fan-out derived events to their own [subscribe]d listeners, typed by the concrete tracker's
 * listener interface.
 */
abstract class TBLBaseLifecycleTracker<L : Any>(application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Copy-on-write lets subclasses iterate while listeners subscribe or unsubscribe, without a
     * ConcurrentModificationException.
     */
    val listeners = CopyOnWriteArrayList<L>()

    init {
        // Registered for every Activity in the process from construction on. Events before
        // construction are never seen.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Empty defaults, so each tracker overrides only the callbacks it derives events from.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /** Adds [listener] unless it is already subscribed. Subclasses may override to do more on subscription - they should call [super.subscribe] for dedup + add. */
    open fun subscribe(listener: L) {
        // Deduplicated by equals, so subscribing the same listener twice still delivers each event
        // once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    open fun unsubscribe(listener: L) {
        listeners.remove(listener)
    }

}
