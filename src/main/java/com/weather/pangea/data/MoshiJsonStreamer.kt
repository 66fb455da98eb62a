package com.weather.pangea.data

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.stream
import java.io.EOFException
import okio.Buffer
import okio.buffer
import okio.source

/** Reads the next value from the reader as a [JsonStreamingElement]. */
internal fun JsonReader.nextElement(): JsonStreamingElement {
    val token = peek()
    return when (token) {
        JsonReader.Token.NULL -> {
            // The null token must still be consumed so the reader advances.
            nextNull<JsonNull>()
            JsonNull
        }
        JsonReader.Token.BOOLEAN -> JsonBoolean(nextBoolean())
        // Read as text so toNumber can pick Int, Long or Double without first going through a
        // double.
        JsonReader.Token.NUMBER -> JsonNumber(toNumber(nextString()))
        JsonReader.Token.STRING -> JsonString(nextString())
        JsonReader.Token.BEGIN_OBJECT -> MoshiStreamingObject(this)
        JsonReader.Token.BEGIN_ARRAY -> MoshiStreamingArray(this)
        else -> throw JsonException("Unexpected token when reading value, $token")
    }
}

/**
 * Parses the [json] string and converts it into a [JsonStreamingObject].
 */
public fun streamingParseJsonObject(json: String): JsonStreamingObject {
    val jsonReader = JsonReader.of(Buffer().writeUtf8(json))
    return MoshiStreamingObject(jsonReader)
}

private fun toNumber(text: String): Number = text.toNumberOrNull()
    ?: throw JsonException("Unable to parse $text to a number")

/** Parses whole numbers as Int when they fit, otherwise Long, and decimals as Double. */
private fun String.toNumberOrNull(): Number? {
    // Exponent forms without a dot, such as 1e3, fail toLongOrNull and fall through to Double.
    val containsDecimal = indexOf('.') != -1
    if (!containsDecimal) {
        val longValue = toLongOrNull()
        if (longValue != null) {
            // For example, 3000000000 exceeds Int.MAX_VALUE, so it stays a Long.
            return if (longValue <= Int.MAX_VALUE && longValue >= Int.MIN_VALUE) longValue.toInt() else longValue
        }
    }
    return toDoubleOrNull()
}

/** Rethrows Moshi parse failures as [JsonException]. */
private inline fun translateException(operation: () -> Unit) {
    // Only these two failures are translated; any other exception passes through unchanged.
    return try {
        operation()
    } catch (e : JsonEncodingException) {
        throw JsonException("Invalid JSON", e)
    } catch (e : EOFException) {
        throw JsonException("Invalid JSON", e)
    }
}
/**
 * Parses a [JsonStreamingObject] from the given [json] [InputStream].
 */
@InternalPangeaApi
public fun streamingParseJsonObject(json: InputStream): JsonStreamingObject {
    val jsonReader = JsonReader.of(json.stream.source().buffer())
    return MoshiStreamingObject(jsonReader)
}
