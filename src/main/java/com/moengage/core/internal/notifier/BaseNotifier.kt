/*
 * Delivers data to a set of observers through a subclass's notifyStateChange, and wraps each step
 * in try/catch so one failing observer or hook never stops the rest or reaches the caller.
 * Subclasses may cache data in updateCache and replay it to newly added observers through
 * cachedStateForReplay until onModuleSetupCompleted calls stopCaching. Because adding an observer
 * and updating the cache both lock the observer set, an observer either receives cached data by
 * replay or is in the snapshot taken for that notification.
 */
package com.moengage.core.internal.notifier

import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.logger.PlatformLogLevel

public abstract class BaseNotifier<R : BaseData, T : BaseObserver>(
    private val sdkInstance: SdkInstance,
    public val tag: String
) {
    /**
     * A set, so a duplicate observer is held once; guarded by locking on itself.
     */
    private val observers = mutableSetOf<T>()

    public fun addObserver(observer: T) {
        try {
            sdkInstance.logger.print { "$tag addObserver(): " }
            // Only a newly added observer gets the cached state replayed to it.
            val cachedState = synchronized(observers) {
                if (observers.add(observer)) cachedStateForReplay() else emptyList()
            }
            // Replay runs outside the lock, so a slow observer never blocks other notifiers.
            cachedState.forEach { data ->
                notifyObserverSafely(observer, data)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag addObserver() : " }
        }
    }

    public abstract fun notifyStateChange(observer: T, data: R)

    public open fun cachedStateForReplay(): List<R> {
        return emptyList()
    }

    /**
     * Runs while the observer lock is held.
     */
    public open fun updateCache(data: R) {}

    public open fun stopCaching() {}

    public fun notifyObserverSafely(observer: T, data: R) {
        try {
            notifyStateChange(observer, data)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag notifyObserverSafely() : " }
        }
    }

    public fun notifyObservers(data: R) {
        try {
            sdkInstance.logger.print { "$tag notifyObservers() : Notifying observers - $data" }
            val copyOfObservers = synchronized(observers) {
                updateCache(data)
                // A snapshot lets delivery run unlocked while observers keep being added.
                observers.toList()
            }
            copyOfObservers.forEach { observer ->
                notifyObserverSafely(observer, data)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag notifyObservers() : " }
        }
    }

    public fun onModuleSetupCompleted() {
        try {
            sdkInstance.logger.print { "$tag onModuleSetupCompleted(): " }
            stopCaching()
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag onModuleSetupCompleted() : " }
        }
    }
}
