/*
 * Enumerates two emphasis levels, Regular and Bold, with no extra data.
 */
package com.weather.corgikit.ui.stateless.settings

enum class SettingsRowEmphasis {
    Regular,
    Bold,
}
