/*
 * Maps mode strings to ThemeMode values and each mode to a default Theme.
 */
package com.amplitude.android.engagement.ui.theme

enum class ThemeMode(val mode: String) {
    LIGHT("lightMode"),
    DARK("darkMode"),
    AUTO("auto");

    /**
     * AUTO, like LIGHT, gives Theme.light.
     */
    fun toDefaultTheme(): Theme = when (this) {
        DARK -> Theme.dark
        else -> Theme.light
    }

    companion object {

        /**
         * Unmatched strings become LIGHT.
         */
        fun fromString(mode: String): ThemeMode = entries.firstOrNull { it.mode == mode } ?: LIGHT
    }
}
