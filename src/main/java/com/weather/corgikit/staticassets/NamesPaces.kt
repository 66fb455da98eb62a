/*
 * Serializable list of namespaces; an absent field decodes to an empty list.
 */
package com.weather.corgikit.staticassets

import kotlinx.serialization.Serializable

@Serializable
data class NamesPaces(val namespaces: List<String> = emptyList())
