package com.weather.videokit.media

/**
 * Config for the [MediaPlayer].
 *
 * @param cache Config for the internal cache used.
 */
data class MediaPlayerConfig(
    val cache: Cache = Cache(),
) {
    /**
     * Config for the internal cache.
     *
     * @param cacheFolderName Name of the folder used to create the [Cache].
     * @param cacheMaxSizeBytes Max size of the cache in bytes.
     */
    data class Cache(
        val cacheFolderName: String = DEFAULT_VIDEO_CACHE_FOLDER_NAME,
        val cacheMaxSizeBytes: Long = CACHE_MAX_SIZE_DEFAULT_BYTES,
    ) {
        /**
         * The default maximum size, 10 * 1024 * 1024L, is 10,485,760 bytes (10 MiB).
         */
        companion object {
            /**
             * The default cache folder name.
             */
            const val DEFAULT_VIDEO_CACHE_FOLDER_NAME = "video"

            /**
             * The default cache maximum size.
             */
            const val CACHE_MAX_SIZE_DEFAULT_BYTES: Long = 10 * 1024 * 1024L

            /**
             * Cache() defaults to DEFAULT_VIDEO_CACHE_FOLDER_NAME, not to this name.
             */
            const val VIDEO_CACHE_FOLDER_NAME = "simple_video"
        }
    }
}
