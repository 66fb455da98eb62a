/*
 * Converts UpsxCookies to and from a JSON object with one cookies array, handing the list to the
 * UpsxCookie list adapter obtained from Moshi. Reading needs the cookies key to be present and
 * non-null, and it ignores all other keys. Writing emits only that one key.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpsxCookiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsxCookies>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cookies")

    /**
     * Resolved once when the adapter is built; the last argument names the field that Moshi uses
     * in errors from this adapter.
     */
    private val listOfUpsxCookieAdapter: JsonAdapter<List<UpsxCookie>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UpsxCookie::class.java), emptySet(), "cookies")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UpsxCookies").append(')')
    }

    override fun fromJson(reader: JsonReader): UpsxCookies {
        var cookies: List<UpsxCookie>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, while an absent key fails after the loop with a
                // missing-property error instead.
                0 -> cookies = listOfUpsxCookieAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cookies", "cookies", reader)
                -1 -> {
                    // selectName returns -1 for any key not in options, so the unknown name and
                    // its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpsxCookies(
                cookies = cookies ?: throw Util.missingProperty("cookies", "cookies", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpsxCookies?) {
        // Null is rejected rather than written, so callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookies")
        listOfUpsxCookieAdapter.toJson(writer, value_.cookies)
        writer.endObject()
    }
}
