/*
 * A serializable global config; when input omits featureProvider, it decodes as null.
 */
package com.weather.corgikit.staticassets

import kotlinx.serialization.Serializable

@Serializable
data class StaticAssetsGlobalConfig(val featureProvider: String? = null)
