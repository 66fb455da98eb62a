/*
 * Exposes an upstream ProfileState flow as a flow of UserPreferencesLocal results for one fixed
 * user type. Each collect call starts a fresh collection of upstream through a new
 * UserPreferencesCollector, which builds one result per state.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.internal.repository.datastore.model.UserPreferencesLocal
import com.weather.upsx.model.CurrentUserType
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserPreferencesFlow(
    private val upstream: Flow<ProfileState>,
    private val userType: CurrentUserType,
    private val store: MainProfileDataStore
) : Flow<Result<UserPreferencesLocal?>> {

    override suspend fun collect(collector: FlowCollector<Result<UserPreferencesLocal?>>) {
        upstream.collect(UserPreferencesCollector(collector, userType, store))
    }
}
