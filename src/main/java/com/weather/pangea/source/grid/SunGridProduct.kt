/*
 * Serializable product holding a list of time dimensions, with metadata and units defaulting to
 * null; the internal constructor limits direct construction to this module.
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

@Serializable
class SunGridProduct internal constructor(internal val dimensions: List<SunGridTime>,
                              internal val meta: SunGridMetadata? = null,
                              internal val units: String? = null)
