/*
 * Layer carrying only an id and a product id; its timing values keep the zero defaults, so it
 * shows one frame.
 */
package com.weather.corgikit.maps.config

data class FluRiskLayerConfiguration(
    override val id: String,
    val productId: String
) : LayerConfiguration()
