/*
 * Compose previews of SplashErrorScreen that all share the refresh icon and a no-op click handler,
 * varying only the message key and the connected flag.
 */
package com.weather.corgikit.ui.stateless.splash

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.R


@Preview
@Composable
fun errorNotConnectedPreview() =
    SplashErrorScreen(
        errorMessage = "Common:youAreNotConnectedToInternetError",
        connected = true,
        imageResource = R.drawable.ic_refresh,
        errorClick = {}
    )

/**
 * Uses the same message key as the next preview but with connected false, so the pair isolates the
 * effect of that flag.
 */
@Preview
@Composable
fun networkFailRetryPreview() =
    SplashErrorScreen(
        errorMessage = "Common:networkFailTryAgain",
        connected = false,
        imageResource = R.drawable.ic_refresh,
        errorClick = {}
    )

@Preview
@Composable
fun networkFailConnectedPreview() =
    SplashErrorScreen(
        errorMessage = "Common:networkFailTryAgain",
        connected = true,
        imageResource = R.drawable.ic_refresh,
        errorClick = {}
    )
