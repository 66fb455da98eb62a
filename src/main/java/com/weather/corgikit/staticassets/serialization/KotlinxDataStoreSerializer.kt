/*
 * Acts as a DataStore serializer that stores a value as JSON text and never lets a decode failure
 * escape. Reading falls back in stages: first the cached stream, then the bundled payload parsed
 * by defaultValue, then the fixed emptyValue. Writing falls back to encoding defaultValue if
 * encoding the given value fails. Each fallback logs an error to every logger adapter whose filter
 * accepts the tag and the staticAssets meta tags.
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
 * A simple DataStore serialization strategy that serializes [T] to Json using a predefined [Json].
 */
public class KotlinxDataStoreSerializer<T>(
    private val bundledPayload: () -> String?,
    internal val serializer: KSerializer<T>,
    private val emptyValue: T,
    internal val logger: Logger,
    internal val json: Json = StaticAssetsJson,
) : Serializer<T> {
    private companion object {
        const val TAG = "KotlinxDataStoreSerializer"
    }

    /**
     * This is a getter, so the bundled payload is re-read and re-parsed on every access. A null
     * payload makes checkNotNull throw, which the catch turns into emptyValue.
     */
    override val defaultValue: T get() = try {
        json.decodeFromString(serializer, checkNotNull(bundledPayload()))
    } catch (throwable: Throwable) {
        val tags = LoggingMetaTags.staticAssets
        // Adapters are only iterated when at least one filter accepts. Each adapter is still
        // checked on its own, and duplicate tags are removed before logging.
        if (logger.adapters.any { it.filter.e(TAG, tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, tags)) {
                    adapter.e(
                        TAG,
                        tags.distinct(),
                        throwable,
                        "Unable to parse the bundled default static asset; falling back to an empty value",
                    )
                }
            }
        }
        emptyValue
    }

    /**
     * The stream is read whole as UTF-8 text and closed by use before it is parsed.
     */
    override suspend fun readFrom(input: InputStream): T = try {
        json.decodeFromString(serializer, input.bufferedReader().use { reader -> reader.readText() })
    } catch (throwable: Throwable) {
        val tags = LoggingMetaTags.staticAssets
        if (logger.adapters.any { it.filter.e(TAG, tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, tags)) {
                    adapter.e(
                        TAG,
                        tags.distinct(),
                        throwable,
                        "Unable to decode a cached static asset; falling back to the bundled default",
                    )
                }
            }
        }
        // Any decode error yields the bundled default, which can itself resolve to emptyValue.
        defaultValue
    }

    /**
     * Encoding and writing run on the IO dispatcher.
     */
    override suspend fun writeTo(t: T, output: OutputStream): Unit = withContext(Dispatchers.IO) {
        val encoded = try {
            json.encodeToString(serializer, t)
        } catch (throwable: Throwable) {
            val tags = LoggingMetaTags.staticAssets
            if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, tags)) {
                        adapter.e(
                            TAG,
                            tags.distinct(),
                            throwable,
                            "Unable to encode a static asset; persisting the bundled default instead",
                        )
                    }
                }
            }
            // If encoding defaultValue also throws, that exception is not caught and leaves
            // writeTo.
            json.encodeToString(serializer, defaultValue)
        }
        // Writes UTF-8 bytes, which matches the UTF-8 reader used in readFrom.
        output.write(encoded.encodeToByteArray())
    }
}
