/*
 * Builds ExoPlayer media sources for ad video URLs, backed by an on-disk least-recently-used cache
 * under the app cache directory. createMediaSource derives a folder from the cache parameters plus
 * the URL's extension. It creates a SimpleCache and factory for that folder only on first use,
 * then reuses them. HLS URLs get an HLS factory and all others a progressive one.
 */
package com.weather.video

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File

object TwcAdMediaSourceFactory {

    /**
     * Keyed by full cache folder path, and entries are never removed.
     */
    private val mediaSourceFactories = mutableMapOf<String, AdsMediaSource.MediaSourceFactory>()

    fun createMediaSource(context: Context, videoUrl: Uri, cacheParameters: ExoPlayerCacheParameters): MediaSource {
        // With cache dir /c and folder name "x", this yields /c/CACHE_VIDEO_IM_ADS/x.
        val cacheFolderPath = run {
            val cacheRootDir = "${context.cacheDir.absolutePath}/"
            val videoCacheRootFolder = "${cacheRootDir}CACHE_VIDEO_IM_ADS"
            val ensureTrailingSlash = "$videoCacheRootFolder/"
            ensureTrailingSlash + cacheParameters.cacheFolderName
        }
        // Text after the last dot of the path's last segment, e.g. ".../clip.m3u8?x=1" gives "m3u8",
        // so each format caches in its own subfolder.
        val extension = videoUrl.lastPathSegment?.substringAfterLast(".", "none") ?: "none"
        val internalCacheFolder = "$cacheFolderPath/$extension"
        // ExoPlayer rejects a second SimpleCache on a folder already in use, so each folder's
        // cache is built once.
        if (!mediaSourceFactories.containsKey(internalCacheFolder)) {
            val simpleCache = SimpleCache(File(internalCacheFolder),
                    LeastRecentlyUsedCacheEvictor(cacheParameters.cacheMaxSizeBytes),
                    ExoDatabaseProvider(context))

            val cacheDataSourceFactory = CacheDataSourceFactory(simpleCache, DefaultHttpDataSourceFactory("exoplayer-im-ads"))
            when (extension) {
                "m3u8" -> mediaSourceFactories[internalCacheFolder] = HlsMediaSource.Factory(cacheDataSourceFactory)
                else -> mediaSourceFactories[internalCacheFolder] = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            }
        }
        // The non-null assertion holds because the branch above fills any missing key.
        return mediaSourceFactories[internalCacheFolder]!!.createMediaSource(videoUrl)
    }
}
