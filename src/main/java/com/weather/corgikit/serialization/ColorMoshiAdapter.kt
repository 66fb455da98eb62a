/*
 * Converts Compose Color to and from a hex color string, parsing with Android's color parser on
 * read and writing eight-digit ARGB hex.
 */
package com.weather.corgikit.serialization

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal object ColorMoshiAdapter : JsonAdapter<Color>() {
    override fun fromJson(reader: JsonReader): Color = try {
        Color(android.graphics.Color.parseColor(reader.nextString()))
    } catch (e: IllegalArgumentException) {
        // Unparseable colors surface as JsonDataException, like other malformed data.
        throw JsonDataException("Invalid color", e)
    }

    override fun toJson(writer: JsonWriter, value: Color?) {
        // For example, opaque red writes "#ffff0000".
        val colorString = value
            ?.toArgb()
            ?.let { "#%08x".format(it) }
        writer.jsonValue(colorString)
    }
}
