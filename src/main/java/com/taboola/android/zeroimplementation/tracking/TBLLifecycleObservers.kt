package com.taboola.android.zeroimplementation.tracking

import android.app.Application

/**
 * Bundle of the SDK's lifecycle trackers, all registered on the same [application].
 * Consumers subscribe to the specific tracker they need:
 * * [currentActivityTracker] — the currently resumed [android.app.Activity].
 * * [appForegroundBackgroundTracker] — App-wide BG/FG transitions.
 * * [pageEventTracker] — `Activity`/`Fragment` creation + destruction.
 */
internal class TBLLifecycleObservers(val application: Application) {
    /**
     * Each constructor registers its own lifecycle callbacks on the application, in this
     * declaration order.
     */
    val currentActivityTracker = TBLCurrentActivityTracker(application)
    val appForegroundBackgroundTracker = TBLAppForegroundBackgroundTracker(application)
    val pageEventTracker = TBLPageEventTracker(application)
}
