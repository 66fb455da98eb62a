/*
 * Exposes profile states as a Flow of decoded AppPartner lists. Every collect starts a fresh
 * collection of upstream through an AppPartnersCollector that uses this store's adapter.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.AppPartner
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppPartnersFlow(
    private val upstream: Flow<ProfileState>,

    private val store: MainProfileDataStore

) : Flow<Result<List<AppPartner>>> {

    override suspend fun collect(collector: FlowCollector<Result<List<AppPartner>>>) {
        upstream.collect(
            AppPartnersCollector(
                downstream = collector,
                dataStore = this.store
            )
        )
    }
}
