/*
 * Builds progressive media sources for ad videos that read through a disk cache under the app's
 * cache directory and fetch over HTTP on a miss. One cache and source factory is kept per folder
 * path for the life of the process and reused by later calls.
 */
package com.weather.Weather.ads.imads

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object TwcAdMediaSourceFactory {
    private val mediaSourceFactories = mutableMapOf<String, ProgressiveMediaSource.Factory>()

    fun createMediaSource(context: Context, videoUrl: Uri, cacheParameters: ExoPlayerCacheParameters): MediaSource {
        val cacheFolderBasePath = context.cacheDir.absolutePath
        val cacheFolderPath = "$cacheFolderBasePath/CACHE_VIDEO_IM_ADS/${cacheParameters.cacheFolderName}"

        // The first call for a folder fixes its size limit. Later calls that name the same folder
        // with another cacheMaxSizeBytes reuse the existing cache, whose LRU evictor keeps it at
        // that first limit.
        if (!mediaSourceFactories.containsKey(cacheFolderPath)) {
            val cache = SimpleCache(
                File(cacheFolderPath),
                LeastRecentlyUsedCacheEvictor(cacheParameters.cacheMaxSizeBytes),
                ExoDatabaseProvider(context)
            )
            val cacheDataSourceFactory = CacheDataSource.Factory().setCache(cache)
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent("exoplayer-im-ads"))
            mediaSourceFactories[cacheFolderPath] = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
        }
        return mediaSourceFactories[cacheFolderPath]!!.createMediaSource(MediaItem.fromUri(videoUrl))
    }
}
