/*
 * Pairs a payload with a tag. On invoke, it casts both the payload and the argument to the types
 * the chosen callback needs.
 */
package com.weather.helios.config

import java.io.Serializable
import kotlin.jvm.internal.Ref

// Runs one of two wrapped callbacks, chosen by tag.
class DispatchFunction1(payload: Serializable, tag: Int) : Function1<Any?, Any?> {
    val tag: Int = tag
    val payload: Serializable = payload

    override fun invoke(p1: Any?): Any? {
        // Tag 0 picks the first callback and any other tag picks the second. A mismatched type
        // throws ClassCastException.
        return when (tag) {
            0 -> `AdConfigsRepository$adConfig$1`.withErrorMessage(
                payload as Throwable,
                p1 as Map<*, *>
            )
            else -> `HeliosConfigRepository$setupListeners$1$1`.handleConfig(
                payload as Ref.ObjectRef<*>,
                p1 as HeliosConfig
            )
        }
    }
}
