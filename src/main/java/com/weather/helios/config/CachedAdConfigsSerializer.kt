/*
 * Persists the nullable CachedAdConfigs value for DataStore as JSON, using the Moshi adapter that
 * adapterProvider returns on each read and write. Reading takes the whole stream as UTF-8 text and
 * turns blank text into null. Parsed results get their rawJson copied onto the nested adConfigs.
 * Failures in either direction are logged to the ads-tagged logger adapters and swallowed: a bad
 * read yields null and a bad write returns normally.
 */
package com.weather.helios.config

import androidx.datastore.core.Serializer
import com.squareup.moshi.JsonAdapter
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source

class CachedAdConfigsSerializer(
    private val logger: Logger,
    private val adapterProvider: () -> JsonAdapter<CachedAdConfigs>,
) : Serializer<CachedAdConfigs?> {

    /**
     * Null stands for "no cached configs"; readFrom also returns it for blank or unparsable data.
     */
    override val defaultValue: CachedAdConfigs? = null

    override suspend fun readFrom(input: InputStream): CachedAdConfigs? {
        try {
            val rawText = input.source().buffer().readUtf8()
            if (rawText.isBlank()) {
                return null
            }
            val cachedAdConfigs = adapterProvider().fromJson(rawText)
            // Copies the top-level rawJson onto the nested adConfigs; the safe calls skip this
            // when parsing gave null or adConfigs is null.
            cachedAdConfigs?.adConfigs?.rawJson = cachedAdConfigs.rawJson
            return cachedAdConfigs
        } catch (exception: Exception) {
            val tags = LoggingMetaTags.ads
            // Only adapters whose filter accepts an error for this tag and the ads tags receive
            // the log entry.
            if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, tags)) {
                        adapter.e(TAG, tags.distinct(), exception, "Failed to read cached ad configs")
                    }
                }
            }
            return null
        }
    }

    override suspend fun writeTo(t: CachedAdConfigs?, output: OutputStream) {
        // A null value writes no bytes; because readFrom maps blank text to null, empty output
        // reads back as null.
        if (t == null) {
            return
        }

        withContext(Dispatchers.IO) {
            try {
                // encodeToByteArray produces UTF-8, matching the readUtf8 used in readFrom.
                output.write(adapterProvider().toJson(t).encodeToByteArray())
            } catch (exception: Exception) {
                val tags = LoggingMetaTags.ads
                if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e(TAG, tags)) {
                            adapter.e(TAG, tags.distinct(), exception, "Failed to write cached ad configs")
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "CachedAdConfigsSerializer"
    }
}
