/*
 * Wraps an upstream ProfileState flow so that each collect runs it through a new
 * PurchaseTokenCollector, yielding one token Result per state.
 */
package com.weather.upsx.internal.repository.datastore

import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseTokenFlow(
    private val upstream: Flow<ProfileState>,
    private val store: MainProfileDataStore
) : Flow<Result<String?>> {

    override suspend fun collect(collector: FlowCollector<Result<String?>>) {
        upstream.collect(PurchaseTokenCollector(collector, store))
    }
}
