/*
 * Holds the string value that JSON carries under the key "0".
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Variants(
    @Json(name = "0")
    val zero: String
)
