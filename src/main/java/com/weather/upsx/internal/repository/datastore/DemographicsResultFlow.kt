package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retrieves subset of user profile data as Result.
 *
 * @property flow The upstream flow of profile states.
 */
internal class DemographicsResultFlow(private val flow: Flow<ProfileState>): Flow<Result<UserDemographics>> {

    override suspend fun collect(collector: FlowCollector<Result<UserDemographics>>) {
        // A missing email, user ID or first name yields a failure Result for that state without
        // ending the flow.
        flow.collect(DemographicsResultFlowCollector(collector))
    }

}
