package com.weather.upsx.internal.repository.datastore

import com.weather.purchases.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retrieves billing subscription data as model wrapped as Result.
 *
 * @property flow The upstream flow of profile states.
 * @property store The data store providing the logger and subscription adapter.
 */
internal class SubscriptionResultFlow(
    private val flow: Flow<ProfileState>,
    private val store: MainProfileDataStore) : Flow<Result<Subscription?>> {

    override suspend fun collect(collector: FlowCollector<Result<Subscription?>>) {
        // Parse failures arrive as Result.failure values instead of exceptions, so one bad stored
        // subscription does not end the flow.
        flow.collect(SubscriptionResultFlowCollector(collector, store))
    }

}
