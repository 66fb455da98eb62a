package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import com.weather.corgikit.ui.stateless.components.SubtabShelfTab
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Typed payload for the Daily non-scrolling header slot.
 * Carries the title, the [strip] composable, and the day-parts shelf state
 * (tabs + selection callback).
 *
 * @param title          screen title
 * @param strip          the non-scrolling strip composable; receives the chart-seek state
 * @param dayParts       ordered day-part tabs for the subtab shelf
 * @param selectedDayPartIndex currently selected day-part tab index
 * @param onDayPartSelected    invoked with the index of the selected day-part tab
 */
@Immutable
data class DailyHeaderData(
    val title: String,
    val strip: @Composable (chartSeekXPx: () -> Float) -> Unit,
    val dayParts: ImmutableList<SubtabShelfTab> = persistentListOf(),
    val selectedDayPartIndex: Int = 0,
    val onDayPartSelected: (Int) -> Unit = {},
)
