/*
 * Joins seven separately loaded startup states into one MutableStateFlow<AppState>: each Deferred
 * is awaited and the results go to repository.createRealAppState, whose merged AppState becomes
 * the flow's initial value.
 */
package com.weather.corgikit.context

import com.weather.corgikit.context.stores.SubscriptionState
import com.weather.upsx.model.MapSettings
import com.weather.util.profiling.Profiler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow

private suspend inline fun Profiler.Scope.createAppStateFlow(
    repository: MainAppStateRepository,
    inMemoryState: Deferred<AppState>,
    persistedState: Deferred<AppPersistedState>,
    locationState: Deferred<LocationsState>,
    privacyState: Deferred<PrivacyState>,
    mapSettingsState: Deferred<MapSettings>,
    subscriptionState: Deferred<SubscriptionState>,
    upsxStateStoreState: Deferred<UpsxPersistedState>
): MutableStateFlow<AppState> {
    // The awaits run in argument order, so this returns only once every load has finished; a
    // Deferred that failed rethrows here and no flow is built.
    return MutableStateFlow(
        value = repository.createRealAppState(
            inMemoryState = inMemoryState.await(),
            persistedState = persistedState.await(),
            locationsState = locationState.await(),
            privacyStateStore = privacyState.await(),
            mapSettingsState = mapSettingsState.await(),
            subscriptionState = subscriptionState.await(),
            upsxState = upsxStateStoreState.await()
        )
    )
}
