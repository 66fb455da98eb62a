package com.weather.corgikit.ui.stateless.settings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Data for the data & privacy screen. */
data class DataPrivacyScreenData(
    val title: String,
    val rows: ImmutableList<SettingsDetailRowData> = persistentListOf(),
)
