/*
 * The canonical order of products in a merged body: by their sun short name, so the same set
 * always yields the same key order, whatever order its fetches finished in.
 */
package com.weather.weatherkit.net

import com.weather.weatherkit.Product

internal val Collection<Product>.sunProductOrder: List<Product>
    get() = sortedBy { SunQueryEncoding.sunShortNameFor(it) }
