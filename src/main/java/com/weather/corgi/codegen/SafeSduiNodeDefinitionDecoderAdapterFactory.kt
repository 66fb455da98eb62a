package com.weather.corgi.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import kotlin.reflect.full.isSubclassOf
import java.lang.reflect.Type

class SafeSduiNodeDefinitionDecoderAdapterFactory(private val fallback: JsonAdapter<Any>) : JsonAdapter.Factory {
    /**
     * @param type the requested type.
     * @param annotations any annotations on the data annotated by the requested type.
     * @param moshi the [Moshi] to delegate to for constructing additional adapters.
     */
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Only SduiNodeDefinition subtypes are wrapped; returning null lets Moshi try its other
        // factories.
        return if (type.rawType.kotlin.isSubclassOf(SduiNodeDefinition::class)) {
            // nextAdapter skips this factory, so the original adapter is not wrapped again.
            val original = moshi.nextAdapter<Any>(this, type, annotations).nullSafe()
            // nullSafe lets a JSON null decode to null without reaching either adapter.
            SafeSduiNodeDefinitionDecoderAdapter(
                original = original, fallback = fallback
            ).nullSafe()
        } else {
            null
        }
    }

}
