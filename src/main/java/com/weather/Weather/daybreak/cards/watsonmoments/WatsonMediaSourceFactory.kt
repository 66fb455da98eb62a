/*
 * Builds ExoPlayer progressive media sources for two fixed remote videos, each read through its
 * own disk cache under the app cache directory. Each method creates its SimpleCache on first use
 * and keeps it in a field for the life of the process. It then wraps that cache in a
 * CacheDataSource whose upstream is a default data source tagged with the app's user agent.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.weather.util.app.AbstractTwcApplication

import java.io.File

object WatsonMediaSourceFactory{
    /**
     * Kept across calls because ExoPlayer allows only one SimpleCache per directory at a time, so
     * building a second one on the same folder would throw.
     */
    private var simpleCache1: SimpleCache? = null
    private var simpleCache2: SimpleCache? = null

    fun createMediaSourceForFirstVideo(context: Context): MediaSource {
        // 10 * 1024 * 1024 = 10,485,760 bytes, so the evictor drops the least recently used
        // entries once this cache passes 10 MiB.
        val toLong: Long = 10 * 1024 * 1024
        if (simpleCache1 == null) {
            val evictor = LeastRecentlyUsedCacheEvictor(toLong)
            simpleCache1 = SimpleCache(
                File(context.cacheDir, "WatsonFirstVideo"), evictor, ExoDatabaseProvider(context)
            )
        }
        val cacheDataSourceFactory = CacheDataSource.Factory().setCache(simpleCache1!!)
            .setUpstreamDataSourceFactory(DefaultDataSourceFactory(context, Util.getUserAgent(context, AbstractTwcApplication.getApplicationName())))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(
            MediaItem.fromUri(Uri.parse("https://media.example/moments/Flood Intro.mp4")))
    }

    fun createMediaSourceForSecond(context: Context): MediaSource {
        val toLong: Long = 10 * 1024 * 1024
        // Same scheme as the first video, but with a separate folder and cache, so each video has
        // its own 10 MiB budget.
        if (simpleCache2 == null) {
            val evictor = LeastRecentlyUsedCacheEvictor(toLong)
            simpleCache2 = SimpleCache(
                File(context.cacheDir, "WatsonSecondVideo"), evictor, ExoDatabaseProvider(context)
            )
        }

        val cacheDataSourceFactory =
            CacheDataSource.Factory().setCache(simpleCache2!!).setUpstreamDataSourceFactory(DefaultDataSourceFactory(
                context, Util.getUserAgent(
                context, AbstractTwcApplication.getApplicationName())
            )).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(
            MediaItem.fromUri(Uri.parse("https://media.example/moments/Flood Intro Loop.mp4")))
    }
}
