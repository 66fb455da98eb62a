/*
 * Immutable state for choosing a delivery time: a close flag, the selected time and the offered
 * times.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime

import com.weather.corgikit.viewmodel.SduiState

data class AlertDesDeliveryState(
    val shouldClose: Boolean = false,
    val selectedDeliveryTime: Time? = null,
    val timings: List<Time> = emptyList(),
) : SduiState
