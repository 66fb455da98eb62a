package com.weather.corgikit.media

import androidx.core.util.Pools
import androidx.media3.exoplayer.ExoPlayer
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

class DefaultMediaPlayerCache(
    val logger: Logger = Logger.logcat
) : MediaPlayerCache {

    object Pool {
        /**
         * Keeps at most 3 recycled caches; releases past that are dropped.
         */
        internal val sPool: Pools.SynchronizedPool<MediaPlayerCache> = Pools.SynchronizedPool(3)

        fun obtain(): MediaPlayerCache {
            // When the pool is empty, a new cache with the logcat logger is created.
            return sPool.acquire() ?: DefaultMediaPlayerCache()
        }
    }

    override var exoPlayer: ExoPlayer? = null
        set(value) {
            logger.d(TAG, LoggingMetaTags.video) { "release exoplayer of $field, replace with $value" }
            // The previous player is released before the new one is stored.
            field?.release()
            field = value
        }

    override fun recycle() {
        logger.d(TAG, LoggingMetaTags.video) { "recycle $this" }
        // The held player is kept while pooled; it is released when a later assignment
        // replaces it, or at once when the pool is full and this cache is dropped.
        if (!Pool.sPool.release(this)) {
            exoPlayer = null
        }
    }

    override fun toString(): String {
        return "DefaultMediaPlayerCache(exoPlayer=$exoPlayer)"
    }

    companion object {
        const val TAG = "DefaultMediaPlayerCache"
    }

}
