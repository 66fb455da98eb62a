/*
 * Adapts a Flow of ProfileState into a Flow of Result<AccountType>. Each collect subscribes to
 * upstream anew and routes every state through a new AccountTypeCollector.
 */
package com.weather.upsx.internal.repository.datastore

import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountTypeFlow(

    private val upstream: Flow<ProfileState>

) : Flow<Result<AccountType>> {

    override suspend fun collect(collector: FlowCollector<Result<AccountType>>) {
        upstream.collect(
            AccountTypeCollector(
                downstream = collector
            )
        )
    }
}
