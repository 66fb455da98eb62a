/*
 * Cleanup handle for a Compose DisposableEffect that releases both frame retrievers when the
 * effect leaves composition. It logs any exception instead of letting it escape from dispose.
 */
package com.weather.videokit.compose

import android.media.MediaMetadataRetriever
import androidx.compose.runtime.DisposableEffectResult
import com.weather.util.logging.Logger
import com.weather.videokit.logging.LoggingMetaTags

private class RetrieverReleaseEffect(
    private val mediaMetadataRetriever: MediaMetadataRetriever,
    private val keyframeMediaMetadataRetriever: MediaMetadataRetriever,
    private val logger: Logger,
) : DisposableEffectResult {
    override fun dispose() {
        try {
            // If this release throws, the keyframe retriever's release is skipped, because control
            // jumps to the catch.
            mediaMetadataRetriever.release()
            keyframeMediaMetadataRetriever.release()
        } catch (exception: Exception) {
            val video = LoggingMetaTags.video
            // Build the message only when at least one adapter accepts it
            if (logger.adapters.any { it.filter.d("MediaPlayerComposable", video) }) {
                // exception.message can be null, and the string template then writes the word
                // null.
                val message = "Error releasing MediaMetadataRetriever: ${exception.message}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MediaPlayerComposable", video)) {
                        adapter.d("MediaPlayerComposable", video.distinct(), message)
                    }
                }
            }
        }
    }
}
