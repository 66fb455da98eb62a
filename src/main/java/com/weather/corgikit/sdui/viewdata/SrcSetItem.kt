/*
 * Pairs an optional source string with an optional Variant value.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SrcSetItem(
    val src: String?,
    val variant: Variant?
)
