/*
 * Holds the basemap style fields as read from serialized data, both optional and defaulting to
 * null, and copies them into the domain BasemapStyleConfig.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.BasemapStyleConfig
import kotlinx.serialization.Serializable

@Serializable
internal data class BasemapStyleConfigDto(
    val styleUrl: String? = null,
    val regionalStyleUrls: Map<String, Map<String, String>>? = null,
) {

    fun toDomain() = BasemapStyleConfig(
        styleUrl = styleUrl,
        regionalStyleUrls = regionalStyleUrls,
    )
}
