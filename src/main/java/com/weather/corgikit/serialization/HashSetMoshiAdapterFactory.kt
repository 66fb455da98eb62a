/*
 * Supplies HashSetAdapter to Moshi for parameterized HashSet types and their subclasses. For any
 * other type it returns null, so Moshi tries other factories.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object HashSetMoshiAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? =
        if (HashSet::class.java.isAssignableFrom(type.rawType) && type is ParameterizedType) {
            val elementType = type.actualTypeArguments[0]
            // The element adapter is looked up by raw class, so HashSet<List<String>> asks Moshi
            // for plain List.
            val elementAdapter = moshi.adapter<Any>(elementType.rawType).nullSafe()
            HashSetAdapter(elementAdapter).nullSafe()
        } else {
            null
        }
}
