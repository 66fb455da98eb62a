/*
 * Stores any kotlinx-serializable type in an androidx DataStore as UTF-8 JSON, using the given
 * Json configuration and KSerializer both ways. The fallback is the same type decoded from a raw
 * string resource, and both directions substitute it after logging any exception.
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class KotlinxSerializationGenericSerializer<AdapterType>(
    private val defaultRes: Int,
    private val logger: Logger,
    private val json: Json,
    private val serializer: KSerializer<AdapterType>
) : Serializer<AdapterType>, KoinComponent {
    private val resourceProvider: ResourceProvider by inject()

    /**
     * The whole stream is read as one string before decoding; the log message interpolates
     * defaultValue, so a failure decodes the resource once for the message and again for the
     * result.
     */
    override suspend fun readFrom(input: InputStream) = withContext(Dispatchers.IO) {
        try {
            json.decodeFromString(deserializer = serializer, string = input.source().buffer().readString(Charsets.UTF_8))
        } catch (exception: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, exception) { "exception while decoding type $defaultValue" }
            defaultValue
        }
    }

    override suspend fun writeTo(t: AdapterType, output: OutputStream): Unit = withContext(Dispatchers.IO) {
        try {
            // encodeToByteArray emits UTF-8, matching the charset readFrom decodes with.
            output.write(json.encodeToString(serializer, t).encodeToByteArray())
        } catch (exception: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, exception) { "exception while encoding type $defaultValue" }
            output.write(json.encodeToString(serializer, defaultValue).encodeToByteArray())
        }
    }

    /**
     * Decoded on every access rather than cached; a missing resource makes error throw, and that
     * exception escapes the catch blocks in readFrom and writeTo.
     */
    override val defaultValue: AdapterType get() = resourceProvider.rawString(defaultRes)?.let{ rawString -> json.decodeFromString(serializer, rawString) } ?: error("Unable to open default $defaultRes")

    companion object {
        private const val TAG = "KotlinxSerializationGenericSerializer"
    }
}
