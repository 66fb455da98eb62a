package com.weather.corgikit.sdui.rendernodes.youtabs

import android.provider.Settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Whether system animations are enabled (animator duration scale above zero).
 * Treated as enabled when the setting cannot be read.
 */
@Composable
internal fun rememberAgendaAnimationsEnabled(): Boolean {
    val context = LocalContext.current
    // Keyed on context, so the setting is read once per context. A change made while the screen is
    // shown is not picked up.
    return remember(context) {
        // A missing setting defaults to 1f (enabled), and a read failure yields true. Only a scale
        // of 0 disables.
        runCatching {
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f,
            ) > 0f
        }.getOrDefault(true)
    }
}
