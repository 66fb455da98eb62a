/*
 * Holds optional alignment, font style, theme colors and padding for an insight, and picks the
 * light or dark color set for the current theme.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightStyle(
    val textAlignment: InsightTextAlignment? = null,
    val fontStyle: String? = null,
    val colors: InsightThemeColors? = null,
    val padding: InsightPadding? = null,
) {

    fun getInsightColors(useDark: Boolean): InsightColors? {
        if (colors != null) {
            // Returns dark only when useDark is true and dark exists; otherwise it returns
            // default, which may itself be null.
            return if (colors.dark != null && useDark) colors.dark
            else colors.default
        }
        return null
    }
}
