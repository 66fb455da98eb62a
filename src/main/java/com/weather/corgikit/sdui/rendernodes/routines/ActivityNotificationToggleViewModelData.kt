/*
 * Immutable toggle state keyed by id, with an enabled flag and an optional routine id.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.viewmodel.SduiViewModelData

data class ActivityNotificationToggleViewModelData(
    override val id: String,
    val isEnabled: Boolean,
    val routineId: String? = null,
) : SduiViewModelData
