/*
 * Holds an optional product with an enabled flag; by default there is no product and the flag is
 * true.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.weather.purchases.api.Product

data class ProductUiState(
    val product: Product? = null,
    val isEnabled: Boolean = true,
)
