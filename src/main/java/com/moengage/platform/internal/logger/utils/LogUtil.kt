/*
 * Helpers that build and write log lines. appendTo adds key/value pairs to a message, and
 * encodeSerializableData turns a value into JSON through one shared formatter. logMessage sends a
 * message to the Android log at the chosen level. Verbose and debug output goes through a private
 * printer that writes long messages in 4000-character pieces.
 */
package com.moengage.platform.internal.logger.utils

import android.util.Log
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.logger.models.LogData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal fun List<LogData>.appendTo(message: String): String {
    var resultString = message
    forEach {
        // Each pair is added as "{ key: value} " with a trailing space, and an empty list returns
        // the message unchanged.
        resultString += "{ ${it.key}: ${it.value}} "
    }
    return resultString
}

internal fun <T> KSerializer<T>.encodeSerializableData(data: T): String {
    return try {
        logJsonFormatter.encodeToString(this, data)
    } catch (e: SerializationException) {
        data.toString()
    }
}

private val logJsonFormatter = Json {
    // Fields left at their defaults or set to null still appear in the logged JSON.
    encodeDefaults = true
    explicitNulls = true
}

@Suppress("LongParameterList")
internal fun logMessage(
    logLevel: PlatformLogLevel,
    tag: String,
    subTag: String,
    message: String,
    throwable: Throwable?,
) {
    val logMessage = if (subTag.isNotBlank()) subTag + ' ' + message else message
    // A blank message is dropped, even when a subTag or throwable is present.
    if (message.isBlank()) {
        return
    }
    // Only verbose and debug use the chunking printer, while warn, info and error each go to Log
    // in a single call.
    when (logLevel) {
        PlatformLogLevel.verbose -> {
            tag.println(Log.VERBOSE, logMessage)
        }
        PlatformLogLevel.debug -> {
            tag.println(Log.DEBUG, logMessage)
        }
        PlatformLogLevel.warn -> {
            Log.w(tag, logMessage)
        }
        PlatformLogLevel.error -> {
            if (throwable != null) {
                Log.e(tag, logMessage, throwable)
            } else {
                Log.e(tag, logMessage)
            }
        }
        PlatformLogLevel.info -> {
            Log.i(tag, logMessage)
        }
        PlatformLogLevel.noLog -> { // do nothing
        }
    }
}

// Prints the message in chunks of at most messageMaxLimit characters.
private tailrec fun String.println(priority: Int, message: String) {
    var target = message
    val messageMaxLimit = 4000
    // For example, a 9000-character message prints 4000, recurses with 5000, prints 4000, recurses
    // with 1000 and then prints that whole.
    if (target.length > messageMaxLimit) {
        val index = messageMaxLimit
        target.substring(0, index).also {
            Log.println(priority, this, it)
        }

        val remaining = target.substring(index)
        // The receiver is still the tag, and as a tail call under tailrec this adds no stack depth
        // per piece.
        this.println(priority, remaining)
    } else {
        Log.println(priority, this, message)
    }
}
