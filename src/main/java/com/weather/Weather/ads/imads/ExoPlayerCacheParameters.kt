/*
 * Names the ad video cache folder and its size cap, 10 MiB by default.
 */
package com.weather.Weather.ads.imads

class ExoPlayerCacheParameters(
    val cacheFolderName: String = "DEFAULT",
    val cacheMaxSizeBytes: Long = 10L * 1024L * 1024L
) {
    companion object {}
}
