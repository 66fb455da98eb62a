package com.weather.pangea.network

/**
 * What a request is to do: its URL, headers, method and body, and whether the response may come
 * from the cache, is uncompressed and follows redirects. Configured by the caller, then frozen into
 * [HttpRequestSettings] when the [HttpRequest] is made.
 */
public class HttpRequestOptions(public var url: String) {

    public val headers: MutableMap<String, String> = mutableMapOf()

    public var method: String = "GET"

    public var body: ByteArray? = null

    public var useCache: Boolean = true

    public var autoUncompress: Boolean = true

    public var autoRedirect: Boolean = true

    /** The response is fetched from the network, never taken from the cache. */
    public fun skipCache(): HttpRequestOptions = apply { useCache = false }
}

/**
 * The settings a request is sent with, as fixed from its [HttpRequestOptions].
 */
public data class HttpRequestSettings(
    val url: String,
    val headers: Map<String, String>,
    val method: String,
    val body: ByteArray?,
    val useCache: Boolean,
    val autoUncompress: Boolean,
    val autoRedirect: Boolean,
) {
    public constructor(options: HttpRequestOptions) : this(
        options.url,
        options.headers.toMap(),
        options.method,
        options.body?.copyOf(),
        options.useCache,
        options.autoUncompress,
        options.autoRedirect,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpRequestSettings) return false
        return url == other.url && headers == other.headers && method == other.method &&
            (body?.contentEquals(other.body) ?: (other.body == null)) && useCache == other.useCache &&
            autoUncompress == other.autoUncompress && autoRedirect == other.autoRedirect
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + (body?.contentHashCode() ?: 0)
        result = 31 * result + useCache.hashCode()
        result = 31 * result + autoUncompress.hashCode()
        return 31 * result + autoRedirect.hashCode()
    }
}
