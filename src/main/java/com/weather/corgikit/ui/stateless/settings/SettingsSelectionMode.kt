/*
 * Enumerates two selection modes, Single and Multiple, with no extra data.
 */
package com.weather.corgikit.ui.stateless.settings

enum class SettingsSelectionMode {
    Single,
    Multiple,
}
