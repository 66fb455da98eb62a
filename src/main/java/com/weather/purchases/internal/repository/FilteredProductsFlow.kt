/*
 * Wraps a Boolean flow so that each collection builds a fresh FilteredProductsCollector around the
 * caller's collector and collects the source through it.
 */
package com.weather.purchases.internal.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the `true` values of [source].
 */
class FilteredProductsFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val filteringCollector = FilteredProductsCollector(collector)
        source.collect(filteringCollector)
    }
}
