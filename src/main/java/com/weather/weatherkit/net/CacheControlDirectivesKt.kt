/*
 * Parses a Cache-Control header by splitting it on commas, then trimming and lowercasing each
 * directive. It picks out the numeric max-age and stale-while-revalidate values and a no-store
 * flag.
 */
@file:JvmName("CacheControlDirectivesKt")

package com.weather.weatherkit.net

internal fun parseCacheControl(header: String?): CacheControlDirectives {
    val parts = (header ?: "")
        .split(",")
        .map { it.trim().lowercase() }

    // Takes the first part that has the prefix and a valid Long, so "Max-Age=abc, max-age=10"
    // gives 10, and a null or empty header gives null.
    val maxAge = parts
        .firstNotNullOfOrNull { it.removePrefixOrNull("max-age=")?.toLongOrNull() }

    val swr = parts
        .firstNotNullOfOrNull { it.removePrefixOrNull("stale-while-revalidate=")?.toLongOrNull() }

    val noStore = parts.any { it == "no-store" || it == "no-cache" }

    return CacheControlDirectives(
        maxAgeSeconds = maxAge,
        staleWhileRevalidateSeconds = swr,
        noStore = noStore,
    )
}

private fun String.removePrefixOrNull(prefix: String): String? =
    if (startsWith(prefix)) removePrefix(prefix) else null
