package com.weather.corgikit.ui.stateless.settings

/**
 * Special offer card contract.
 */
data class SpecialOfferCardData(
    val key: String,
    val title: String,
    val badge: String? = null,
    val subtext: String? = null,
    val onTap: () -> Unit = {},
)
