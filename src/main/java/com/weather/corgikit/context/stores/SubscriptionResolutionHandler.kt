/*
 * Passes each subscription resolution to the subscription state store, together with the app state
 * repository the store applies it against.
 */
package com.weather.corgikit.context.stores

import com.weather.corgikit.context.AppStateRepository
import com.weather.upsx.SubscriptionResolution

class SubscriptionResolutionHandler(
    private val store: SubscriptionStateStore,
    private val repository: AppStateRepository,
) {
    suspend operator fun invoke(resolution: SubscriptionResolution) {
        store.applyResolution(resolution, repository)
    }
}
