/*
 * Plays a user-entered live stream URL in an embedded player for diagnostics. The URL lives in
 * remembered state; whenever it is non-blank a MediaItem is built from it and passed to
 * MediaPlayerComposable. Once the player reports active, it is kept locally and playLiveStream
 * runs in an effect tied to the item's id.
 */
package com.weather.corgikit.diagnostics.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.videokit.compose.MediaPlayerComposable
import com.weather.videokit.compose.MediaPlayerLifecycleCallbacks
import com.weather.videokit.compose.ResizeMode
import com.weather.videokit.media.MediaPlayer

@Composable
fun LiveStreamTestContent() {
    // Remembered so the typed URL survives recomposition; the preset value means a player shows
    // without any input.
    var liveStreamURL by remember { mutableStateOf("https://live-stream.example/hls/live/2009016/live/master.m3u8") }

    // Holds the player that is currently active for the stream
    var mediaPlayer: MediaPlayer? = null
    // Keyed on Unit, so onDispose runs once, when this content leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // Reset media player when composition is disposed
            mediaPlayer = null
        }
    }

    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TextField(
            value = liveStreamURL,
            onValueChange = { newUrl -> liveStreamURL = newUrl },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Live stream URL") }
        )
        // A blank or whitespace-only URL shows only the text field, with no player.
        if (liveStreamURL.isNotBlank()) {
            // URI, media id and tag all carry the same URL, so the id also identifies the player
            // views below.
            val mediaItem = MediaItem.Builder()
                .setUri(liveStreamURL)
                .setMediaId(liveStreamURL)
                .setTag(liveStreamURL)
                .build()
            DisposableViewModelTree {
                // Inside with, this is the media id string, passed on as viewsId.
                with(mediaItem.mediaId) {
                    MediaPlayerComposable(
                        resizeMode = ResizeMode.RESIZE_MODE_FIT,
                        lifecycleCallbacks = MediaPlayerLifecycleCallbacks.PlayOnResumePauseOnPauseLifeCycle,
                        useController = false,
                        viewsId = this,
                        onPlayerActive = { playerView, player ->
                            mediaPlayer = player
                            LaunchedEffect(mediaItem.mediaId) {
                                // Keyed by the media id: each edit to the URL yields a new id,
                                // cancelling the previous launch and starting one for the new
                                // item.
                                playLiveStream(playerView, player, mediaItem)
                            }
                        }
                    )
                }
            }
        }
    }

}
