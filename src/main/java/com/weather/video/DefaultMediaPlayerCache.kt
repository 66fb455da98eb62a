package com.weather.video

import androidx.core.util.Pools
import com.google.android.exoplayer2.ExoPlayer
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * A pooled holder of one ExoPlayer, so card backgrounds reuse players instead of building one per
 * bind.
 */
class DefaultMediaPlayerCache : MediaPlayerCache {

    object Pool {
        /**
         * Keeps at most 3 recycled caches; releases past that are dropped.
         */
        internal val sPool: Pools.SynchronizedPool<MediaPlayerCache> = Pools.SynchronizedPool(3)

        @JvmStatic
        fun obtain(): MediaPlayerCache {
            return sPool.acquire() ?: DefaultMediaPlayerCache()
        }
    }

    override var exoPlayer: ExoPlayer? = null
        set(value) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "release exoplayer of %s, replace with %s", field, value)
            // The previous player is released before the new one is stored.
            if (field !== value) {
                field?.release()
            }
            field = value
        }

    override fun recycle() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "recycle %s", this)
        // When the pool is full this cache is dropped, so its player is released at once.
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
