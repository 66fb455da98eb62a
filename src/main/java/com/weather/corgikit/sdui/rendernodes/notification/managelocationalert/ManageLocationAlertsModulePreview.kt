/*
 * Private composable that draws the alerts module with fixed arguments and a bare Modifier.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun previewModule() {
    ManageLocationAlertsModule("", "12", Modifier)
}
