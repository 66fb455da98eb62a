/*
 * Toast content and styling read from JSON. Only unEditedTitle has a default, null, so only it may
 * be omitted.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToastConfiguration(
    val image: String,
    val title: String,
    val unEditedTitle: String? = null,
    val duration: Int,
    val textColor: String,
    val bottomPadding: Int?,
    val backgroundColor: String,
    val buttonConfiguration: ButtonConfiguration?
)
