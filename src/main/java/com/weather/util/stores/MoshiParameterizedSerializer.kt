/*
 * Reads and writes one Moshi-serializable value as UTF-8 JSON for an androidx DataStore, using a
 * default parsed from a raw JSON resource. Decode and encode failures are logged and replaced by
 * that default. The resource provider is injected through Koin, so Koin must be started before
 * defaultValue is first used.
 */
package com.weather.util.stores

import androidx.datastore.core.Serializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import com.weather.util.ui.ResourceProvider
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal open class MoshiParameterizedSerializer<AdapterType : Any>(
    private val defaultRes: Int,
    private val logger: Logger,
    private val adapterProvider: () -> JsonAdapter<AdapterType>? = { null },
    private val moshi: () -> Moshi? = { null },
    clazz: ParameterizedType? = null,
) : Serializer<AdapterType>, KoinComponent {

    companion object {
        private const val TAG = "MoshiParameterizedSerializer"
    }

    private val resourceProvider: ResourceProvider by inject()

    // Prefers the explicit adapter, otherwise builds one from Moshi for the given type.
    private val adapter: JsonAdapter<AdapterType> by lazy {
        // An adapter from adapterProvider wins. moshi() and clazz are used only when it returns
        // null, and if neither is available the first read or write throws.
        adapterProvider()
            ?: clazz?.let { moshi()?.adapter<AdapterType>(it) }
            ?: throw IllegalStateException("You must provider either adapterProvider or moshi properties")
    }

    override suspend fun readFrom(input: InputStream): AdapterType =
        try {
            // A JSON null decodes to null here, and !! turns it into an exception, so it falls
            // back to the default just like malformed input.
            adapter.fromJson(input.source().buffer())!!
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, e) { "exception while decoding type $defaultValue" }
            // Each access re-reads and re-parses the resource, so a failure at that point escapes
            // readFrom instead of being caught.
            defaultValue
        }

    override suspend fun writeTo(t: AdapterType, output: OutputStream) {
        withContext(Dispatchers.IO) {
            try {
                output.write(adapter.toJson(t).encodeToByteArray())
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.startup, e) { "exception while encoding type $defaultValue" }
                output.write(adapter.toJson(defaultValue).encodeToByteArray())
            }
        }
    }

    // Parsed from the raw JSON resource on every access.
    override val defaultValue: AdapterType
        get() = resourceProvider.rawString(defaultRes)?.let { adapter.fromJson(it) }
            ?: error("Unable to open default $defaultRes")
}
