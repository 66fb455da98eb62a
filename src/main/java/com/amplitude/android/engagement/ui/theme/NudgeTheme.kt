/*
 * Exposes the Theme from LocalNudgeTheme, readable only inside composables.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.runtime.Composable

object NudgeTheme {
    val theme: Theme
        @Composable get() = LocalNudgeTheme.current
}
