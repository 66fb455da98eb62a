/*
 * Supplies Features as an app state store: initialization and the flow both yield an empty
 * Features, and external updates are rejected.
 */
package com.weather.corgikit.context.stores

import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.growthbook.FeaturesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

public open class FeaturesStateStore(private val service: FeaturesService) : AppStateStore<Features> {
    override suspend fun initialize(appInfo: AppInfo, appStateRepository: AppStateRepository): Features = Features()

    override suspend fun update(appState: AppState) {
        // Every update call throws IllegalAccessException, so AppState changes must not be pushed
        // into this store.
        throw IllegalAccessException("This operation is not permitted in this store. This stores updates it's state internally")
    }

    override fun flow(): Flow<Features> = flowOf(Features())
}
