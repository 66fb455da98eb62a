package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

/**
 * Represents the type of content being displayed.
 *
 * This enum constrains the possible content types to a set of known values:
 * [ARTICLE], [LIVEBLOG], [VIDEO], or [UNKNOWN]. It implements [EnumConverter] to
 * provide a standardized way to get enum instances from string keys.
 *
 * @param key The string identifier for the enum, used for mapping from API responses or other
 * data sources.
 */
enum class ContentType(override val key: String) : EnumConverter<ContentType> {
    @Json(name = "video") VIDEO("video"),
    @Json(name = "article") ARTICLE("article"),
    @Json(name = "liveblog") LIVEBLOG("liveblog"),
    /**
     * UNKNOWN's key differs from its JSON name, so lookups by key and Moshi parsing of "unknown"
     * use different strings.
     */
    @Json(name = "unknown") UNKNOWN(""),
    ;

    override val default: ContentType
        get() = UNKNOWN
}
