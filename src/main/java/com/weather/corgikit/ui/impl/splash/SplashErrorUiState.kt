/*
 * Error screen state: message text, and whether refresh is enabled, which is on by default.
 */
package com.weather.corgikit.ui.impl.splash

data class SplashErrorUiState(
    val text: String = "Common:networkFailTryAgain",
    val isRefreshEnabled: Boolean = true,
)
