/*
 * Presents upstream ProfileState values as a Flow of nullable entitlement maps. Each collect wraps
 * the given collector in an EntitlementsCollector bound to this store, whose adapter and logger it
 * uses.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.Entitlement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntitlementsFlow(
    private val upstream: Flow<ProfileState>,

    private val store: MainProfileDataStore
) : Flow<Map<String, List<Entitlement>>?> {

    override suspend fun collect(collector: FlowCollector<Map<String, List<Entitlement>>?>) {
        upstream.collect(
            EntitlementsCollector(
                downstream = collector,
                dataStore = this.store
            )
        )
    }
}
