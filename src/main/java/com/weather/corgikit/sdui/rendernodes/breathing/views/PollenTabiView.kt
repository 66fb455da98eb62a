/*
 * Shows the pollen tab: an animated circular dial of the pollen amount labelled with the highest
 * pollen description, then centred contributor text. The dial takes its colours from the breakdown
 * UI state. The elements are emitted as siblings, so the caller's layout decides how they stack.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.CircularProgressIndicator
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.PollenViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId

@Composable
fun PollenTabView(pollenUI: PollenViewModel.UI, breakDownUI: BreakdownViewModel.UI) {
    CircularProgressIndicator(
        4,
        progress = pollenUI.amount.toFloat(),
        text = pollenUI.highestPollenDescription,
        textColor = breakDownUI.textColor,
        backgroundColor = breakDownUI.dialBackgroundColor.copy(alpha = .09f),
        progressColor = breakDownUI.dialProgressColor,
        animationDuration = 2000,
    )
    Spacer(Modifier.height(36.dp))
    LocalizedText(
        text = pollenUI.contributorsText,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTagId("pollenContributorsText"),
        style = AppTheme.typography.bodyLRegular,
        color = LightColors.pureWhite,
        textAlign = TextAlign.Center,

        )
    // This tall spacer keeps blank space below the text.
    Spacer(Modifier.height(200.dp))
}
