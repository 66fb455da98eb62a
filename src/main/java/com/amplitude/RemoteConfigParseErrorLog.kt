/*
 * Lazily builds the log text for a remote config in storage that Gson could not parse, quoting the
 * exception message.
 */
package com.amplitude

import com.google.gson.JsonSyntaxException

/**
 * Log message for an error parsing the remote config from storage
 */
internal class RemoteConfigParseErrorLog(
    private val parseError: JsonSyntaxException,
) : () -> String {
    override fun invoke(): String = "Error parsing remote config from storage: ${parseError.message}"
}
