/*
 * Contract to set an alert from its type and page key, clear it, and observe it as nullable state.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import kotlinx.coroutines.flow.StateFlow

interface AlertSourceProvider {
    fun setAlertTitle(alertType: AlertType, pageKey: String?)
    fun clearAlert()
    val alertInfo: StateFlow<AlertInfo?>
}
