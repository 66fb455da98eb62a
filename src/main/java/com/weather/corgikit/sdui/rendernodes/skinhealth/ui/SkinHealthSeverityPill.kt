/*
 * Draws a small rounded, light-grey pill that shows a skin-health severity as a row of tinted
 * vertical bars followed by a caption label. The public composable takes a severity value, reads
 * its bar count, and picks the tint via a private color lookup. It passes both to a private
 * bar-row composable, then renders the label beside it. A preview stacks one pill for every
 * severity value so all states can be compared at once.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthSeverity
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * The background and label colors are the same for every severity, so only the bars change
 * appearance between states.
 */
private val PILL_BACKGROUND = Color(0xFFF2F2F2)
private val PILL_LABEL = Color(0xFF252422)

/** Spacing between the severity bars and the label. */
private val PILL_BAR_SPACING = 4.dp

/**
 * A rounded pill showing severity bars, tinted by severity, next to a caption label.
 */
@Composable
fun SkinHealthSeverityPill(
    label: String,
    severity: SkinHealthSeverity,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, then the rounded background, then the padding, so the
    // background also fills the padded area. The test tag covers the whole padded pill.
    Row(
        modifier = modifier
            .background(PILL_BACKGROUND, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .testTagId("skinHealthSeverityPill"),
        horizontalArrangement = Arrangement.spacedBy(PILL_BAR_SPACING),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The number of bars comes from the severity and their tint comes from severityColor.
        // Arrangement.spacedBy places PILL_BAR_SPACING between the bar group and the label.
        SeverityBars(filledBars = severity.filledBars, barColor = severityColor(severity))

        LocalizedText(
            text = label,
            modifier = Modifier.testTagId("skinHealthPillLabel"),
            style = AppTheme.typography.captionMBold,
            color = PILL_LABEL
        )
    }
}

/**
 * One short rounded vertical bar per filled level, tinted with [barColor].
 * The bars are hidden from accessibility services.
 */
@Composable
private fun SeverityBars(filledBars: Int, barColor: Color) {
    // Clearing semantics with an empty block removes the bars from the accessibility tree, so
    // screen readers announce only the label.
    Row(
        modifier = Modifier.clearAndSetSemantics { },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When filledBars is zero or negative, repeat runs no times and no bars are drawn.
        repeat(times = filledBars) {
            Box(
                modifier = Modifier
                    .size(width = 3.dp, height = 10.dp)
                    .background(barColor, RoundedCornerShape(10.dp))
            )
        }
    }
}

/**
 * The when covers every severity, so adding a new one will not compile until it gets a color here.
 * None maps to Transparent, so any bars it reports stay invisible.
 */
private fun severityColor(severity: SkinHealthSeverity): Color =
    when (severity) {
        SkinHealthSeverity.None -> Color.Transparent
        SkinHealthSeverity.Low -> Color(0xFF4ED07B)
        SkinHealthSeverity.Moderate -> Color(0xFFFFB900)
        SkinHealthSeverity.High -> Color(0xFFFF4C00)
    }

@ScreenClasses
@Composable
fun SkinHealthSeverityPillPreview() {
    PreviewDependencyProvider {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pills are shown in declaration order, and each label is built from the value's name,
            // for example "Feels-like: Moderate".
            SkinHealthSeverity.entries.forEach { severity ->
                SkinHealthSeverityPill(
                    label = "Feels-like: ${severity.name}",
                    severity = severity
                )
            }
        }
    }
}
