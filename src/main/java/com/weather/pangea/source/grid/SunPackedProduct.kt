/*
 * Public experimental data class describing one packed product: its key, its packed format, and
 * optional units and elevation.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.Distance

@ExperimentalPangeaApi
public data class SunPackedProduct(
    val productKey: String,
    val packedFormat: com.weather.pangea.data.SunPackedFormat,
    val units: Any? = null,
    val elevation: Distance? = null
)
