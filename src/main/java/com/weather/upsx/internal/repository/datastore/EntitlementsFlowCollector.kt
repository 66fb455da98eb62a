package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Entitlement
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that obtains the entitlements JSON from the store,
 * converts it to a map, and extracts entitlements for a single product.
 * The map structure is `{ productName: [Entitlement, ...], ... }`.
 * If called before they have been set or if the called product has no entitlements,
 * an empty list is emitted.
 */
internal class EntitlementsFlowCollector(
    private val collector: FlowCollector<List<Entitlement>>,
    private val store: MainProfileDataStore,
    private val productName: String,
) : FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) =
        collector.emit(
            value.entitlements?.let {
                // The !! throws if the adapter yields null for the stored JSON, and that exception
                // reaches the downstream collector instead of an empty list.
                val entitlementsMap = store.entitlementsAdapter.fromJson(it)!!.also { map ->
                    store.logger.d("MainProfileDataStore", LoggingMetaTags.upsx) {
                        "getEntitlements:: entitlementsJson=$it entitlementsMap=$map"
                    }
                }
                // The map values are untyped, so the cast relies on the adapter having built
                // Entitlement lists. A product missing from the map gives an empty list.
                @Suppress("UNCHECKED_CAST")
                (entitlementsMap[productName] as List<Entitlement>?) ?: emptyList()
            } ?: emptyList()
        )
}
