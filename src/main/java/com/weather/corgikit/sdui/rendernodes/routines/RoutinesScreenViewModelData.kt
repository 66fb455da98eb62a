/*
 * Holds the screen id and an optional tab list; a null or empty list makes the view model show
 * Error.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.sdui.codegen.RoutineTab
import com.weather.corgikit.viewmodel.SduiViewModelData
import kotlinx.collections.immutable.ImmutableList

data class RoutinesScreenViewModelData(
    override val id: String,
    val tabs: ImmutableList<RoutineTab>?,
) : SduiViewModelData
