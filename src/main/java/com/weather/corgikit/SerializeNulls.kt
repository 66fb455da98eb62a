/*
 * Declares a runtime JsonQualifier plus a Moshi factory that, for types carrying it, strips the
 * qualifier and makes the next adapter write nulls instead of omitting them.
 */
package com.weather.corgikit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@JsonQualifier
annotation class SerializeNulls {
    companion object {
        /** Factory which selects a type adapter that serializes nulls for [SerializeNulls] annotated types */
        var JSON_ADAPTER_FACTORY: JsonAdapter.Factory =
            object : JsonAdapter.Factory {
                override fun create(
                    type: Type,
                    annotations: Set<Annotation>,
                    moshi: Moshi,
                ): JsonAdapter<*>? {
                    // nextAnnotations gives null when SerializeNulls is absent, so returning null
                    // leaves unannotated types to other factories.
                    val delegateAnnotations =
                        Types.nextAnnotations(annotations, SerializeNulls::class.java)
                            ?: return null

                    // Passing this factory to nextAdapter skips it during lookup, preventing
                    // recursion.
                    return moshi.nextAdapter<Any?>(this, type, delegateAnnotations).serializeNulls()
                }
            }
    }
}
