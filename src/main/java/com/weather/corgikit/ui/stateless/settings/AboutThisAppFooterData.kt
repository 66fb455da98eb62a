package com.weather.corgikit.ui.stateless.settings

/**
 * Footer with a logo and label shown on the About This App screen.
 */
data class AboutThisAppFooterData(
    val logo: Int,
    val label: String,
    val onTap: () -> Unit = {},
)
