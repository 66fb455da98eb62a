/*
 * Wraps a flow of subscription sources so that collecting it sends each source through a
 * SubscriptionMapCollector bound to the repository, which passes subscriptions on to the
 * downstream collector.
 */
package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionMapFlow(
    private val upstream: Flow<SubscriptionSource>,
    private val repository: MainProfileRepository
) : Flow<Subscription> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Subscription>) {
        // A new collector is built on every collect call.
        upstream.collect(
            SubscriptionMapCollector(
                repository = repository,
                subscriptionCollector = collector
            ) as FlowCollector<SubscriptionSource>
        )
    }
}
