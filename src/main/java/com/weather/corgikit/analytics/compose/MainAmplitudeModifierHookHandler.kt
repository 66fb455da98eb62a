/*
 * Implements AmplitudeModifierHook by handing each modifier and tag to amplitudeTarget and
 * returning whatever Modifier that call produces.
 */
package com.weather.corgikit.analytics.compose

import androidx.compose.ui.Modifier
import com.weather.util.ui.AmplitudeModifierHook

class MainAmplitudeModifierHookHandler : AmplitudeModifierHook {
    override fun apply(
        modifier: Modifier,
        tag: String,
    ): Modifier = modifier.amplitudeTarget(tag)
}
