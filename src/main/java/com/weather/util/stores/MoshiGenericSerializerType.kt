package com.weather.util.stores

import androidx.datastore.core.Serializer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.koin.core.component.KoinComponent

/**
 * Decodes json data into the given [AdapterType] using moshi and also handles encoding it back into json
 *
 * @param moshi a function that returns the moshi instance that will be used to derive the adapter for
 * encoding/decoding
 * @param logger an instance of [Logger] used for logging
 * @param default the default value that this serializer represents
 *
 * */
public class MoshiGenericSerializerType<AdapterType : Any>(
    private val moshi: () -> Moshi,
    private val logger: Logger = Logger.logcat,
    default: AdapterType
) : Serializer<AdapterType>, KoinComponent {

    private val adapter: JsonAdapter<AdapterType> by lazy {
        // A Class carries no type arguments, so a generic default such as a list gets an adapter
        // for the raw type, and a subclass default ties the adapter to that subclass.
        moshi().adapter(default.javaClass) // uses the runtime class of the default value
    }

    override val defaultValue: AdapterType = default

    override suspend fun readFrom(input: InputStream): AdapterType {
        return try {
            // A JSON null makes !! throw, so null input returns the default just as malformed
            // input does.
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
                // Falls back to writing the default; a failure here is not caught.
                output.write(adapter.toJson(defaultValue).encodeToByteArray())
            }
        }
    }

    private companion object {
        private const val TAG = "MoshiGenericSerializerType"
    }
}
