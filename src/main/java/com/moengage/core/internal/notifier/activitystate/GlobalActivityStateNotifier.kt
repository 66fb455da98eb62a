/*
 * Keeps one process-wide set of activity lifecycle observers and a cache of recent activity
 * states, so that observers registered late still receive earlier states. Both
 * onActivityStateChange overloads build an ActivityStateData and pass it to cacheAndNotify. That
 * method updates the cache and snapshots the observers under the observers lock, then calls each
 * observer outside the lock. addObserver adds an observer and reads the replay list under the same
 * lock, so a state change is never both replayed and delivered live to an observer, nor missed by
 * it. onModuleSetupCompleted calls stopCaching on the cache.
 */
package com.moengage.core.internal.notifier.activitystate

import android.app.Activity
import android.content.Intent
import com.moengage.core.internal.notifier.getActivityStateData
import com.moengage.core.internal.notifier.getOnNewIntentStateData
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel

object GlobalActivityStateNotifier {

    /**
     * Guarded by its own monitor: every change to this set, and every cache change that must line
     * up with it, happens inside synchronized(observers); being a set, adding the same observer
     * twice changes nothing.
     */
    private val observers = mutableSetOf<ActivityStateObserver>()
    private val stateCache = ActivityStateCache()

    /**
     * Errors from stopping the cache are logged and swallowed, so the caller never sees them.
     */
    fun onModuleSetupCompleted() {
        try {
            Logger.record { "Core_GlobalActivityStateNotifier onModuleSetupCompleted(): " }
            stateCache.stopCaching()
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) {
                "Core_GlobalActivityStateNotifier onModuleSetupCompleted() : "
            }
        }
    }

    /**
     * The activity itself is used only to trim the cache; observers receive the data extracted by
     * getActivityStateData.
     */
    fun onActivityStateChange(state: ActivityState, activity: Activity) {
        Logger.record { "Core_GlobalActivityStateNotifier onActivityStateChange() : $state and $activity" }
        val stateData = ActivityStateData(
            state = state,
            shouldHandleAsync = false,
            data = activity.getActivityStateData()
        )

        cacheAndNotify(stateData) {
            // Stopped or destroyed activities are trimmed from the cache, other states are cached.
            when (state) {
                ActivityState.STOPPED, ActivityState.DESTROYED -> stateCache.trim(activity)

                else -> stateCache.add(stateData)
            }
        }
    }

    private fun cacheAndNotify(
        stateData: ActivityStateData,
        cacheOperation: () -> Unit
    ) {
        try {
            // ---- Safe-area : start
            val dataToNotify = synchronized(observers) {
                // Running the cache change and taking the snapshot under one lock pairs with
                // addObserver: an observer added earlier gets this state live, and one added later
                // gets it through replay.
                cacheOperation()
                // Observers are called on this copy after the lock is released, so callbacks never
                // run while the lock is held, and an observer that adds or clears observers cannot
                // alter the list being iterated.
                observers.toList()
            }
            // ---- Safe-area : end

            dataToNotify.forEach { observer ->
                notifyObserverSafely(observer, stateData)
            }
        } catch (throwable: Throwable) {
            // Per-observer failures are already caught in notifyObserverSafely, so anything
            // reaching here comes from the cache operation or the snapshot.
            Logger.record(PlatformLogLevel.error, throwable) {
                "Core_GlobalActivityStateNotifier cacheAndNotify() : "
            }
        }
    }

    fun addObserver(observer: ActivityStateObserver) {
        try {
            // ---- Safe-area : start
            val dataToReplay = synchronized(observers) {
                // Only a newly added observer is replayed; a duplicate add yields an empty list,
                // so it is not sent cached states twice.
                if (observers.add(observer)) {
                    stateCache.getForReplay()
                } else emptyList()
            }
            // ---- Safe-area : end

            // Replay the cached states to the newly added observer.
            dataToReplay.forEach { stateData ->
                notifyObserverSafely(observer, stateData)
            }
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "Core_GlobalActivityStateNotifier addObserver() : " }
        }
    }

    /**
     * After this, observers added later get no replay of earlier states; the cache is cleared
     * outside the observer lock.
     */
    fun clearObservers() {
        stateCache.clear()
        synchronized(observers) {
            observers.clear()
        }
    }

    /**
     * For Intent-based events the state is always added to the cache and never trimmed.
     */
    fun onActivityStateChange(state: ActivityState, intent: Intent) {
        Logger.record { "Core_GlobalActivityStateNotifier onActivityStateChange() : $state and $intent" }
        val stateData = ActivityStateData(
            state = state,
            shouldHandleAsync = true,
            data = intent.getOnNewIntentStateData()
        )

        cacheAndNotify(stateData) {
            stateCache.add(stateData)
        }
    }

    /**
     * Catches each observer's exception, so the calling loop continues with the remaining
     * observers.
     */
    private fun notifyObserverSafely(observer: ActivityStateObserver, stateData: ActivityStateData) {
        try {
            observer.onStateChange(stateData)
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) {
                "Core_GlobalActivityStateNotifier notifyObserverSafely() : "
            }
        }
    }
}
