/*
 * Shows a design-time preview of a left-chevron back icon on a 360dp-wide background.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.R
import com.weather.resources.appColors

/**
 * Back icon of the routines location selector modal.
 */

@Preview(showBackground = true, name = "Location Selector — Back Button", widthDp = 360)
@Composable
fun routinesLocationSelectorBackIconPreview() {
    // The tint recolors the drawable with appColors.koala50, and the "Back" description gives
    // accessibility services a spoken label.
    Icon(
        painter = painterResource(R.drawable.chevron_left),
        contentDescription = "Back",
        tint = appColors.koala50
    )
}
