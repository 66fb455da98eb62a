/*
 * Holds a composable lambda over a PlayerView and MediaPlayer that ignores both arguments and
 * emits nothing.
 */
package com.weather.videokit.compose

import androidx.compose.runtime.Composable
import com.weather.videokit.media.MediaPlayer

val MediaPlayerLoopComposable: @Composable (androidx.media3.ui.PlayerView, MediaPlayer) -> Unit = { _, _ -> }
