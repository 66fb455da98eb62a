/*
 * Decodes each ProfileState's entitlements JSON with the store's adapter and emits the map
 * downstream, one emission per state and with no Result wrapper. The decoded map and the raw JSON
 * are also logged at debug level through the store's logger.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Entitlement
import kotlinx.coroutines.flow.FlowCollector

internal class EntitlementsCollector(

    private val downstream: FlowCollector<Map<String, List<Entitlement>>?>,

    private val dataStore: MainProfileDataStore

) : FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {

        val priorJson = value.entitlements

        var entitlements: MutableMap<String, List<Entitlement>>? = null

        // When the JSON is null, decoding and logging are skipped and downstream receives null.
        if (priorJson != null) {
            val priorMap = dataStore.entitlementsAdapter.fromJson(priorJson) as Map<String, List<Entitlement>>?

            // The message is only built when at least one adapter accepts the tag
            val logger = dataStore.logger
            val metaTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.d("MainProfileDataStore", metaTags) }) {
                val message = "saveEntitlements:: priorMap=$priorMap, priorJson=$priorJson"
                for (adapter in logger.adapters) {
                    // Each adapter is checked again here, so only adapters whose filter accepts
                    // the tag get the message.
                    if (adapter.filter.d("MainProfileDataStore", metaTags)) {
                        adapter.d("MainProfileDataStore", metaTags.distinct(), message)
                    }
                }
            }

            // A null decode result also emits null; otherwise downstream gets a mutable copy of
            // the map.
            entitlements = priorMap?.toMutableMap()
        }

        downstream.emit(entitlements)
    }
}
