/*
 * Exposes one product's entitlement lists as a cold flow derived from profile-state updates.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.Entitlement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntitlementsFlow(
    private val upstream: Flow<ProfileState>,
    private val store: MainProfileDataStore,
    private val productName: String,
) : Flow<List<Entitlement>> {

    /**
     * Every collect call subscribes upstream anew, wrapping the downstream collector once per
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<List<Entitlement>>) =
        upstream.collect(EntitlementsFlowCollector(collector, store, productName))
}
