/*
 * Exposes a composition local for the ad page key, with null as its default.
 */
package com.weather.helios.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Page key used for ads, provided higher in the composition. Null when nothing provides it.
 */
val LocalAdPageKey: ProvidableCompositionLocal<String?> = compositionLocalOf<String?> { defaultAdPageKey() }

/**
 * Readers with no provider above them get null, so they must handle a missing key.
 */
private fun defaultAdPageKey(): String? = null
