/*
 * Maps the JSON strings "bullet" and "paragraph" to content types, with BULLET as the converter's
 * default.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class ContentType(override val key: String) : EnumConverter<ContentType> {
    @Json(name = "bullet")
    BULLET(key = "bullet"),

    @Json(name = "paragraph")
    PARAGRAPH(key = "paragraph");

    override val default: ContentType
        get() = BULLET
}
