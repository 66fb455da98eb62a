/*
 * Serializable holder of optional values, each defaulting to null, so callers set only the fields
 * they need.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * With kotlinx's default Json settings, properties left at their null defaults are omitted on
 * encoding; userInterests may also hold null entries.
 */
@Serializable
data class PersonalizedAssetsParams(
    val filter: String? = null,
    val language: String? = null,
    val startIndex: Int? = null,
    val length: Int? = null,
    val minLength: Int? = null,
    val fallbackCMQS: String? = null,
    val userInterests: List<String?>? = null,
    val customColorPalette: String? = null,
)
