/*
 * Turns a byte array into ApiKeys. decode XORs each byte against a repeating salt and reads the
 * resulting text as JSON through the keyAdapter from Adapters. It then overwrites the
 * experimentBucketing field with a map built by a second, lenient pass over the same JSON text.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.weather.corgikit.serialization.Adapters
import java.io.IOException
import kotlin.experimental.xor
import okio.Buffer

class KeysDecoder(private val adapters: Adapters) {
    companion object {
        val SALT = "logo-optimized.png".toByteArray()
        private const val EXPERIMENT_BUCKETING = "experimentBucketing"
    }

    private fun experimentBucketingKeys(json: String): Map<String, ApiKeys.ExperimentBucketingKey> {
        return try {
            val root = JsonReader
                .of(Buffer().writeUtf8(json))
                .readJsonValue() as? Map<*, *>
            val rawBucketing = root?.get(EXPERIMENT_BUCKETING) as? Map<*, *>
            // Entries whose value is not an object, or whose key is not a string, are dropped. A
            // missing or non-string url or token becomes an empty string, and the entry's key is
            // reused as the lane.
            rawBucketing.orEmpty().mapNotNull { (k, v) ->
                val entry = v as? Map<*, *> ?: return@mapNotNull null
                val id = k as? String ?: return@mapNotNull null
                val url = entry["url"] as? String ?: ""
                val token = entry["token"] as? String ?: ""
                id to ApiKeys.ExperimentBucketingKey(url = url, token = token, lane = id)
            }.toMap()
        } catch (_: IOException) {
            // Malformed JSON gives an empty bucketing map here instead of making the whole decode
            // fail.
            emptyMap()
        } catch (_: JsonDataException) {
            emptyMap()
        }
    }

    fun decode(bytes: ByteArray): ApiKeys? {
        // The salt index wraps with modulo: SALT has 18 bytes, so input byte 20 is XORed with salt
        // byte 20 % 18 = 2.
        val xorResult = bytes.mapIndexed { index, byte ->
            val saltByte = SALT[index % SALT.size]
            (saltByte xor byte).toByte()
        }.toByteArray()
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val json = String(xorResult)
        // Whatever keyAdapter read for experimentBucketing is replaced by the map parsed here.
        // A null parse result returns null.
        return adapters.keyAdapter.fromJson(json)?.copy(
            experimentBucketing = experimentBucketingKeys(json)
        )
    }
}
