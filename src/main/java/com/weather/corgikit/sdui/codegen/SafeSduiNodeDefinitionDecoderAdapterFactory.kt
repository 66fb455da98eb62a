/*
 * Moshi factory that wraps the adapter for any SduiNodeDefinition subtype in a
 * SafeSduiNodeDefinitionDecoderAdapter using the shared fallback, and declines all other types.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import java.lang.reflect.Type

/**
 * JSON adapter factory only for classes with [SduiNodeDefinition] as parent
 */
internal class SafeSduiNodeDefinitionDecoderAdapterFactory(
    private val fallback: JsonAdapter<Any>
) : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Only care about SduiNodeDefinition
        if (!SduiNodeDefinition::class.java.isAssignableFrom(type.rawType)) {
            // Returning null lets Moshi ask the next factory.
            return null
        }

        // nextAdapter skips this factory, so the wrapped adapter cannot be this factory's own
        // adapter again.
        val original = moshi.nextAdapter<Any>(this, type, annotations).nullSafe()

        return SafeSduiNodeDefinitionDecoderAdapter(
            original = original,
            fallback = fallback
        ).nullSafe()
    }
}
