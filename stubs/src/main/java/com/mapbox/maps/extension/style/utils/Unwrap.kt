// Stand-in for Mapbox Maps v10/v11's style value helpers (com.mapbox.maps:android is not served).
package com.mapbox.maps.extension.style.utils

import com.mapbox.bindgen.Value
import com.mapbox.maps.StylePropertyValue

/** The contents of a Value, unwrapping nested Values of lists and maps, cast to T. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Value.unwrapToTyped(): T = unwrapValue(this) as T

@Suppress("UNCHECKED_CAST")
inline fun <reified T> StylePropertyValue.unwrap(): T = unwrapValue(value) as T

fun unwrapValue(value: Any?): Any? = when (value) {
    is Value -> unwrapValue(value.contents)
    is List<*> -> value.map { unwrapValue(it) }
    is Map<*, *> -> value.mapValues { unwrapValue(it.value) }
    else -> value
}
