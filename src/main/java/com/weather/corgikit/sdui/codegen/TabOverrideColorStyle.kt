package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass

/**
 * Empty strings are stored as given; only light() and dark() report them as null.
 */
@JsonClass(generateAdapter = true)
public data class TabOverrideColorStyle(
    val light: String? = null,
    val dark: String? = null
) {
    /**
     * Returns [dark], or null when it is null or empty.
     */
    fun dark(): String? = dark.takeIf { it.isNullOrEmpty().not() }

    /**
     * Returns [light], or null when it is null or empty.
     */
    fun light(): String? = light.takeIf { it.isNullOrEmpty().not() }
}
