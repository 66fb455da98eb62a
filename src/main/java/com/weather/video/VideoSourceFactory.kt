/*
 * Lazily builds one ExoPlayer progressive source factory whose HTTP reads go through a disk cache;
 * the first getInstance call creates the cache and factory, and later calls return the stored
 * factory.
 */
package com.weather.video

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object VideoSourceFactory {
    private var cache: SimpleCache? = null
    private var sourceFactory: ProgressiveMediaSource.Factory? = null

    fun getInstance(context: Context): ProgressiveMediaSource.Factory {
        if (cache == null) {
            val basePath = context.cacheDir.absolutePath + "/MORGAN";
            // The evictor drops least recently used content once the cache exceeds 10 * 1024 *
            // 1024 = 10,485,760 bytes.
            cache = SimpleCache(
                File(basePath),
                LeastRecentlyUsedCacheEvictor(10L * 1024 * 1024),
                ExoDatabaseProvider(context)
            )
        }

        if (sourceFactory == null) {
            val userAgent = "exoplayer-im-ads";

            val defaultHttpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)
            // The cache block above runs first, so cache is non-null for the !! here.
            sourceFactory = ProgressiveMediaSource.Factory(
                CacheDataSourceFactory(cache!!, defaultHttpDataSourceFactory))
        }

        return sourceFactory!!
    }
}
