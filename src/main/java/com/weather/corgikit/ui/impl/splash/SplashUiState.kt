/*
 * Splash screen state whose defaults describe loading: no animation or color name, scale 1, logo
 * hidden.
 */
package com.weather.corgikit.ui.impl.splash

data class SplashUiState(
    val animation: String? = null,
    val loops: Boolean = false,
    val animationScale: Float = 1f,
    val backgroundColorName: String? = null,
    val isLoading: Boolean = true,
)
