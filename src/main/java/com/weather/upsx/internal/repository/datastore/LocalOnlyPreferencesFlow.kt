/*
 * Turns profile-state updates into local-only preference results for the user type given at
 * construction.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.internal.repository.datastore.model.LocalOnlyPreferences
import com.weather.upsx.model.CurrentUserType
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocalOnlyPreferencesFlow(
    private val upstream: Flow<ProfileState>,
    private val store: MainProfileDataStore,
    private val userType: CurrentUserType,
) : Flow<Result<LocalOnlyPreferences>> {

    /**
     * Each collection subscribes upstream anew, so using a different user type needs a new flow
     * instance.
     */
    override suspend fun collect(collector: FlowCollector<Result<LocalOnlyPreferences>>) =
        upstream.collect(LocalOnlyPreferencesFlowCollector(collector, store, userType))
}
