package com.weather.pangea.network

/**
 * How an [HttpClient] is set up: its disk cache (directory, relative to the app's files directory
 * unless absolute, and size, by default a share of the free space), how many downloads run at once
 * and whether they are ordered by priority, and an extra DNS host asked when the system's fails.
 */
public class HttpClientOptions {

    public var cachingDisabled: Boolean = false

    public var cacheDirectory: String? = null

    public var cacheSize: Long? = null

    public var maxActiveDownloads: Int = DEFAULT_MAX_ACTIVE_DOWNLOADS

    public var priorityEnabled: Boolean = true

    public var dnsHost: String? = null

    private companion object {
        private const val DEFAULT_MAX_ACTIVE_DOWNLOADS = 16
    }
}
