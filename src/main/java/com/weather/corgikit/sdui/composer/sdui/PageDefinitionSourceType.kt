/*
 * Labels where a page definition came from, keyed by string, with DISK as the default.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.util.enums.EnumConverter

enum class PageDefinitionSourceType(override val key: String) : EnumConverter<PageDefinitionSourceType> {
    DISK("disk"),
    MEMORY("memory"),
    NETWORK("network"),
    ;

    override val default get() = DISK
}
