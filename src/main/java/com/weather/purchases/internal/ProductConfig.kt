/*
 * Holds one product's id, display name, integer weight and tier string as read-only values.
 */
package com.weather.purchases.internal

data class ProductConfig(
    val id: String,
    val name: String,
    val weight: Int,
    val tier: String,
)
