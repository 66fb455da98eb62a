package com.weather.corgikit.ui.stateless.settings

/**
 * Data class for license detail view.
 */
data class LicenseDetailData(
    val title: String,
    val project: String,
    val licenseName: String,
    val description: String? = null,
    val licenseText: String? = null,
)
