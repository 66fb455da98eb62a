package com.weather.corgikit.ui.impl.radar.settings

/** True once a settings model has been published. */
internal suspend fun RadarSettingsState?.hasSettingsState(): Boolean = this != null
