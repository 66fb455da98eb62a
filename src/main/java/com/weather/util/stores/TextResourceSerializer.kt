/*
 * Stores a String in DataStore as plain UTF-8 text, falling back to the text of a raw resource. On
 * a read or write failure, the exception is logged to the logger's adapters under startup tags,
 * and the default text is returned or written instead.
 */
package com.weather.util.stores

import androidx.datastore.core.Serializer
import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import com.weather.util.ui.ResourceProvider
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TextResourceSerializer(
    private val defaultRes: Int,
    private val logger: Logger
) : Serializer<String>, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before defaultValue is read.
     */
    private val resourceProvider: ResourceProvider by inject()


    override suspend fun readFrom(input: InputStream): String {
        return try {
            // Reads the entire stream as UTF-8; an empty stream yields an empty string, not the
            // default.
            input.source().buffer().readString(Charsets.UTF_8)
        } catch (e: Exception) {
            val tags = LoggingMetaTags.startup
            // Builds the message only when some adapter accepts errors for these tags.
            if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                val message = "exception while decoding type $defaultValue"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, tags)) {
                        adapter.e(TAG, tags.distinct(), e, message)
                    }
                }
            }
            defaultValue
        }
    }

    override suspend fun writeTo(t: String, output: OutputStream) {
        withContext(Dispatchers.IO) {
            try {
                output.write(t.encodeToByteArray())
            } catch (e: Exception) {
                val tags = LoggingMetaTags.startup
                if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                    val message = "exception while encoding type $defaultValue"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e(TAG, tags)) {
                            adapter.e(TAG, tags.distinct(), e, message)
                        }
                    }
                }
                output.write(defaultValue.encodeToByteArray())
            }
        }
    }

    /**
     * Re-read on every access; throws IllegalStateException if the resource cannot be opened.
     */
    override val defaultValue: String
        get() = resourceProvider.rawString(defaultRes)
            ?: error("Unable to open default $defaultRes")

    companion object {
        private const val TAG = "TextResourceSerializer"
    }
}
