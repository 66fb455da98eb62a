package com.weather.corgikit.diagnostics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * A diagnostics card with a title, a description and a switch. The switch is controlled: it shows
 * [checked] and reports a tap to [onCheckedChange]; it moves once the caller passes the new value.
 */
@Composable
fun DiagnosticsSwitchCard(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    DiagnosticsCard(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                LocalizedText(
                    text = title,
                    style = AppTheme.typography.bodyLRegular,
                    color = appColors.panther,
                    translate = false,
                )
                LocalizedText(
                    text = description,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                    translate = false,
                )
            }
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}
