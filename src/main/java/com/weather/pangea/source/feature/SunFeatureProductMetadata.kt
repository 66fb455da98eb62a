package com.weather.pangea.source.feature

import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Metadata describing a sun feature product.
 */
@Serializable
data class SunFeatureProductMetadata(
    internal val pyramid: List<Int>,
    @Contextual
    internal val defaultValidity: Validity = Validity.INFINITE_FORWARD,
    @Contextual
    internal val timeMode: FeatureTimeMode = FeatureTimeMode.TIMED,
    internal val coverage: List<@Contextual GeoBounds> = listOf(GeoBounds.WORLD),
    internal val properties: List<String>,
)
