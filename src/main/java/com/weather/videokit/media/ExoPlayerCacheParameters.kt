/*
 * Holds the folder name and byte limit for a video cache, with defaults.
 */
package com.weather.videokit.media

class ExoPlayerCacheParameters(
    val cacheFolderName: String = DEFAULT_VIDEO_CACHE_FOLDER_NAME,
    val cacheMaxSizeBytes: Long = CACHE_MAX_SIZE_DEFAULT_BYTES,
) {
    companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes.
         */
        const val CACHE_MAX_SIZE_DEFAULT_BYTES = 10L * 1024L * 1024L // 10MB
        const val DEFAULT_VIDEO_CACHE_FOLDER_NAME = "video"
    }
}
