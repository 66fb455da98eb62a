/*
 * Stores one value of type T for a DataStore as JSON text, using the supplied Json instance and
 * KSerializer. Reading pulls the whole stream in as text and then decodes it. If either step
 * fails, it logs to every logger adapter whose error filter accepts the tag and returns the
 * default value. Writing encodes on the IO dispatcher. If encoding throws, it logs in the same way
 * and writes the encoded default instead.
 */
package com.weather.corgikit.staticassets.serialization

import androidx.datastore.core.Serializer
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * DataStore serializer that reads and writes values with kotlinx.serialization.
 *
 * When a stored value cannot be decoded, or a value cannot be encoded, the error is logged
 * and the default value is used instead.
 */
internal class KotlinxValueDataStoreSerializer<T>(
    private val default: T,
    private val serializer: KSerializer<T>,
    private val logger: Logger,
    private val json: Json = StaticAssetsJson
) : Serializer<T> {
    override val defaultValue: T
        get() = default

    override suspend fun readFrom(input: InputStream): T {
        // runCatching also captures I/O errors, so a failed read takes the same fallback path as
        // malformed JSON.
        val data = runCatching { input.bufferedReader().use { it.readText() } }

        val decoded = data.mapCatching { json.decodeFromString(serializer, it) }

        val exception = decoded.exceptionOrNull()
        if (exception != null) {
            val tags = LoggingMetaTags.staticAssets
            // The any check skips the loop entirely when no adapter accepts errors for these tags.
            // Inside the loop, each adapter is checked again before it gets the message.
            if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, tags)) {
                        adapter.e(
                            TAG,
                            tags.distinct(),
                            exception,
                            "Unable to decode a cached static asset; falling back to the default value"
                        )
                    }
                }
            }

            // The caller receives the default instead of an exception. getOrThrow below is reached
            // only after a successful decode.
            return default
        }

        return decoded.getOrThrow()
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        withContext(Dispatchers.IO) {
            val str =
                runCatching { json.encodeToString(serializer, t) }.getOrElse {
                    val tags = LoggingMetaTags.staticAssets
                    if (logger.adapters.any { adapter -> adapter.filter.e(TAG, tags) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.e(TAG, tags)) {
                                adapter.e(
                                    TAG,
                                    tags.distinct(),
                                    it,
                                    "Unable to encode a static asset; persisting the default value instead"
                                )
                            }
                        }
                    }

                    // This call is outside the runCatching, so if encoding the default also
                    // throws, the exception escapes writeTo.
                    json.encodeToString(serializer, default)
                }

            // encodeToByteArray produces UTF-8 bytes, which match the bufferedReader used in
            // readFrom.
            output.write(str.encodeToByteArray())
        }
    }

    private companion object {
        const val TAG = "KotlinxValueDataStoreSerializer"
    }
}
