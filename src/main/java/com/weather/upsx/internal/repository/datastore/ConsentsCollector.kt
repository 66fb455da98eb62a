/*
 * Relays each ProfileState's consents downstream as a List wrapped in Result.success, with exactly
 * one emission per state and no filtering.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.Consent
import kotlin.Result
import kotlinx.coroutines.flow.FlowCollector

internal class ConsentsCollector(

    private val downstream: FlowCollector<Result<List<Consent>>>

) : FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {
        downstream.emit(Result.success(value.consents.toList()))
    }
}
