/*
 * The colour scheme a nav bar gives the pills and round buttons inside it. Null (the default)
 * lets each element resolve the scheme from its own colorScheme key.
 */
package com.weather.corgikit.sdui.rendernodes.navbar

import androidx.compose.runtime.compositionLocalOf
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme

val LocalNavPillColorScheme = compositionLocalOf<ColorScheme?> { null }
