package com.weather.video

/**
 * Where the older video views (card and integrated-ad backgrounds, Watson moments) cache their
 * clips: <cacheDir>/<cacheStringTag>/<cacheFileName>, at most cacheMaxSizeBytes (least recently
 * used data is evicted past it). The default size limit is 10 * 1024 * 1024 = 10,485,760 bytes.
 */
class ExoPlayerCacheParameters(
    val cacheStringTag: String = DEFAULT_CACHE_STRING_TAG,
    val cacheFileName: String = DEFAULT_CACHE_FILE_NAME,
    val cacheMaxSizeBytes: Long = CACHE_MAX_SIZE_DEFAULT_BYTES
) {
    override fun toString(): String {
        return "ExoPlayerCacheParameters(cacheStringTag=$cacheStringTag, cacheFileName=$cacheFileName, cacheMaxSizeBytes=$cacheMaxSizeBytes)"
    }

    companion object {
        const val CACHE_MAX_SIZE_DEFAULT_BYTES = 10L * 1024L * 1024L
        const val DEFAULT_CACHE_STRING_TAG = "CACHE_VIDEO"
        const val DEFAULT_CACHE_FILE_NAME = "DEFAULT"
    }
}
