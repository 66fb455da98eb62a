package com.weather.corgikit.sdui.designlib.uicontrols.modules

import com.weather.corgikit.sdui.actions.Action

/**
 * Data Transfer Object for privacy settings.
 * @property heading The main heading text for the privacy setting.
 * @property subHeading The sub-heading or description text for the privacy setting.
 * @property action [Action] to be performed when the setting is interacted with.
 */
data class PrivacySettingDto(
    val heading: String,
    val subHeading: String,
    val action: Action
)
