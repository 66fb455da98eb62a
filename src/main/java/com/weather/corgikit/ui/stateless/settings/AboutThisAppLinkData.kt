package com.weather.corgikit.ui.stateless.settings

/**
 * A linked resource inside the About This App screen.
 */
data class AboutThisAppLinkData(
    val title: String,
    val trailingIcon: Int,
    val onTap: () -> Unit = {},
)
