package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonClass

/**
 * Body of `POST /unbucket`.
 *
 * @property key            Key to unbucket, or [UNBUCKET_ALL].
 * @property mpid           Optional mpid.
 * @property deviceId       Optional device id.
 */
@JsonClass(generateAdapter = true)
data class UnbucketRequest(
    val key: String,
    val mpid: String?,
    val deviceId: String?,
) {
    /**
     * Passing UNBUCKET_ALL as key requests unbucketing all, so no specific key should equal it.
     */
    companion object {
        /** Sentinel [key] value for unbucketing all. */
        const val UNBUCKET_ALL = "all"
    }
}
