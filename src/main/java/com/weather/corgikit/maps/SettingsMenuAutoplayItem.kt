/*
 * Draws one radar-settings row with a localized autoplay label and a switch that shows
 * settings.autoplay. The class is itself a composable LazyItemScope extension function, so an
 * instance can be used wherever that lambda type is expected. The constructor captures the state,
 * the callback and the logger. Each switch change goes from the Switch lambda to
 * notifyAutoplayChanged, which calls the caller's callback and then logs an interaction event.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * The row holds no state of its own: the switch shows settings.autoplay, and a toggle is reported
 * only through onAutoplayChanged.
 */
internal class SettingsMenuAutoplayItem(
    private val settings: RadarSettingsViewModel.SettingsState,
    private val onAutoplayChanged: (Boolean) -> Unit,
    private val analyticsLogger: AnalyticsLogger
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        items: LazyItemScope
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 11.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
        ) {
            Row {
                // weight(1f) gives the label all the width the switch box leaves, and Ellipsis
                // cuts long translations so the switch stays visible.
                LocalizedText(
                    text = "Maps:radarTimelineAutoplay",
                    color = appColors.panther,
                    style = LocalTypography.current.bodyLBold,
                    modifier = Modifier.weight(1.0f)
                        .align(Alignment.CenterVertically)
                        .testTagId("radarTimelineAutoplay"),
                    overflow = TextOverflow.Ellipsis
                )
                Box(
                    modifier = Modifier.fillMaxHeight(),
                                                contentAlignment = Alignment.TopStart
                ) {
                    // align(Center) on the switch overrides the box's TopStart content alignment
                    // for this child.
                    Switch(
                        checked = settings.autoplay,
                        onCheckedChange = {
                            notifyAutoplayChanged(
                                onAutoplayChanged,
                                analyticsLogger,
                                it
                            )
                        },
                        modifier = Modifier.align(Alignment.Center)
                            .testTagId("radarTimelineAutoplaySwitch")
                    )
                }
            }
        }
    }

    companion object {
        private fun notifyAutoplayChanged(
            function: (Boolean) -> Unit,
            logger: AnalyticsLogger,
            it: Boolean
        ) {
            // The callback runs before logging, so if it throws, no analytics event is sent. Each
            // toggle, on or off, logs the same event with no value attached.
            function.invoke(it)
            logger.logEvent(
                InteractionEvent(
                    interactionType = InteractionEvent.InteractionType.Scroll,
                    module = "settings",
                    realm = "radar timeline autoplay"
                )
            )
        }
    }
}
