package com.weather.util.ui

import androidx.compose.ui.Modifier

/**
 * Hook that lets a host app decorate Modifiers with semantic tags.
 */
fun interface AmplitudeModifierHook {
    /** Returns the same modifier, optionally decorated with tag metadata. */
    fun apply(modifier: Modifier, tag: String): Modifier
}
