package com.weather.weatherkit

/**
 * Collects the products a weather request asks for, in the order they are added; the extension
 * functions in ProductsBuilder.kt add them by name. Duplicates are kept here: callers make a set.
 */
class ProductsBuilder {
    private val added = mutableListOf<Product>()

    /** The products added so far, in order. */
    val products: List<Product>
        get() = added.toList()

    fun add(product: Product) {
        added.add(product)
    }
}
