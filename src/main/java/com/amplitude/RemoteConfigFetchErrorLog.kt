/*
 * Lazily formats a failed remote config fetch as the response status code followed by its body.
 */
package com.amplitude

/**
 * Log message for an error fetching the remote config
 */
internal class RemoteConfigFetchErrorLog(
    private val response: HttpResponse,
) : () -> String {
    override fun invoke(): String = "Error fetching remote config: ${response.statusCode} ${response.body}"
}
