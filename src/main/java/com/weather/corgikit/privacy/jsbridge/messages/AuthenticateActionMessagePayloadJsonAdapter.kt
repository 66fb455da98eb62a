/*
 * Reads and writes AuthenticateActionMessagePayload as a JSON object whose "title" and
 * "description" are both required non-null strings. Both fields share one String adapter from
 * Moshi because their JSON type is the same. fromJson collects each field as it appears, skips
 * unknown names along with their values, and builds the payload only once the object is closed.
 * toJson writes title and then description.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AuthenticateActionMessagePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthenticateActionMessagePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticateActionMessagePayload)"

    override fun fromJson(reader: JsonReader): AuthenticateActionMessagePayload {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName maps "title" to 0 and "description" to 1 by their position in options,
            // and any other name gives -1.
            when (reader.selectName(options)) {
                0 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title",
                        reader,
                    )
                // A JSON null here throws at once, unlike an absent field, which is reported after
                // the loop.
                1 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"title":"t"}, description is still null here, so missingProperty throws and
        // names "description".
        return AuthenticateActionMessagePayload(
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader,
            ),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AuthenticateActionMessagePayload?,
    ) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
