/*
 * Shows a settings row where the user picks the radar animation speed from three chips, then
 * reports the pick to a callback and logs a click. AnimationSpeedItem is itself a composable
 * lambda over LazyItemScope, so it can be passed wherever lazy-list item content is expected.
 * invoke reads the current speed from the settings snapshot to mark exactly one chip as selected.
 * Each chip's click goes through a companion helper that calls the callback first and then logs an
 * InteractionEvent. The item keeps no state of its own, so a new selection only shows once the
 * caller supplies a new settings state.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.resources.localTypography
import com.weather.util.ui.testTagId
import java.text.DecimalFormat

/**
 * Settings is fixed at construction, so which chip is highlighted reflects the state passed in,
 * not the click itself; the click only reaches onAnimationSpeedSelected.
 */
internal class AnimationSpeedItem(
    private val settings: RadarSettingsViewModel.SettingsState,
    private val onAnimationSpeedSelected: (RadarAnimationSpeed) -> Unit,
    private val analyticsLogger: AnalyticsLogger
): @Composable LazyItemScope.() -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: LazyItemScope, ) {

        // Pattern 0.# keeps at most one fraction digit and drops a trailing zero, so 0.5 formats
        // as "0.5" and 1.0 as "1". A new formatter is built on every composition of this item.
        val decimalFormat = DecimalFormat("0.#")
        // Keeps whole numbers from ending in a bare separator, so 2.0 shows as "2" rather than
        // "2.".
        decimalFormat.isDecimalSeparatorAlwaysShown = false

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.dp, bottom = 16.dp, start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f lets the label take all the width the chips leave over, which pushes
                // the three chips to the end of the row; a long translation is cut with an
                // ellipsis instead of wrapping.
                LocalizedText(
                    text = "Maps:animationSpeed",
                    style = localTypography.current.bodyLBold,
                    color = getAppColors().panther,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically).testTagId("animationSpeedLabel")
                )

                // Selected only when the stored speed equals Slow. The test tag is "selected" on
                // the active chip and an empty tag otherwise, so tests can find the active chip by
                // that tag. Only this chip's label gets the decimal formatter.
                FilterChip(
                    selected = settings.animationSpeed == RadarAnimationSpeed.Slow,
                    label = { AnimationSpeedLabel(decimalFormat) },
                    onClick = { onSlowSpeedChipClick(onAnimationSpeedSelected, analyticsLogger) },
                    shape = AppTheme.shapes.medium,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .testTagId(if (settings.animationSpeed == RadarAnimationSpeed.Slow) "selected" else ""),
                    colors = FilterChipDefaults.filterChipColors(
                        labelColor = getAppColors().panther,
                        selectedContainerColor = getAppColors().panther,
                        selectedLabelColor = getAppColors().pureWhite
                    )
                )

                // Same chip setup as Slow, matched against Medium; its label takes no formatter.
                FilterChip(
                    selected = settings.animationSpeed == RadarAnimationSpeed.Medium,
                    label = { MediumSpeedLabel() },
                    onClick = { onMediumSpeedChipClick(onAnimationSpeedSelected, analyticsLogger) },
                    shape = AppTheme.shapes.medium,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .testTagId(if (settings.animationSpeed == RadarAnimationSpeed.Medium) "selected" else ""),
                    colors = FilterChipDefaults.filterChipColors(
                        labelColor = getAppColors().panther,
                        selectedContainerColor = getAppColors().panther,
                        selectedLabelColor = getAppColors().pureWhite
                    )
                )

                // Same chip setup as Slow, matched against Fast.
                FilterChip(
                    selected = settings.animationSpeed == RadarAnimationSpeed.Fast,
                    label = { FastSpeedLabel() },
                    onClick = { onFastSpeedChipClick(onAnimationSpeedSelected, analyticsLogger) },
                    shape = AppTheme.shapes.medium,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .testTagId(if (settings.animationSpeed == RadarAnimationSpeed.Fast) "selected" else ""),
                    colors = FilterChipDefaults.filterChipColors(
                        labelColor = getAppColors().panther,
                        selectedContainerColor = getAppColors().panther,
                        selectedLabelColor = getAppColors().pureWhite
                    )
                )
            }
        }
    }

    /**
     * Each helper forwards one fixed speed and logs the click afterwards, so the callback runs
     * before the log. All three log the same event, whose fields do not carry the chosen speed.
     */
    companion object {
        /**
         * The onProductSelected parameter receives the item's onAnimationSpeedSelected callback.
         */
        private fun onSlowSpeedChipClick(onProductSelected: (RadarAnimationSpeed) -> Unit, analyticsLogger: AnalyticsLogger) {
            onProductSelected(RadarAnimationSpeed.Slow)
            // The event carries Click with the "settings" and "animation speed" labels, the same
            // as the other two helpers.
            analyticsLogger.logEvent(InteractionEvent(InteractionEvent.InteractionType.Click, "settings", "animation speed"))
        }

        private fun onMediumSpeedChipClick(onProductSelected: (RadarAnimationSpeed) -> Unit, analyticsLogger: AnalyticsLogger) {
            onProductSelected(RadarAnimationSpeed.Medium)
            analyticsLogger.logEvent(InteractionEvent(InteractionEvent.InteractionType.Click, "settings", "animation speed"))
        }

        private fun onFastSpeedChipClick(onProductSelected: (RadarAnimationSpeed) -> Unit, analyticsLogger: AnalyticsLogger) {
            onProductSelected(RadarAnimationSpeed.Fast)
            analyticsLogger.logEvent(InteractionEvent(InteractionEvent.InteractionType.Click, "settings", "animation speed"))
        }
    }
}
