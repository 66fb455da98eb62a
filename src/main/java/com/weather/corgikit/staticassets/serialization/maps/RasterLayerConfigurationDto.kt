/*
 * Carries a decoded raster map layer's settings and maps them one-to-one onto the domain
 * RasterLayerConfiguration.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.RasterLayerConfiguration
import kotlinx.serialization.Serializable

/**
 * Only productId is required when decoding; omitted minute fields become zero and productSet its
 * default.
 */
@Serializable
data class RasterLayerConfigurationDto(
    val productId: String,
    val durationMinutes: Int = 0,
    val intervalMinutes: Int = 0,
    val timesOffsetMinute: Int = 0,
    val stencil: SunStencilDto? = null,
    val productSet: String = "twcAll",
): LayerConfigurationDto {
    override fun toDomain(): RasterLayerConfiguration =
        RasterLayerConfiguration(
            productId = productId,
            durationMinutes = durationMinutes,
            intervalMinutes = intervalMinutes,
            timesOffsetMinute = timesOffsetMinute,
            stencil = stencil?.toDomain(),
            productSet = productSet,
        )
}
