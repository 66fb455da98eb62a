package com.weather.weatherkit.net

import com.weather.weatherkit.Product

/**
 * Stable, order-independent identifier for a set of product types, built from their
 * `cacheKeyName`s.
 *
 * Same set in a different order or with duplicates collapses to one key.
 */
public fun productSetKeyFor(products: Collection<Product>): String =
    products.map { it.cacheKeyName }.distinct().sorted().joinToString("+")
