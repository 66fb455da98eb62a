/*
 * Points both frame retrievers at the same media URI, each through its own HttpMediaDataSource
 * built from one OkHttp factory. Any exception is logged and swallowed, so a retriever the code
 * did not reach is left without a source.
 */
package com.weather.videokit.compose

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.weather.util.logging.Logger
import com.weather.videokit.logging.LoggingMetaTags
import com.weather.videokit.media.HttpMediaDataSource

private fun setDataSources(
    okHttpMediaDataSource: OkHttpDataSource.Factory,
    logger: Logger,
    mediaId: String,
    mediaMetadataRetriever: MediaMetadataRetriever,
    keyframeMediaMetadataRetriever: MediaMetadataRetriever,
) {
    /*
     * Each retriever gets its own 'OkHttpDataSource' instance; the two retrievers never share a data source.
     */
    try {
        // mediaId is parsed as a URI, and both sources are built from that same parsed value.
        val mediaDataSource =
            HttpMediaDataSource(okHttpMediaDataSource.createDataSource(), logger, Uri.parse(mediaId))
        val keyframeMediaDataSource =
            HttpMediaDataSource(okHttpMediaDataSource.createDataSource(), logger, Uri.parse(mediaId))

        // If this call throws, the keyframe retriever is never given a source, because control
        // jumps straight to the catch.
        mediaMetadataRetriever.setDataSource(mediaDataSource)

        keyframeMediaMetadataRetriever.setDataSource(keyframeMediaDataSource)
    } catch (exception: Exception) {
        // The filter is checked with the same tag and video value twice: once to decide whether to
        // build the message, and again for each adapter.
        val video = LoggingMetaTags.video
        // Build the message only when at least one adapter accepts it
        if (logger.adapters.any { it.filter.d("MediaPlayerComposable", video) }) {
            val message = "Cannot set data source to MediaMetadataRetriever: ${exception.message}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MediaPlayerComposable", video)) {
                    adapter.d("MediaPlayerComposable", video.distinct(), message)
                }
            }
        }
    }
}
