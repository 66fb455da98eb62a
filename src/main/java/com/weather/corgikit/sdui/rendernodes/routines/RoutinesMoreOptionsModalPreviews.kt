/*
 * Renders RoutinesMoreOptionsModal on a pureWhite Column for the preview tool. All three callbacks
 * are empty lambdas, so neither the options nor dismissal does anything. Unlike the monitor
 * conditions previews, this Column adds no padding.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.getAppColors

@Preview
@Composable
private fun RoutinesMoreOptionsModalPreview() {
    Column(
        modifier = Modifier.background(getAppColors().pureWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RoutinesMoreOptionsModal(
            onOpenKeetz = {},
            onSendFeedback = {},
            onDismiss = {},
        )
    }
}
