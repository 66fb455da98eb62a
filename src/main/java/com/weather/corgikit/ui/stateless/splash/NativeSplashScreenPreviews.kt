/*
 * Compose previews of NativeSplashScreen: its default colors (the splash takes no theme flag, so the
 * light and dark previews show the same screen), plus the panther background from appColors.
 */
package com.weather.corgikit.ui.stateless.splash

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.appColors

@Preview
@Composable
fun defaultSplashPreview() = NativeSplashScreen()


@Preview
@Composable
fun darkSplashPreview() =
    NativeSplashScreen()


@Preview
@Composable
fun pantherSplashPreview() = NativeSplashScreen(
    backgroundColor = appColors.panther,
)
