package com.weather.corgikit.ui.stateless

import androidx.compose.runtime.compositionLocalOf

/** The device's [ScreenOrientation]; defaults to [ScreenOrientation.Portrait]. */
val LocalScreenOrientation = compositionLocalOf { ScreenOrientation.Portrait }
