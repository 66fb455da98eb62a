/*
 * Four composable previews, each rendering RoutinesRegistrationModalPreviewContent with two
 * colon-separated string arguments.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.weather.resources.AppTheme
import com.weather.resources.ForceDarkTheme

/**
 * Passes the same strings as gateHeadlinePreview, but wrapped in ForceDarkTheme.
 */
@Composable
fun forceDarkThemeGateHeadlinePreview() = ForceDarkTheme {
    RoutinesRegistrationModalPreviewContent(
        "Routine:gateHeadlineSaveActivity",
        "Routine:signInToCreateActivity",
    )
}

/**
 * This is the only preview that passes the extra 40.dp and AppTheme.typography.titleLarge
 * arguments.
 */
@Composable
fun signInTitleStylePreview() {
    RoutinesRegistrationModalPreviewContent(
        "Profile:signInToContinue",
        "Routine:signInToCreateActivity",
        40.dp,
        AppTheme.typography.titleLarge,
    )
}

@Composable
fun gateHeadlineSaveActivityPreview() = RoutinesRegistrationModalPreviewContent(
    "Routine:gateHeadlineSaveActivity",
    "Routine:signInToCreateActivity",
)

/**
 * Passes the same strings as signInTitleStylePreview, without its size and typography arguments.
 */
@Composable
fun signInPreview() = RoutinesRegistrationModalPreviewContent(
    "Profile:signInToContinue",
    "Routine:signInToCreateActivity",
)
