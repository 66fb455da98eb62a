/*
 * Shows SkinHealthSeverityPill at each severity level in a single Compose preview. The pills are
 * stacked in a left-aligned Column on the frog60 app color, with 16dp padding and 12dp gaps.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthSeverity
import com.weather.resources.appColors

@Preview
@Composable
private fun previewSeverityPills() {
    Column(
        modifier = Modifier
            .background(color = appColors.frog60)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SkinHealthSeverityPill(label = "Comfortable", severity = SkinHealthSeverity.Low)
        SkinHealthSeverityPill(label = "Muggy", severity = SkinHealthSeverity.Moderate)
        // High appears twice, once labelled Very Windy here and once labelled Very Humid on the
        // next line.
        SkinHealthSeverityPill(label = "Very Windy", severity = SkinHealthSeverity.High)
        SkinHealthSeverityPill(label = "Very Humid", severity = SkinHealthSeverity.High)
        // None is paired with the em dash placeholder that the forecast card previews also use.
        SkinHealthSeverityPill(label = "—", severity = SkinHealthSeverity.None)
    }
}
