/*
 * Shows a sample hurricane warning in the Compose preview by passing GovernmentIssuedAlertModule
 * an AlertDetails built from fixed text, a severe icon and theme colors.
 */
package com.weather.corgikit.sdui.rendernodes.alerts

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.R
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentMapOf

/**
 * Because the function is private, only this file and the preview tooling can reach it.
 */
@Preview
@Composable
private fun HurricaneWarningPreview() {
    GovernmentIssuedAlertModule(
        AlertDetails(
            null,
            "Hurricane Warning",
            "NOW UNTIL 12AM TUES EST",
            persistentMapOf(),
            icon = R.drawable.severe_1,
            navBarBackground = appColors.veryLikely,
            alertBackground = appColors.veryLikely,
            alertFontColor = appColors.pureWhite,
            alertIndicatorOutlineColor = appColors.pureWhite,
        ),
    )
}
