/*
 * Screen title plus three optional sections that default to null when omitted.
 */
package com.weather.corgikit.ui.stateless.settings

data class LookAndFeelScreenData(
    val title: String,
    val units: SettingsChoiceSectionData? = null,
    val autoplay: SettingsChoiceSectionData? = null,
    val appExperience: AppExperienceSectionData? = null,
)
