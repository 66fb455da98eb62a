/*
 * Serializable segment record: id and title are required, while icon and cmqs default to null when
 * absent.
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.Serializable

@Serializable
data class Segment (
    val id: String,
    val title: String,
    val icon: String? = null,
    val cmqs: String? = null
)
