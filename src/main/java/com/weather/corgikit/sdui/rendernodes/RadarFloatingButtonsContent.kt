/*
 * Stacks the radar floating buttons in a top-arranged column aligned to the end edge, holding only
 * a recenter button that forwards clicks to onRecenterClicked.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.R
import com.weather.util.ui.testTagId

@Composable
fun AnimatedVisibilityScope.RadarFloatingButtonsContent(
    onRecenterClicked: () -> Unit,
    alpha: Float,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        RadarFloatingActionButton(
            onClick = onRecenterClicked,
            iconId = R.drawable.ic_radar_recenter,
            contentDescription = "recenter to current location",
            alpha = alpha,
            modifier = Modifier.testTagId("recenterButton"),
        )
    }
}
