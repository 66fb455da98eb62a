/*
 * Draws one radar-settings row with a localized opacity label, the current opacity as a
 * percentage, and a slider bound to settings.opacity. Like the autoplay row, the class is a
 * composable LazyItemScope extension function whose constructor captures the state, the callbacks
 * and the logger. While the thumb is dragged, every value goes through notifyOpacityChanged to
 * onOpacityChanged without logging. When the gesture ends, notifyOpacityFinished calls
 * onOpacityChangeFinished and then logs one interaction event.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

internal class SettingsMenuOpacityItem(
    private val modifier: Modifier,
    private val settings: RadarSettingsViewModel.SettingsState,
    private val onOpacityChanged: (Float) -> Unit,
    private val onOpacityChangeFinished: () -> Unit,
    private val analyticsLogger: AnalyticsLogger
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        items: LazyItemScope
    ) {
        // Only this column uses the caller's modifier; the inner label, spacer and slider
        // modifiers start from a fresh Modifier.
        Column(
            modifier = modifier.fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 11.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
        ) {
            Row {
                LocalizedText(
                    text = "Maps:opacity",
                    color = appColors.panther,
                    style = LocalTypography.current.bodyLBold,
                    modifier = Modifier.align(Alignment.CenterVertically)
                        .testTagId("opacityLabel"),
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(
                    modifier = Modifier.width(2.dp)
                )
                // The fraction is scaled by 100 and truncated by toInt, so 0.5 shows as 50 and
                // 0.456 as 45 rather than 46. The text comes from percent on the resource
                // provider.
                LocalizedText(
                    text = LocalResourceProvider.current.percent((settings.opacity * 0x64).toInt()),
                    color = appColors.koala50,
                    style = LocalTypography.current.bodyMBold,
                    modifier = Modifier.weight(1.0f)
                        .align(Alignment.CenterVertically)
                        .testTagId("opacityValue")
                )
                // The slider box has a fixed 160dp width, while the value text takes the remaining
                // width through weight(1f). A long label therefore narrows the value text, not the
                // slider.
                Box(
                    modifier = Modifier.width(160.dp)
                                                    .align(alignment = Alignment.CenterVertically),
                                                contentAlignment = Alignment.TopStart
                ) {
                    // steps = 0 makes the slider continuous. With no valueRange given, Material3's
                    // default 0f..1f range applies, which matches the fraction that the percent
                    // text multiplies by 100.
                    Slider(
                        value = settings.opacity,
                        onValueChange = {
                            notifyOpacityChanged(
                                onOpacityChanged,
                                it
                            )
                        },
                        modifier = Modifier.align(Alignment.Center)
                            .testTagId(id = "opacitySlider"),
                        steps = 0,
                        onValueChangeFinished = {
                            notifyOpacityFinished(
                                onOpacityChangeFinished,
                                analyticsLogger
                            )
                        },
                        colors = SliderDefaults.colors(
                            thumbColor = appColors.panther,
                            activeTrackColor = appColors.koala40,
                            inactiveTrackColor = appColors.elephant30
                        )
                    )
                }
            }
        }
    }

    companion object {
        private fun notifyOpacityChanged(
            function: (Float) -> Unit,
            it: Float
        ) {
            function.invoke(it)
        }

        private fun notifyOpacityFinished(
            function: () -> Unit,
            logger: AnalyticsLogger
        ) {
            // The caller's finish callback runs before the event is logged, so a throw there skips
            // logging. The logged event carries the realm but not the final opacity.
            function.invoke()
            logger.logEvent(
                InteractionEvent(
                    interactionType = InteractionEvent.InteractionType.Scroll,
                    module = "settings",
                    realm = "opacity"
                )
            )
        }
    }
}
