/*
 * Composables for the retro music control and its tooltip: two disabled round buttons that differ
 * only in their on/off drawable, and a tooltip bubble. renderTooltipBubble always composes
 * renderBgmTooltipText as its content, so callers choose only the caret.
 */
package com.weather.corgikit.retromode

import androidx.compose.runtime.Composable
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipBubble
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret
import com.weather.resources.AppTheme
import com.weather.resources.LightColors

/** Muted music icon (`R.drawable.ic_retro_music_off`). */
@Composable
public fun renderRetroMusicOffIcon(): Unit {
    // enabled = false draws the button in its disabled state with the on-blur style.
    RoundButton(style = RoundButtonStyle.OnBlur, enabled = false, icon = R.drawable.ic_retro_music_off)
}

/** Music icon (`R.drawable.ic_retro_music_on`). */
@Composable
public fun renderRetroMusicOnIcon(): Unit {
    RoundButton(style = RoundButtonStyle.OnBlur, enabled = false, icon = R.drawable.ic_retro_music_on)
}

/**
 * The colour comes from LightColors rather than the theme, so the text keeps the same colour
 * whatever palette AppTheme supplies.
 */
@Composable
public fun renderBgmTooltipText() {
     LocalizedText(
         "Profile:bgmTooltipText",
         style = AppTheme.typography.bodyMRegular,
         color = LightColors.koala20
     ) }

/**
 * The caret sets where the bubble points, while the text inside stays fixed.
 */
@Composable
public fun renderTooltipBubble(caret: TooltipCaret) {
     TooltipBubble(caret  = caret,  content  = { renderBgmTooltipText() }) }
