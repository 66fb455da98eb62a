/*
 * Holds the email communications settings content: a title, a list of toggle cards that defaults
 * to empty, and an optional disclaimer.
 */
package com.weather.corgikit.ui.stateless.settings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class EmailCommunicationsScreenData(
    val title: String,
    val toggles: ImmutableList<SettingsToggleCardData> = persistentListOf(),
    /** Optional disclaimer text. */
    val disclaimer: String? = null,
)
