/*
 * Names a severe outlook layer by its product id and default layer id.
 */
package com.weather.corgikit.maps.config

class SevereOutlookConfiguration(
    val productId: String,
    override val id: String = "severe_outlook",
) : LayerConfiguration()
