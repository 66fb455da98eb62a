/*
 * Holds a summary card's text, icon, toggle flags and caller-supplied callbacks.
 */
package com.weather.corgikit.ui.stateless.notifications

data class RoutinesSummaryCardData(
    val title: String,
    val description: String,
    val icon: Int,
    val isOn: Boolean = false,
    val isBusy: Boolean = false,
    val busyStateDescription: String,
    val routineNames: String? = null,
    val onToggle: (Boolean) -> Unit = {},
    val onTap: () -> Unit = {},
)
