/*
 * One product: its time proxies, decoded by a contextual serializer, and optional metadata, null
 * when absent.
 */
package com.weather.pangea.source.feature

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class SunFeatureProduct(
    internal val time: List<@Contextual SunFeatureDataTimeProxy>,
    internal val meta: SunFeatureProductMetadata? = null
)
