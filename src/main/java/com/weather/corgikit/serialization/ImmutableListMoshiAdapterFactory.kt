package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ImmutableListMoshiAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null for other types lets Moshi try its next factory.
        if (!ImmutableList::class.java.isAssignableFrom(type.rawType)) return null
        // A raw ImmutableList has no element type to pick an adapter from.
        if (type !is ParameterizedType) return null
        val elementType = type.actualTypeArguments[0]
        // Looked up by the full element type, so element generics are kept. nullSafe lets null
        // elements round-trip.
        val elementAdapter = moshi.adapter<Any>(elementType).nullSafe()
        return ImmutableListAdapter(elementAdapter).nullSafe()
    }
}
