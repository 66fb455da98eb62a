package com.weather.video

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Builds the media source of a clip of the older video views, read through a disk cache of its
 * own (see ExoPlayerCacheParameters): HLS playlists (.m3u8) as HLS, everything else as a
 * progressive file.
 */
object TwcMediaSourceFactory {

    private const val USER_AGENT = "exoplayer-twc"

    /**
     * Keyed by cache folder, so each folder gets exactly one SimpleCache: ExoPlayer rejects a
     * second SimpleCache on a folder already in use.
     */
    private val mediaSourceFactories = mutableMapOf<String, MediaSource.Factory>()

    /**
     * Emits the clip's media source once, built off the main thread (opening a cache reads the
     * disk).
     */
    fun createMediaSource(context: Context, videoUrl: Uri, cacheParameters: ExoPlayerCacheParameters): Observable<MediaSource> {
        return Observable.fromCallable { createMediaSourceNow(context, videoUrl, cacheParameters) }
            .subscribeOn(Schedulers.io())
    }

    @Synchronized
    fun createMediaSourceNow(context: Context, videoUrl: Uri, cacheParameters: ExoPlayerCacheParameters): MediaSource {
        val extension = videoUrl.lastPathSegment?.substringAfterLast(".", "other") ?: "other"
        val cacheFolder = "${context.cacheDir.absolutePath}/${cacheParameters.cacheStringTag}/${cacheParameters.cacheFileName}/$extension"
        val factory = mediaSourceFactories.getOrPut(cacheFolder) {
            val simpleCache = SimpleCache(
                File(cacheFolder),
                LeastRecentlyUsedCacheEvictor(cacheParameters.cacheMaxSizeBytes),
                StandaloneDatabaseProvider(context.applicationContext)
            )
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(simpleCache)
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent(USER_AGENT))
            when (extension) {
                "m3u8" -> HlsMediaSource.Factory(cacheDataSourceFactory)
                else -> ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            }
        }
        return factory.createMediaSource(MediaItem.fromUri(videoUrl))
    }
}
