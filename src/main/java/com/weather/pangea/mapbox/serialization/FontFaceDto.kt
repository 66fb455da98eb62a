package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.FontStyle
import com.weather.pangea.visual.FontWeight
import kotlinx.serialization.Serializable

/**
 * DTO for deserializing font faces for map styles.
 */
@Serializable
internal class FontFaceDto(
    internal val name: String,
    @Serializable(with = FontFaceWeightSerializer::class)
    internal val weight: FontWeight,
    internal val style: FontStyle
)
