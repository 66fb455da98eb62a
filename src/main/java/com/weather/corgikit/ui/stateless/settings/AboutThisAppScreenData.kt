package com.weather.corgikit.ui.stateless.settings

/**
 * Dynamic content for the About This App screen.
 */
data class AboutThisAppScreenData(
    val title: String,
    val logo: Int,
    val version: String,
    val copyright: String,
    val resourcesHeader: String,
    val resource: AboutThisAppLinkData,
    val footer: AboutThisAppFooterData,
)
