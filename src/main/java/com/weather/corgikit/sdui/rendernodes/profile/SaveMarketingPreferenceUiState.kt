/*
 * Holds the four email opt-in choices; marketing, weekly brief and on-your-radar default to opted
 * in, newsletter to opted out.
 */
package com.weather.corgikit.sdui.rendernodes.profile

data class SaveMarketingPreferenceUiState(
    val marketingOptedIn: Boolean = true,
    val newsletterOptedIn: Boolean = false,
    val weeklyBriefOptedIn: Boolean = true,
    val onYourRadarOptedIn: Boolean = true
)
