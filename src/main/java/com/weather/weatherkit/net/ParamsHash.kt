package com.weather.weatherkit.net

import com.weather.b2c.mobile.dal.core.sha256Hex
import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather

/**
 * Stable cache-key segment identifying the *parameters* of the batch. Built deterministically
 * from sorted query params + globals so identical inputs always produce the same key.
 *
 * Takes into account: env + sha256(apiKey) + geocode + units.name + language + per-product params
 * (sorted by product cache key name, then by param key). The apiKey only enters as its SHA-256 hex
 * hash.
 */
public fun computeParamsHash(
    request: Request,
    environment: Weather.Environment,
    apiKey: String,
    products: Collection<Product>,
): String {
    // Globals go first in a fixed order so they are always present, whatever the product list
    // holds.
    val parts = buildList {
        add("env=${environment.name}")
        // Only the SHA-256 hex of the key enters the joined string, never the raw apiKey.
        add("apiKeyHash=${sha256Hex(apiKey)}")
        // A missing geocode is written as "none" rather than left out.
        add("geocode=${request.geocode?.toString() ?: "none"}")
        add("units=${request.units.name}")
        add("language=${request.language}")
        // Sorting products by cacheKeyName and their params by key keeps the hash independent of
        // input order.
        products
            .sortedBy { it.cacheKeyName }
            .forEach { p ->
                p.queryParams().entries.sortedBy { it.key }.forEach { (k, v) ->
                    add("${p.cacheKeyName}.$k=$v")
                }
            }
    }
    // Hashing the joined parts gives a fixed-length key however many params there are.
    return sha256Hex(parts.joinToString("&"))
}
