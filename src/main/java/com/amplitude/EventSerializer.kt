/*
 * Turns a ReplayEvent into a JSON string literal holding its zlib-compressed JSON. Gson serializes
 * the event including null fields, a "v" field set to "v1" is added, and the UTF-8 bytes are
 * deflated.
 */
package com.amplitude

import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import java.nio.charset.StandardCharsets
import java.util.zip.Deflater
import org.json.JSONObject

@Instrumented
internal class EventSerializer {
    private val gson = GsonBuilder().serializeNulls().create()

    fun serialize(event: ReplayEvent): String {
        var json = JSONObject(
            gson.toJson(event),
        )
        json.put("v", "v1")
        val jsonString = json.toString()
        val utf8Bytes = jsonString.toByteArray(charset("UTF-8"))

        // Use a Deflater to compress the byte array
        val deflater = Deflater()
        deflater.setInput(utf8Bytes)
        deflater.finish()

        // Compress the data
        val buffer = ByteArray(utf8Bytes.size * 4) // Output buffer, adjust size as necessary
        // A single deflate call into a buffer four times the input size.
        val compressedSize = deflater.deflate(buffer)
        deflater.end()

        // Convert compressed bytes to a String maintaining ISO-8859 encoding
        val compressedBytes = buffer.copyOfRange(0, compressedSize)
        // ISO-8859-1 maps each byte to one char from 0 to 255, so the bytes survive as a string.
        // toJson then quotes and escapes that string.
        val compressedString = String(compressedBytes, StandardCharsets.ISO_8859_1)
        return gson.toJson(compressedString)
    }
}
