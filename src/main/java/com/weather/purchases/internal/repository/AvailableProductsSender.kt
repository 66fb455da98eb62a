/*
 * Forwards each list a flow emits into a producer's channel, checking that the producer is still
 * active before every send.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.api.Product
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

private class AvailableProductsSender(
    private val scope: ProducerScope<List<Product>>
) : FlowCollector<List<Product>> {
    override suspend fun emit(value: List<Product>) {
        scope.ensureActive()
        scope.send(value)
    }
}
