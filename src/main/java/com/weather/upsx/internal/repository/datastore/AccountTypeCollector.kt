/*
 * Turns each ProfileState into one Result.success holding an AccountType, matched against the
 * state's account type ignoring case.
 */
package com.weather.upsx.internal.repository.datastore

import kotlin.Result
import kotlinx.coroutines.flow.FlowCollector

internal class AccountTypeCollector(

    private val downstream: FlowCollector<Result<AccountType>>,

) : FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {

        val types = AccountType.values()
        // A null or unmatched accountType matches no key, so the first value's default is used.
        val entry = types.find {
            it.key.lowercase() == value.accountType?.lowercase()
        } ?: types.first().default

        downstream.emit(Result.success(entry))
    }
}
