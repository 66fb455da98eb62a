package com.weather.corgikit.sdui.designlib.uicontrols.modules

/**
 * Represents an option in the WebView overflow menu.
 *
 * @property icon The icon to display for the option.
 * @property title The title of the option.
 * @property action The action to perform when the option is selected.
 * @property isEnabled Whether the option is enabled or not.
 */
public data class WebviewOverflowMenuOption(
    val icon: String,
    val title: String,
    val action: String,
    val isEnabled: Boolean = true
)
