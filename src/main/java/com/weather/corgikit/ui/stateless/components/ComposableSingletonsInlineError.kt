/*
 * Supplies three Compose preview bodies for InlineError, and each passes only a message string.
 * The messages range from one short generic sentence to a longer two-sentence one. The third
 * preview wraps the error in a Box with a whale4 background, 16 dp padding and top-start
 * alignment, the same layout the BackButton in-box preview uses. The functions share no state and
 * can be called in any order.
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

/**
 * Preview content for InlineError:
 * - Generic error
 * - Account exists error
 * - Sign-in error in a container with background
 */

// ============================================================================
// Generic Error
// ============================================================================

@Composable
internal fun genericInlineErrorPreview() {
    InlineError(
        message = "Something went wrong."
    )
}

// ============================================================================
// Account Exists Error
// ============================================================================

@Composable
internal fun accountExistsErrorPreview() {
    InlineError(
        message = "An account with this email address already exists. Please log in instead."
    )
}

// ============================================================================
// Error in Container
// ============================================================================

@Composable
internal fun signInErrorInBoxPreview() {
    Box(
        modifier = Modifier
            .background(LightColors.whale4)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the message is passed, so every other InlineError parameter keeps its default, and
        // the result is shown against the whale4 surface.
        InlineError(
            message = "We couldn't sign you in. Please try again."
        )
    }
}
