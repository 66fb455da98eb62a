/*
 * Shared close-button content: a Material Close icon with a spoken description, tinted with the
 * theme's tertiary icon-button content colour, which is read whenever it composes.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.amplitude.android.engagement.ui.theme.NudgeTheme

internal val closeIcon: @Composable (() -> Unit) =
    {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            tint = NudgeTheme.getTheme().iconButtonTertiary.contentColor,
        )
    }
