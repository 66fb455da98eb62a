/*
 * Reads and writes one Moshi-serializable value as UTF-8 JSON for an androidx DataStore, with a
 * fixed default supplied by the caller. The adapter is resolved lazily on first use. Decoding
 * failures return the default, and encoding failures write the default's JSON instead.
 */
package com.weather.util.stores

import androidx.datastore.core.Serializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.koin.core.component.KoinComponent

internal open class MoshiParameterizedSerializer2<AdapterType : Any>(
    private val default: AdapterType,
    private val logger: Logger,
    private val adapterProvider: () -> JsonAdapter<AdapterType>? = { null },
    private val moshi: () -> Moshi? = { null },
    clazz: ParameterizedType? = null,
) : Serializer<AdapterType>, KoinComponent {

    companion object {
        private const val TAG = "MoshiParameterizedSerializer2"
    }

    // Prefers the explicit adapter, otherwise builds one from Moshi for the given type.
    private val adapter: JsonAdapter<AdapterType> by lazy {
        // An adapterProvider result takes precedence, and clazz is consulted only when it returns
        // null. If neither is available, the first read or write throws.
        adapterProvider()
            ?: clazz?.let { moshi()?.adapter<AdapterType>(it) }
            ?: throw IllegalStateException("You must provider either adapterProvider or moshi properties")
    }

    override val defaultValue: AdapterType
        get() = default

    override suspend fun readFrom(input: InputStream): AdapterType =
        try {
            adapter.fromJson(input.source().buffer())!!
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, e) { "exception while decoding type $defaultValue" }
            defaultValue
        }

    override suspend fun writeTo(t: AdapterType, output: OutputStream) {
        // toJson runs before any byte is written, so a failing encode leaves the output empty
        // before the default's JSON is written.
        withContext(Dispatchers.IO) {
            try {
                output.write(adapter.toJson(t).encodeToByteArray())
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.startup, e) { "exception while encoding type $defaultValue" }
                output.write(adapter.toJson(defaultValue).encodeToByteArray())
            }
        }
    }
}
