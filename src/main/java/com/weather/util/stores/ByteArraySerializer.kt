/*
 * Serializes nullable byte arrays for an androidx DataStore, passing the stream's bytes through
 * unchanged in both directions. The fallback value comes from an optional resource, fetched
 * through a Koin-injected ResourceProvider. Reads fall back to it when the stream throws, and
 * writes run on the IO dispatcher.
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

open class ByteArraySerializer(private val logger: Logger, private val resId: Int? = null): Serializer<ByteArray?>, KoinComponent {
    private val resourceProvider: ResourceProvider by inject()

    /**
     * Evaluated on every access, so the resource is read again each time; yields null both when no
     * resId was given and when the provider returns nothing, logging only the latter.
     */
    override val defaultValue: ByteArray? get() = resId?.let{ id -> resourceProvider.byteArray(id) ?: kotlin.run{ logger.e(TAG, LoggingMetaTags.startup) {"unable to open byte array serializer resource $resId" }; null } }

    override suspend fun readFrom(input: InputStream) :ByteArray? {
        return try {
            input.source().buffer().readByteArray()
        } catch (exception: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, exception) { "exception while decoding type $defaultValue" }
            defaultValue
        }
    }

    override suspend fun writeTo(t: ByteArray?, output: OutputStream) {
        // A null value writes nothing, so a later readFrom of that empty output yields an empty
        // array rather than null.
        t ?: return
        withContext(Dispatchers.IO) {
            try {
                output.write(t)
            } catch (exception: Exception) {
                logger.e(TAG, LoggingMetaTags.startup, exception) { "exception while encoding type $defaultValue" }
                output.write(defaultValue!!)
            }
        }
    }
    companion object {
        private const val TAG = "ByteArraySerializer"
    }
}
