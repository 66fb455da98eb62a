/*
 * Describes a closable sheet listing significant weather options, each carrying its own toggle
 * callback.
 */
package com.weather.corgikit.ui.stateless.notifications

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SignificantWeatherSheetData(
    val title: String,
    val closeContentDescription: String,
    val description: String,
    val alerts: ImmutableList<SignificantWeatherOption> = persistentListOf(),
    val onClose: () -> Unit = {}
)
