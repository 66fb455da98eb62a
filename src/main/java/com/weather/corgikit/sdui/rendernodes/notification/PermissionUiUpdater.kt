/*
 * Rebuilds the view model's UI state whenever it is invoked with a permission level and a flag.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.permissions.PermissionLevel

private class PermissionUiUpdater(private val model: NotificationManagementViewModel) {
    suspend operator fun invoke(level: PermissionLevel, bool: Boolean) {
        model.updateUiState()
    }
}
