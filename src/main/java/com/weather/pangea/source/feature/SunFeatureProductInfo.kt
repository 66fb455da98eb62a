/*
 * Serializable listing of features and details URLs, subdomains, and products keyed by string.
 */
package com.weather.pangea.source.feature

import kotlinx.serialization.Serializable

@Serializable
internal data class SunFeatureProductInfo(
    internal val featuresUrl: String,
    internal val detailsUrl: String,
    internal val subdomains: List<String>,
    internal val products: Map<String, SunFeatureProduct>
)
