/*
 * Renders a diagnostics section headed "Tags" with one button for each DiagnosticsPipOption
 * returned by tags, grouped into rows. It follows the same scheme as the log level section: color
 * reflects isEnabled, and a click passes the tag name to updateTagValue. Unlike that section, its
 * rows put no gap between buttons, and its labels use the default text style with no line limit.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.resources.AppTheme
import com.weather.resources.pureWhite

/**
 * tags is a composable lambda, so it runs during composition; any state it reads can recompose
 * this item.
 */
@Composable
internal fun LazyItemScope.PipTagsItem(
    tags: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    updateTagValue: (tagName: String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text("Tags", color = pureWhite, style = AppTheme.typography.bodyLBold)
        }
        // Tag buttons are laid out three per row
        tags().chunked(3).forEach { tagOptionPair ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each chunk holds one to three options, so a short last row stays aligned to the
                // start.
                tagOptionPair.forEach {
                    // Enabled tags are green and disabled ones dark gray, set through the button's
                    // container color only.
                    val buttonColors = ButtonDefaults.buttonColors(
                        if (it.isEnabled) Color.Green else Color.DarkGray,
                    )
                    // The lambda is remembered per callback and option, so it is rebuilt when
                    // either changes, and the name it sends is always that of the option shown.
                    val enableTag = remember(updateTagValue, it) {
                        { updateTagValue(it.name) }
                    }
                    // The label takes the button's default content color, not the explicit white
                    // used by the log level buttons.
                    Button(
                        onClick = enableTag,
                        colors = buttonColors,
                    ) { Text(it.name) }
                }
            }
        }
    }
}
