package com.weather.util.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
/**
 * A JSON Object element or value tagged with this annotation will be serialized to JSON as null,
 * even though Moshi default configuration ignores any elements that are null (can be overridden
 * by calling "serializeNulls" when adding the adapter factory to a [Moshi] builder).
 */
annotation class SerializeNulls {
    companion object {
        /**
         * This is a var, so it may be replaced. It only handles types carrying the SerializeNulls
         * qualifier.
         */
        var JSON_ADAPTER_FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // nextAnnotations returns the remaining annotations with SerializeNulls removed,
                // or null when it is absent.
                val jsonAnnotation = Types.nextAnnotations(
                    annotations,
                    SerializeNulls::class.java
                ) ?: return null // SerializeNulls not found, do not handle
                // nextAdapter skips this factory to find the underlying adapter; serializeNulls
                // makes it write nulls instead of dropping them.
                return moshi.nextAdapter<Any>(this, type, jsonAnnotation).serializeNulls()
            }
        }
    }
}
