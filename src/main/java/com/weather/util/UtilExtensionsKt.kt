/*
 * Small helpers for byte-size multipliers, conditional Compose modifier chaining, and a fallback
 * value for kotlin.Result.
 */
package com.weather.util

import androidx.compose.ui.Modifier

/**
 * For example, 2L.megabytes is 2 * 1024 * 1024 = 2097152.
 */
val Long.kilobytes: Long
    get() = this * 1024

val Long.megabytes: Long
    get() = this.kilobytes * 1024

fun Modifier.ifTrue(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier = when {
    condition -> then(Modifier.modifier())
    else -> this
}

fun <T> kotlin.Result<T>.orDefault(default: T): T {
    return when {
        isSuccess -> this.getOrThrow()
        else -> default
    }
}
