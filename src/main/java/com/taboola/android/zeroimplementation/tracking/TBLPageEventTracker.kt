package com.taboola.android.zeroimplementation.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.taboola.android.utils.TBLLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Forwards "user transitioned into/out of a page" events.
 * A page is an [Activity] instance or, for an [androidx.appcompat.app.AppCompatActivity], a Fragment
 * reported by its [androidx.fragment.app.FragmentManager] recursive callbacks.
 *
 * **SDK filter.** Any Activity or Fragment whose class name
 * starts with `TBL_SDK_PACKAGE_PREFIX` (`com.taboola.android.`) is skipped.
 *
 * Implementation detail [isSdkOwned] is cached per class.
 */
internal class TBLPageEventTracker(application: Application) :
    TBLBaseLifecycleTracker<TBLPageEventTracker.OnPageEventListener>(application) {

    enum class PageEventType { CREATED, DESTROYED }

    interface OnPageEventListener : TBLTrackerListener {
        fun onPageEvent(type: PageEventType)
    }

    // Caches the SDK-ownership result per component class.
    private val sdkOwnedByClass = ConcurrentHashMap<Class<*>, Boolean>()
    /**
     * Returns true when [component]'s class lives under [TBL_SDK_PACKAGE_PREFIX],
     * i.e. it belongs to the SDK rather than the host app.
     */
    private fun isSdkOwned(component: Any): Boolean {
        val cls = component.javaClass
        // On a ConcurrentHashMap, getOrPut may run the block more than once under contention. The
        // result is the same either way, but the debug log can repeat.
        return sdkOwnedByClass.getOrPut(cls) {
            // The trailing dot in the prefix means only classes inside that package tree match.
            // For example, "com.taboola.android.X" matches but "com.taboola.androidx.X" does not.
            val sdkOwned = component.javaClass.name.startsWith(TBL_SDK_PACKAGE_PREFIX)
            if (sdkOwned) {
                TBLLogger.d(TAG, "Will skip SDK-owned ${component.javaClass.simpleName}")
            }
            sdkOwned
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Skipping here also skips fragment registration, so fragments inside an SDK-owned
        // Activity are never reported.
        if (isSdkOwned(activity)) return
        // Register a fragment listener as soon as an AppCompat-style activity appears.
        // The `true` flag enables recursive registration into child FragmentManagers.
        if (activity is androidx.appcompat.app.AppCompatActivity) {
            // Registered once per created Activity. The callbacks belong to that Activity's
            // FragmentManager and go away with it.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
        // Only the event type is dispatched; listeners are not told which page it was.
        dispatch(PageEventType.CREATED)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Filtered the same way as creation, so CREATED and DESTROYED stay paired for each
        // reported page.
        if (isSdkOwned(activity)) return
        dispatch(PageEventType.DESTROYED)
    }

    /**
     * One callbacks object is shared by every Activity's FragmentManager.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (isSdkOwned(f)) return
            dispatch(PageEventType.CREATED)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (isSdkOwned(f)) return
            dispatch(PageEventType.DESTROYED)
        }
    }

    /**
     * Gated-out listeners are skipped for this event but stay subscribed.
     */
    private fun dispatch(eventType: PageEventType) {
        for (listener in listeners) {
            if (!listener.isGatedOut) {
                listener.onPageEvent(eventType)
            }
        }
    }

    private companion object {
        val TAG: String = TBLPageEventTracker::class.java.simpleName
        const val TBL_SDK_PACKAGE_PREFIX = "com.taboola.android."
    }
}
