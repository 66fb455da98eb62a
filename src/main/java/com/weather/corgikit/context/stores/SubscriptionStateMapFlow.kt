/*
 * Turns a stream of possibly null subscriptions into subscription states, collecting the source
 * only when this flow is itself collected.
 */
package com.weather.corgikit.context.stores

import com.weather.purchases.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionStateMapFlow(
    private val source: Flow<Subscription?>,
) : Flow<SubscriptionState> {

    override suspend fun collect(collector: FlowCollector<SubscriptionState>) {
        source.collect { subscription ->
            val subState = subscription
                ?.let { if (it.isActive) SubscriptionState(
                    listOf(it.product.name),
                    listOf(it.product.id),
                ) else null }
                ?: SubscriptionState(listOf("null_state"), listOf("null_state"))
            // A null or inactive subscription becomes a state whose name and id lists each hold
            // only "null_state"; an active one contributes its product name and id.
            collector.emit(subState)
        }
    }
}
