/*
 * Unlike the standard getOrPut, a null default is not stored, so the next call runs defaultValue
 * again.
 */
package com.weather.pangea.mapbox

internal inline fun <KeyT, ValueT : Any> MutableMap<KeyT, ValueT>.getOrPut(
    key: KeyT,
    defaultValue: () -> ValueT?
): ValueT? =
    get(key) ?: defaultValue().also { if (it != null) this[key] = it }
