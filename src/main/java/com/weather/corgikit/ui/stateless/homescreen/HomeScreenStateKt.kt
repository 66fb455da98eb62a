@file:JvmName("HomeScreenStateKt")

package com.weather.corgikit.ui.stateless.homescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

/**
 * CompositionLocal for the hoisted [HomeScreenState]. Defaults to null
 * outside a provider.
 */
val LocalHomeScreenState = compositionLocalOf<HomeScreenState?> { null }

/**
 * Create (or recall) a [HomeScreenState] for the composition.
 */
@Composable
fun rememberHomeScreenState(initialCollapseFraction: Float = 0f): HomeScreenState =
    remember { HomeScreenState(initialCollapseFraction) }
