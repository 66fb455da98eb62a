/*
 * Builds a Media3 MediaSource for a video URI on the IO dispatcher. The inferred content type
 * picks an HLS or progressive factory over an OkHttp data source, cached per content type and
 * cache folder for reuse.
 */
package com.weather.videokit.media

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Factory class for creating [MediaSource] bases on the [Uri] content type.
 */
internal object TwcMediaSourceFactory {

    /**
     * Guards the factory map, since calls may run concurrently on IO threads and mutableMapOf
     * isn't thread-safe.
     */
    private val lock = Any()

    // Factories are cached per content type and cache folder.
    private val mediaSourceFactories = mutableMapOf<String, MediaSource.Factory>()

    suspend fun createMediaSource(okHttpClient: OkHttpClient, videoUri: Uri, cacheParameters: ExoPlayerCacheParameters): MediaSource {
        return withContext(Dispatchers.IO) {
            val contentType = Util.inferContentType(videoUri)
            // Joins the integer content type and folder name, so another folder gets its own
            // factory.
            val key = "${contentType}_${cacheParameters.cacheFolderName}"

            synchronized(lock) {
                mediaSourceFactories.getOrPut(key) {
                    OkHttpDataSource.Factory(okHttpClient).let { dataSourceFactory ->
                        when (contentType) {
                            // Only HLS gets a dedicated factory; every other inferred type,
                            // including DASH, is read progressively.
                            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                            else -> ProgressiveMediaSource.Factory(dataSourceFactory)
                        }
                    }
                }
            }.createMediaSource(MediaItem.fromUri(videoUri))
        }
    }
}
