/*
 * Gives Moshi an ImmutableMapAdapter for parameterized ImmutableMap types and null for anything
 * else. Nested ImmutableMap values are handled by calling create recursively instead of asking
 * Moshi.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.collections.immutable.ImmutableMap

object ImmutableMapMoshiAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? =
        if (ImmutableMap::class.java.isAssignableFrom(type.rawType) && type is ParameterizedType) {
            val keyType = type.actualTypeArguments[0]
            val valueType = type.actualTypeArguments[1]
            // Key and value adapters are looked up by raw class, so generic arguments of the key
            // and of non-map values are not used.
            val keyAdapter = moshi.adapter<Any>(keyType.rawType)
            // For example, ImmutableMap<String, ImmutableMap<String, Int>> yields an outer adapter
            // whose value adapter is itself an ImmutableMapAdapter for the inner map type.
            val valueAdapter = if (ImmutableMap::class.java.isAssignableFrom(valueType.rawType)) {
                create(valueType, mutableSetOf(), moshi) as JsonAdapter<Any>
            } else {
                moshi.adapter<Any?>(valueType.rawType).nullSafe()
            }
            ImmutableMapAdapter(keyAdapter, valueAdapter).nullSafe()
        } else {
            null
        }
}
