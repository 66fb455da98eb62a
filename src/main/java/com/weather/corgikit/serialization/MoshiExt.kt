/*
 * Registers an enum adapter that maps unknown JSON names to the given fallback constant instead of
 * failing.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter

fun <Type : Enum<Type>> Moshi.Builder.addEnumAdapter(enum: Class<Type>, fallback: Type) {
    add(
        enum,
        EnumJsonAdapter.create(enum).withUnknownFallback(fallback)
    )
}
