package com.weather.helios.mobile.monitoring.web

/**
 * A URL reduced to loggable components. Userinfo and fragment are stripped during parsing, and
 * [withQuery] builds the URL string back up with only the requested query parameters.
 */
internal class RequestUrl private constructor(
    private val scheme: String,
    private val authority: String,
    val host: String,
    val path: String,
    val query: Map<String, String>,
) {
    /** The reconstructed URL: scheme://host[:port]path[?allowed=params]. Path is bounded and
     * query holds the given params only. */
    fun withQuery(params: List<String>): String {
        // Parameters follow the order of params, not of the URL, and names absent from the URL are
        // dropped.
        val kept = params.mapNotNull { name -> query[name]?.let { "$name=$it" } }
        // Only the path is cut to 1024 chars, and the query is appended after the cut.
        val base = "$scheme://$authority" + path.take(MAX_PATH_CHARS)
        return if (kept.isEmpty()) base else "$base?" + kept.joinToString("&")
    }

    companion object {
        // Longest path kept in a rebuilt URL.
        private const val MAX_PATH_CHARS = 1024
        private val SCHEME = Regex("^(https?)://", RegexOption.IGNORE_CASE)

        /** Null for URLs that are not http(s) or have no host. */
        fun parse(url: String): RequestUrl? {
            val scheme = SCHEME.find(url) ?: return null
            var tail = url.substring(scheme.range.last + 1)
            // Fragment never survives.
            tail = tail.substringBefore('#')
            val rawAuthority = tail.substringBefore('/').substringBefore('?')
            // Everything up to the last '@' is dropped, and host and port are lowercased.
            val authority = rawAuthority.substringAfterLast('@').lowercase() // drop userinfo (user:token@host)
            val host = authority.substringBefore(':')
            if (host.isEmpty()) return null
            tail = tail.substring(rawAuthority.length)
            val path = tail.substringBefore('?').ifEmpty { "/" }
            // Values are kept as written, with no percent-decoding.
            val query = tail.substringAfter('?', "")
                .split('&')
                .filter { it.isNotEmpty() }
                .map { it.substringBefore('=') to it.substringAfter('=', "") }
                .distinctBy { it.first } // first occurrence of a key wins
                .toMap()
            return RequestUrl(
                scheme = scheme.groupValues[1].lowercase(),
                authority = authority,
                host = host,
                path = path,
                query = query,
            )
        }
    }
}
