/*
 * Gives composables the current RadarScope, or NullRadarScope when nothing provides one.
 */
@file:JvmName("RadarScopeKt")

package com.weather.corgikit.maps

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocaleRadarScope: ProvidableCompositionLocal<RadarScope> = compositionLocalOf { NullRadarScope }
