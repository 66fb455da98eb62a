/*
 * Turns a storage block URI into its session ID and sequence number, and returns null when neither
 * the v2 dotted form nor the legacy dashed form matches.
 */
package com.amplitude

import android.util.Base64

internal object BlockUriParser {
    /**
     * Parses both the new v2 format (`replay-sequence.v2.<base64(sessionId)>.<int sequenceId>`) and the legacy format
     * (`replay-sequence-<sessionId>-<int>`), newer format is checked first and the legacy format is used as a fallback.
     */
    fun parseBlockUri(uri: String): DataBlockUriInfo? {
        val v2Parts = uri.split(".")
        // The v2 form needs exactly four dot-separated parts. A failed Base64 decode or a
        // non-integer last part gives null here, so the legacy parser still gets a try.
        val v2Info =
            if (v2Parts.size == 4 && v2Parts[0] == "replay-sequence" && v2Parts[1] == "v2") {
                decodeBase64UrlSessionId(v2Parts[2])?.let { sessionId ->
                    v2Parts[3].toIntOrNull()?.let { sequenceId ->
                        DataBlockUriInfo(sessionId, sequenceId)
                    }
                }
            } else {
                null
            }
        // A v2-looking URI that failed here still reaches the legacy parser, which rejects it
        // because it does not start with "replay-sequence-".
        return v2Info ?: parseLegacyBlockUri(uri)
    }

    private fun decodeBase64UrlSessionId(encoded: String): String? =
        try {
            // URL-safe alphabet without line wrapping (flags 10).
            String(Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }

    // replay-sequence-<sessionId>-<int sequenceId>
    private fun parseLegacyBlockUri(uri: String): DataBlockUriInfo? {
        val prefix = "replay-sequence-"
        if (!uri.startsWith(prefix)) return null

        val lastDash = uri.lastIndexOf("-")
        if (lastDash <= 0) return null

        val sequenceId = uri.substring(lastDash + 1).toIntOrNull() ?: return null
        // Example: for "replay-sequence-123-4", lastDash is 19 and the sequence is 4. The dash at
        // 15 then bounds the session "123", which must parse as a Long.
        val sessionStart = uri.lastIndexOf("-", lastDash - 1)
        if (sessionStart <= 0) return null

        val sessionId = uri.substring(sessionStart + 1, lastDash)
        if (sessionId.toLongOrNull() == null) return null

        return DataBlockUriInfo(sessionId, sequenceId)
    }
}
