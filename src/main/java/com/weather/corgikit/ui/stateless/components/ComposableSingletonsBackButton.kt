/*
 * Supplies four Compose preview bodies that render BackButton with a fixed "Back" label and an
 * empty click handler, varying only the surroundings and the optional color and padding arguments.
 * Two of them place the button in a Box painted with a LightColors swatch, padded 16 dp and
 * aligned top-start, so the button is seen against a tinted surface. The other two render it bare.
 * The functions share no state and can be called in any order.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.resources.LightColors
import com.weather.resources.getAppColors

/**
 * Preview content for BackButton:
 * - Default
 * - On a Whale3 background
 * - In a Box with a Whale4 background
 * - Koala10 color
 */

// ============================================================================
// Default
// ============================================================================

@Composable
internal fun backButtonDefaultPreview() {
    BackButton(
        text = "Back",
        onClick = { }
    )
}

// ============================================================================
// On Whale3 Background
// ============================================================================

@Composable
internal fun backButtonOnWhitePreview() {
    Box(
        modifier = Modifier
            .background(LightColors.whale3)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The content color is pureWhite and the container is a copy of pureWhite at 12 percent
        // alpha, so the container shows as a faint translucent white over the whale3 background
        // rather than as an opaque fill.
        BackButton(
            text = "Back",
            onClick = { },
            contentColor = LightColors.pureWhite,
            containerColor = LightColors.pureWhite.copy(alpha = 0.12f)
        )
    }
}

// ============================================================================
// In Box with Background
// ============================================================================

@Composable
internal fun backButtonInBoxPreview() {
    Box(
        modifier = Modifier
            .background(LightColors.whale4)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // No colors are passed, so BackButton's own parameter defaults are used, and this preview
        // shows how those defaults look against whale4.
        BackButton(
            text = "Back",
            onClick = { }
        )
    }
}

// ============================================================================
// Koala10 Color
// ============================================================================

@Composable
internal fun backButtonKoalaPreview() {
    // koala10 comes from getAppColors() rather than LightColors, so the container color follows
    // whichever palette that call returns. contentPadding is set to 40 dp.
    BackButton(
        text = "Back",
        onClick = { },
        containerColor = getAppColors().koala10,
        contentPadding = 40.dp
    )
}
