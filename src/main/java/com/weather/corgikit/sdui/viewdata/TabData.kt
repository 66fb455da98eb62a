/*
 * Holds one tab's server-driven description, decoded by Moshi, with optional per-theme color
 * overrides whose accessors treat empty strings as unset.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabData(
    val overrideColorStyle: OverrideColorStyle? = null,
    val pageKey: String,
    val prefetch: Boolean = false,
    val selectedIcon: String,
    val title: String,
    val unselectedIcon: String,
    val tabType: String,
    val requestContexts: Map<String, Any> = emptyMap()
) {
    @JsonClass(generateAdapter = true)
    data class OverrideColorStyle(
        val light: String? = null,
        val dark: String? = null
    ) {
        /**
         * Returns null for both a missing and an empty value, so callers need only one null check.
         */
        fun dark(): String? = dark?.takeIf(String::isNotEmpty)

        fun light(): String? = light?.takeIf(String::isNotEmpty)
    }
}
