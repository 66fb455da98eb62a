/*
 * Turns each ProfileState into one Result.success list of AppPartner, decoded from the state's
 * JSON text by the store's appPartners adapter.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.AppPartner
import kotlin.Result
import kotlinx.coroutines.flow.FlowCollector

internal class AppPartnersCollector(

    private val downstream: FlowCollector<Result<List<AppPartner>>>,

    private val dataStore: MainProfileDataStore

) : FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {
        // Null or blank JSON, or a null decode result, gives an empty list rather than a failure.
        downstream.emit(
            Result.success(
                value.appPartners
                    ?.takeIf { it.isNotBlank() }
                    ?.run { dataStore.appPartnersAdapter.fromJson(this) as List<AppPartner>? }
                    ?: emptyList()
            )
        )
    }
}
