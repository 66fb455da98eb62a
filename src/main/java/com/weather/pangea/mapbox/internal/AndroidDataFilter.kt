/*
 * Runs block exactly once with this DataFilter, then closes it through AutoCloseable.use even if
 * block throws; the contract lets callers initialise vals inside block.
 */
package com.weather.pangea.mapbox.internal

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
@Suppress("NOTHING_TO_INLINE")
internal inline fun <TypeT> DataFilter.use(block: (DataFilter) -> TypeT): TypeT {
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }

    return (this as AutoCloseable).use { block(this) }
}
