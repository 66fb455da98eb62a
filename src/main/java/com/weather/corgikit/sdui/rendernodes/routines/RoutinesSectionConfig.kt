package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

/**
 * Configuration data for a routines section.
 */
@JsonClass(generateAdapter = true)
data class RoutinesSectionConfig(
    val id: String? = null,
    val elements: ImmutableList<String>? = null,
    val sectionFooter: String? = null
)
