/*
 * Serializable layout object with one optional visibility string, null when absent.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.Serializable

@Serializable
internal data class BackgroundLayout(
    internal val visibility: String? = null
)
