package com.taboola.android.tblweb

/**
 * Fetches the raw bytes of a `mobile-loader.js` asset from the given [url].
 *
 * Returns null on failure.
 */
internal fun interface TBLMobileLoaderJsFetcher {
    /**
     * Null means failure; the manager never caches it and refetches on the next interception.
     */
    fun fetch(url: String): ByteArray?
}
