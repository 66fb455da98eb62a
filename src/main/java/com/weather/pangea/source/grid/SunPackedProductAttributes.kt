/*
 * Per-product attributes decoded from JSON; units stays null when the key is absent.
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

@Serializable
class SunPackedProductAttributes (
    internal val units: String? = null
)
