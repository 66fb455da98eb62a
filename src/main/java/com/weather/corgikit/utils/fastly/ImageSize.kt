/*
 * Two size presets, each holding the query string to append, differing only in requested width
 * (450 versus 320).
 */
package com.weather.corgikit.utils.fastly

import com.weather.util.enums.EnumConverter

internal enum class ImageSize(
    override val key: String,
    val webPQueryParamsConfiguration: String,
) : EnumConverter<ImageSize> {
    Large(key = "large", webPQueryParamsConfiguration = "width=450&format=pjpg&auto=webp&quality=85,75"),
    Small(key = "small", webPQueryParamsConfiguration = "width=320&format=pjpg&auto=webp&quality=85,75"),
    ;

    /**
     * Large is the default here, though jpegToWebP uses Small when no screen size is given.
     */
    override val default: ImageSize get() = Large
}
