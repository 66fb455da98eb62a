package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.compositionLocalOf

/**
 * The routine, tab and date that the routine page's modules render for. Outside a routine page it
 * reads as an empty [RoutineTabContext] (no routine, first tab, no date).
 */
val LocalRoutineTabContext = compositionLocalOf { RoutineTabContext() }
