/*
 * Contract shared by the state stores. initialize builds and returns the starting value, flow
 * exposes it, update writes from an AppState, and startInternalUpdates does nothing by default.
 */
package com.weather.corgikit.context.stores

import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository

import kotlinx.coroutines.flow.Flow

public interface AppStateStore<Type> {
    public suspend fun update(appState: AppState)

    public fun startInternalUpdates(appState: AppStateRepository) { }

    public fun flow(): Flow<Type>

    public suspend fun initialize(appInfo: AppInfo, appStateRepository: AppStateRepository): Type
}
