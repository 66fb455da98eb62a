/*
 * Notifies observers of app foreground and background changes process-wide, without reference to
 * any SDK instance. onAppForeground and onAppBackground replace the single cached state and
 * snapshot the observers under the observers lock in cacheAndNotify, then call each observer
 * outside the lock. addObserver registers an observer and reads the replay list under the same
 * lock, so an observer being added neither misses a state change nor receives it twice.
 * onModuleSetupCompleted calls stopCaching on the cache.
 */
package com.moengage.core.internal.notifier.appstate

import com.moengage.core.internal.collection.emptyDataMap
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel

object GlobalAppStateNotifier {

    /**
     * Guarded by its own monitor; being a set, re-adding an observer changes nothing.
     */
    private val observers = mutableSetOf<AppStateObserver>()
    private val stateCache = AppStateCache()

    fun onModuleSetupCompleted() {
        try {
            Logger.record { "Core_GlobalAppStateNotifier onModuleSetupCompleted(): " }
            stateCache.stopCaching()
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "Core_GlobalAppStateNotifier onModuleSetupCompleted() : " }
        }
    }

    fun onAppBackground() {
        Logger.record { "Core_GlobalAppStateNotifier onAppBackground() : " }
        val stateData = AppStateData(
            state = AppState.APP_BACKGROUND,
            isAppInForeground = true,
            data = emptyDataMap()
        )

        cacheAndNotify(stateData) {
            // keepOnly replaces the cached state, so after background then foreground, a late
            // observer is replayed only the foreground state.
            stateCache.keepOnly(stateData)
        }
    }

    private fun cacheAndNotify(
        stateData: AppStateData,
        cacheOperation: () -> Unit
    ) {
        try {
            // ---- Safe-area : start
            val dataToNotify = synchronized(observers) {
                // Doing the cache change and the snapshot in one lock lines up with addObserver,
                // so each observer gets this state either live or by replay.
                cacheOperation()
                // Callbacks run on this copy outside the lock, so an observer that adds or clears
                // observers does not change the list being iterated.
                observers.toList()
            }
            // ---- Safe-area : end

            dataToNotify.forEach { observer ->
                notifyObserverSafely(observer, stateData)
            }
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) { "Core_GlobalAppStateNotifier cacheAndNotify() : " }
        }
    }

    fun onAppForeground() {
        Logger.record { "Core_GlobalAppStateNotifier onAppForeground() : " }
        val stateData = AppStateData(
            state = AppState.APP_FOREGROUND,
            isAppInForeground = true,
            data = emptyDataMap()
        )

        cacheAndNotify(stateData) {
            stateCache.keepOnly(stateData)
        }
    }

    fun addObserver(observer: AppStateObserver) {
        try {

            // ---- Safe-area : start
            val dataToReplay = synchronized(observers) {
                // A duplicate add returns an empty list, so an observer already registered is not
                // replayed again.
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
            Logger.record(PlatformLogLevel.error, e) { "Core_GlobalAppStateNotifier addObserver() : " }
        }
    }

    /**
     * Empties the cache outside the lock, then the observers; observers added later get no replay
     * of earlier states.
     */
    fun clearObservers() {
        stateCache.clear()
        synchronized(observers) {
            observers.clear()
        }
    }

    /**
     * Logs an observer's exception instead of propagating it, so the remaining observers are still
     * notified.
     */
    private fun notifyObserverSafely(observer: AppStateObserver, stateData: AppStateData) {
        try {
            observer.onStateChange(stateData)
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) {
                "Core_GlobalAppStateNotifier notifyObserverSafely() : "
            }
        }
    }
}
