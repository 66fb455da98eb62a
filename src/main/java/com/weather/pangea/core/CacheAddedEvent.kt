/*
 * Carries a cache insertion's key, new value and any replaced value.
 */
package com.weather.pangea.core

data class CacheAddedEvent<KeyT : Any, ValueT : Any>(
    val key: KeyT,
    val value: ValueT,
    val previous: ValueT?,
)
