/*
 * Wraps an upstream Flow of ProfileState so that collecting it yields each state's consents. Each
 * collect call hands the conversion of every state to a new ConsentsCollector.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.Consent
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConsentsFlow(
    private val upstream: Flow<ProfileState>

) : Flow<Result<List<Consent>>> {

    override suspend fun collect(collector: FlowCollector<Result<List<Consent>>>) {
        upstream.collect(
            ConsentsCollector(
                downstream = collector
            )
        )
    }
}
