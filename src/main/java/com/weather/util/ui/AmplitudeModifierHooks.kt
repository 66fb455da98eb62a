@file:JvmName("AmplitudeModifierHookKt")

package com.weather.util.ui

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The composition local that provides the AmplitudeModifierHook.
 * Defaults to a no-op that returns the modifier unchanged.
 */
val LocalAmplitudeModifierHook = staticCompositionLocalOf<AmplitudeModifierHook> {
    // No-op default, so composables work when no host provides a hook.
    AmplitudeModifierHook { m, _ -> m }
}
