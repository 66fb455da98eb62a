/*
 * Agenda helpers: the all-day sort key, trip chiclet states mapped to routine risk-dot colors, and
 * routine data pulled from a date group.
 */
@file:JvmName("AgendaItemKt")

package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.rendernodes.routines.ImpactLevel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.riskDotColor
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletState

internal const val AGENDA_ALL_DAY_SORT_KEY = -1

internal fun TravelChicletState.agendaRiskDotColor(): Color {
    // Medium maps to Moderate; a new chiclet state breaks this exhaustive when at compile time.
    val level = when (this) {
        TravelChicletState.Low -> ImpactLevel.Low
        TravelChicletState.Medium -> ImpactLevel.Moderate
        TravelChicletState.High -> ImpactLevel.High
    }
    return level.riskDotColor()
}

/**
 * Keeps item order, skipping trips.
 */
internal val AgendaDateGroup.routineItems: List<RoutineDriverItemData>
    get() = items.filterIsInstance<AgendaItem.Routine>().map { it.data }
