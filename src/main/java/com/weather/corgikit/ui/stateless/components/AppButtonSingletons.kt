/*
 * Holds ready-made composable lambdas, each rendering AppButton with a fixed label, a no-op click
 * handler and one AppButtonStyle, so other composables can reuse these renderings.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weather.resources.LightColors

// Shared composable lambdas showing AppButton in its different styles

internal val AppButtonFilledPreviewContent = @Composable { AppButton("Continue", {}, style = AppButtonStyle.Filled) }

/**
 * Uses the Filled style with enabled set to false, so it shows the disabled Filled look.
 */
internal val AppButtonDefaultPreviewContent = @Composable { AppButton("Continue", {}, style = AppButtonStyle.Filled, enabled = false) }

internal val AppButtonTextPreviewContent = @Composable { AppButton("Keep notifications off", {}, style = AppButtonStyle.Text) }

internal val AppButtonTextOnDarkPreviewContent = @Composable {
    // Paints a LightColors.whale4 background behind the button so the TextOnDark style is seen
    // against that color.
    Box(modifier = Modifier.background(LightColors.whale4)) {
        AppButton("Skip for now", {}, style = AppButtonStyle.TextOnDark)
    }
}
