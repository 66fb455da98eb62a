/*
 * Holds display settings for a government-issued alert module, from its tap action and text to its
 * icon and colors. Every field has a default, so calling the constructor with no arguments gives
 * no action, empty text, transparent backgrounds and the panther font color.
 */
package com.weather.corgikit.sdui.rendernodes.alerts

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.actions.Action
import com.weather.resources.LightColors
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

data class GovernmentIssuedAlertModuleConfig(
    val onGovernmentAlertTap: Action? = null,
    val description: String = "",
    val expirationKey: String = "",
    val expirationArgs: ImmutableMap<String, String> = persistentMapOf(),
    val icon: Int = 0,
    val navBarBackground: Color = Color.Transparent,
    val alertBackground: Color = Color.Transparent,
    val alertFontColor: Color = LightColors.panther,
    val alertIndicatorBackgroundColor: Color = Color.Transparent,
    val alertIndicatorOutlineColor: Color = Color.Transparent
) {
    /**
     * These color names are plain strings, kept separate from the Compose Color fields above.
     */
    companion object {
        const val ORANGE = "Orange"
        const val RED = "Red"
        const val YELLOW = "Yellow"
        const val WHITE = "White"
    }
}
