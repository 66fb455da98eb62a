/*
 * Request body carrying an image string and its content type, which defaults to image/jpeg.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecureParseRequest(
    val image: String,
    val imageContentType: String = "image/jpeg",
)
