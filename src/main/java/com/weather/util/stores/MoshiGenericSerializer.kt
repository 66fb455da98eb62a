package com.weather.util.stores

import androidx.datastore.core.Serializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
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

/**
 * Decodes json data into the given [AdapterType] using moshi and also handles encoding it back into json
 *
 * @param defaultRes the resource string for the json file to parse if the decoding into [AdapterType] fails and
 * for the value of [defaultValue]
 * @param adapterProvider a function that returns the adapter to use when decoding
 * @param moshi a function that returns the moshi instance that will be used to derive the adapter for
 * encoding/decoding
 * @param clazz the class used with [moshi] to build the adapter when [adapterProvider] returns null
 * @param logger an instance of [Logger] used for logging
 *
 * **NOTE:** either [adapterProvider] or [moshi] should be null depending on which property is needed to build the
 * adapter for decoding and encoding
 * */
public open class MoshiGenericSerializer<AdapterType : Any>(
    private val defaultRes: Int,
    private val logger: Logger,
    private val adapterProvider: (() -> JsonAdapter<AdapterType>?) = { null },
    private val moshi: (() -> Moshi?) = { null },
    clazz: Class<AdapterType>? = null
) : Serializer<AdapterType>, KoinComponent {
    private val resourceProvider: ResourceProvider by inject()

    // Resolved on first use, not at construction. The adapterProvider result wins, and clazz with
    // moshi is tried only when it returns null. If neither gives an adapter, the first read or
    // write throws.
    private val adapter: JsonAdapter<AdapterType> by lazy {
        adapterProvider()
            ?: clazz?.let { moshi()?.adapter(it) }
            ?: error("You must provider either adapterProvider or moshi properties")
    }

    override suspend fun readFrom(input: InputStream): AdapterType {
        return try {
            // A JSON null makes !! throw, so null data is handled like malformed data and the
            // default is returned.
            adapter.fromJson(input.source().buffer())!!
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, e) {
                "exception while decoding type $defaultValue"
            }
            defaultValue
        }
    }

    override suspend fun writeTo(t: AdapterType, output: OutputStream) {
        withContext(Dispatchers.IO) {
            try {
                output.write(adapter.toJson(t).encodeToByteArray())
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.startup, e) {
                    "exception while encoding type $defaultValue"
                }
                // If encoding t fails, the default is written in its place; a failure here is not
                // caught and reaches the caller.
                output.write(adapter.toJson(defaultValue).encodeToByteArray())
            }
        }
    }

    // Recomputed on every access by re-reading and parsing the raw resource. A missing resource or
    // a JSON null raises an error that escapes the catch blocks above.
    override val defaultValue: AdapterType
        get() = (resourceProvider.rawString(defaultRes)?.let {
            adapter.fromJson(it)
        } ?: error("Unable to open default $defaultRes"))

    internal companion object {
        private const val TAG = "MoshiGenericSerializer"
    }
}
