/*
 * Toggles retro background music and shows an introductory tooltip for it. The composable reads
 * the music flag from the app state repository and picks the on or off icon from it. A click
 * dismisses the tooltip, logs an interaction event and then flips the stored flag in a coroutine.
 * The tooltip object is told when the button enters and leaves composition, and its visibility
 * flow drives an anchored tooltip that finds the button through a shared anchor name.
 */
package com.weather.corgikit.retromode

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.withRetroMusicEnabled
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.ui.stateless.components.tooltip.AnchoredTooltip
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipAlignment
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipPosition
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSide
import com.weather.corgikit.ui.stateless.components.tooltip.tooltipAnchor
import com.weather.util.ui.testTagId
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun RetroMusicToggleButton(
    modifier: Modifier = Modifier,
    appStateRepository: AppStateRepository = koinInject(),
    logger: AnalyticsLogger = koinInject(),
    tooltip: RetroMusicTooltip = koinInject(),
) {
    // Starts as true until the flow emits, so the first frame shows the music-on icon.
    val isRetroMusicEnabled by appStateRepository.flow { retroMode.musicEnabled }.collectAsState(true)
    val scope = rememberCoroutineScope()
    val isTooltipVisible by tooltip.isVisible.collectAsState()

    // Keyed on the tooltip instance: if a different one is passed, the old one gets onButtonGone
    // and the new one gets onButtonShown.
    DisposableEffect(tooltip) {
        tooltip.onButtonShown()
        onDispose { tooltip.onButtonGone() }
    }

    Box(modifier) {
        RoundButton(
            style = RoundButtonStyle.OnBlur,
            isSelected = false,
            icon = if (isRetroMusicEnabled) R.drawable.ic_retro_music_on else R.drawable.ic_retro_music_off,
            onClick = {
                tooltip.dismiss()
                logger.logEvent(
                    InteractionEvent(
                        interactionType =
                            if (isRetroMusicEnabled) {
                                // The event describes the change from the state shown at click
                                // time, so enabled music logs ToggleOff with target
                                // "retro_music_disabled".
                                InteractionEvent.InteractionType.ToggleOff
                            } else {
                                InteractionEvent.InteractionType.ToggleOn
                            },
                        moduleId = "retro-mode-settings",
                        interactionElement = if (isRetroMusicEnabled) "retro_music_disabled" else "retro_music_enabled",
                    ),
                )
                scope.launch {
                    // Negates the value stored in the repository when the update runs, not the
                    // collected value. Each click therefore flips whatever is stored, even before
                    // the icon has recomposed.
                    appStateRepository.update(AppStateRepository.Info) { withRetroMusicEnabled(!retroMode.musicEnabled) }
                }
            },
            modifier =
                Modifier
                    .testTagId(RETRO_MUSIC_BUTTON_ANCHOR)
                    .tooltipAnchor(id = RETRO_MUSIC_BUTTON_ANCHOR),
        )

        // Tooltip shown below the button, caret at its start
        AnchoredTooltip(
            visible = isTooltipVisible,
            onOutsideTap = tooltip::dismiss,
            anchorId = RETRO_MUSIC_BUTTON_ANCHOR,
            position = RETRO_MUSIC_TOOLTIP_POSITION,
        ) { renderBgmTooltipText() }
    }
}

/**
 * One string serves as both the test tag and the tooltip anchor, and AnchoredTooltip locates the
 * button only through this anchor name.
 */
private const val RETRO_MUSIC_BUTTON_ANCHOR = "retroMusicToggleButton"

/**
 * A top-level value, so every recomposition reuses the same position instance.
 */
private val RETRO_MUSIC_TOOLTIP_POSITION =
    TooltipPosition(
        side = TooltipSide.Below,
        alignment = TooltipAlignment.CaretAtStart,
    )

/**
 * Each preview renders a single icon state inside the preview dependency provider.
 */
@Composable
@ScreenClasses
private fun RetroMusicToggleButtonOffPreview() =
    PreviewDependencyProvider {
        renderRetroMusicOffIcon()
    }

@Composable
@ScreenClasses
private fun RetroMusicToggleButtonOnPreview() =
    PreviewDependencyProvider {
        renderRetroMusicOnIcon()
    }
