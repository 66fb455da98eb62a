/*
 * Notifies observers of app foreground and background changes for a single SDK instance, built on
 * BaseNotifier under the tag Core_AppStateNotifier. onAppForeground and onAppBackground build an
 * AppStateData and hand it to notifyObservers. This class supplies the overrides for caching,
 * replay, stopping the cache and delivering to one observer. The companion keeps one notifier per
 * instance id.
 */
package com.moengage.core.internal.notifier.appstate

import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.collection.emptyDataMap
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.BaseNotifier

internal class AppStateNotifier(
    sdkInstance: SdkInstance
) : BaseNotifier<AppStateData, AppStateObserver>(sdkInstance, "Core_AppStateNotifier") {

    private val appStateCache = AppStateCache()

    override fun cachedStateForReplay(): List<AppStateData> {
        return appStateCache.getForReplay()
    }

    override fun stopCaching() {
        appStateCache.stopCaching()
    }

    override fun notifyStateChange(observer: AppStateObserver, data: AppStateData) {
        observer.onStateChange(data)
    }

    /**
     * Both states replace whatever is cached, so a new observer is replayed only the latest app
     * state.
     */
    override fun updateCache(data: AppStateData) {
        when (data.state) {
            AppState.APP_FOREGROUND, AppState.APP_BACKGROUND -> appStateCache.keepOnly(data)
        }
    }

    fun onAppBackground() {
        val stateData = AppStateData(
            state = AppState.APP_BACKGROUND,
            isAppInForeground = true,
            data = emptyDataMap()
        )
        notifyObservers(stateData)
    }

    fun onAppForeground() {
        val stateData = AppStateData(
            state = AppState.APP_FOREGROUND,
            isAppInForeground = true,
            data = emptyDataMap()
        )
        notifyObservers(stateData)
    }

    companion object {
        private val appStateNotifiers = CachedInstanceProvider<AppStateNotifier>()

        internal fun getAppStateNotifier(sdkInstance: SdkInstance): AppStateNotifier {
            // Returns the notifier already stored for this instance id or creates one; after
            // removeInstance, the next call creates a fresh notifier with its own new cache.
            return appStateNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
                AppStateNotifier(sdkInstance)
            }
        }

        internal fun removeInstance(instanceId: String) {
            appStateNotifiers.removeInstance(instanceId)
        }
    }
}
