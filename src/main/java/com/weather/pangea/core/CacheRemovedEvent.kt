/*
 * Carries the key and value of an entry removed from a cache.
 */
package com.weather.pangea.core

data class CacheRemovedEvent<KeyT : Any, ValueT : Any>(
    val key: KeyT,
    val value: ValueT,
)
